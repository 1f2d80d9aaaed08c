/*
 * Turns inventory clicks into the start of rename and lore edits. In the player's own inventory,
 * clicking an item while holding a rename or lore key uses up one key. The edit then begins in
 * chat through a DataChat entry that the chat listener completes, in an anvil menu through
 * openMenu, or in the lore viewer GUI. In a chest held by a GUIHolder, clicks drive that viewer:
 * the add button, lore entries tagged with their index, page arrows, the close button and the
 * preview of the held item. The private helpers read tags from an item's PersistentDataContainer
 * under keys namespaced to the plugin.
 */
package me.welrerel.renamegui.listeners;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import me.welrerel.renamegui.RenameGUI;
import me.welrerel.renamegui.data.DataChat;
import me.welrerel.renamegui.gui.GUI;
import me.welrerel.renamegui.gui.GUIHolder;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class InventoryClick implements Listener {
    private final RenameGUI plugin;

    public InventoryClick(RenameGUI plugin) {
        this.plugin = plugin;
    }

    /**
     * Clicks already cancelled by another listener are ignored.
     */
    @EventHandler(ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        if (event.getClickedInventory() == null) return;

        if (event.getClickedInventory().getType() == InventoryType.PLAYER) {

            // A key is applied by clicking a stack while carrying the key on the cursor, which
            // Bukkit reports as SWAP_WITH_CURSOR. Any other action in the player inventory is left
            // alone.
            if (event.getAction() != InventoryAction.SWAP_WITH_CURSOR) return;

            if (event.getCurrentItem() == null) return;

            if (event.getCurrentItem().getType() == XMaterial.AIR.parseMaterial()) return;

            if (event.getCursor() == null) return;

            // A key is recognised only by having a string tag named isRename or isLore. The tag's
            // value is never read.
            if (!checkData(event.getCursor(), "isRename", PersistentDataType.STRING) && !checkData(event.getCursor(), "isLore", PersistentDataType.STRING))
                return;

            // An isRename tag makes it a rename key, and any other key is treated as a lore key.
            boolean isRename = checkData(event.getCursor(), "isRename", PersistentDataType.STRING);

            // The swap is cancelled and one key taken from the cursor, so the key is consumed.
            // Rejection paths hand it back.
            event.setCancelled(true);

            // With 3 keys on the cursor, 2 stay there. With 1, the count drops to 0 and the cursor
            // is cleared with null.
            event.getCursor().setAmount(event.getCursor().getAmount() - 1);
            event.getWhoClicked().setItemOnCursor(event.getCursor().getAmount() > 0 ? event.getCursor() : null);

            // A blacklisted material is refused unless the player has bypass.words. The spent key
            // goes back into the inventory, or is dropped at the player's feet when no storage
            // slot is empty.
            if (plugin.isBlacklisted(event.getCurrentItem()) && !player.hasPermission("renamegui.bypass.words")) {
                XSound.play(player, plugin.getConfiguration().getSoundReturn().toUpperCase());
                plugin.handleMessage(player, plugin.getMessages().getMessageMaterial());

                if (hasAvailableSlot(player)) {
                    plugin.giveKey(player, isRename, 1);
                } else {
                    ItemStack key = plugin.createKey(isRename);
                    // If createKey gives null, nothing is dropped.
                    if (key == null) return;
                    player.getWorld().dropItemNaturally(player.getLocation(), key);
                }

                return;
            }

            if (isRename) {
                if (!plugin.getConfiguration().isAnvilGUI()) {
                    plugin.handleMessage(player, plugin.getMessages().getChatRename());

                    // Only the chat path registers a DataChat entry. The anvil path hands the item
                    // to openMenu instead.
                    plugin.getDataChats().add(new DataChat(player.getUniqueId(), null, event.getCurrentItem(), true, true));

                    // The close is run by the scheduler on a later tick, not inside the click
                    // handler.
                    plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                } else {
                    plugin.openMenu(player, event.getCurrentItem(), true, true,null);
                }
            } else {
                // An item that already has lore opens the viewer on page 0. An item without lore
                // opens the empty viewer only when forceLoreViewer is set, and otherwise goes
                // straight to adding a first line.
                if (event.getCurrentItem().getItemMeta() != null && event.getCurrentItem().getItemMeta().hasLore()) {
                    new GUI(plugin, player, event.getCurrentItem(), true, 0);
                } else {
                    if (plugin.getConfiguration().forceLoreViewer()){
                        new GUI(plugin, player, event.getCurrentItem(), true, 0);
                        return;
                    }

                    if (!plugin.getConfiguration().isAnvilGUI()) {
                        plugin.handleMessage(player, plugin.getMessages().getChatLore());

                        plugin.getDataChats().add(new DataChat(player.getUniqueId(), null, event.getCurrentItem(), false, true));

                        plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                    } else {
                        plugin.openMenu(player, event.getCurrentItem(), false, true,null);
                    }
                }
            }
        } else if (event.getClickedInventory().getType() == InventoryType.CHEST) {
            // Only chest inventories held by GUIHolder, the lore viewer, are handled. Other chests
            // are left alone.
            if (!(event.getClickedInventory().getHolder() instanceof GUIHolder)) return;
            GUIHolder holder = (GUIHolder) event.getClickedInventory().getHolder();

            if (event.getCurrentItem() == null) return;

            if (event.getCurrentItem().getType() == XMaterial.AIR.parseMaterial()) return;

            // The add and close button materials come from the config by name. An unknown name
            // logs a warning, tells the player and closes the viewer before any button is handled.
            Optional<XMaterial> addMaterial = XMaterial.matchXMaterial(plugin.getConfiguration().getAddMaterial());

            if (!addMaterial.isPresent()){
                plugin.getServer().getLogger().warning("An error occurred while comparing two materials: '" + plugin.getConfiguration().getAddMaterial() + "' isn't a valid material.");
                plugin.handleMessage(player, plugin.getMessages().getMessageReport());

                plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                return;
            }

            Optional<XMaterial> closeMaterial = XMaterial.matchXMaterial(plugin.getConfiguration().getCloseMaterial());

            if (!closeMaterial.isPresent()){
                plugin.getServer().getLogger().warning("An error occurred while comparing two materials: '" + plugin.getConfiguration().getCloseMaterial() + "' isn't a valid material.");
                plugin.handleMessage(player, plugin.getMessages().getMessageReport());

                plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                return;
            }

            if (event.getCurrentItem().getType() == addMaterial.get().parseMaterial()) {
                if (!plugin.getConfiguration().isAnvilGUI()) {
                    plugin.handleMessage(player, plugin.getMessages().getChatRename());

                    // The add button starts a lore edit on the item the viewer shows. The viewer's
                    // allow flag is passed on, which decides whether the chat listener gives a key
                    // back on cancel or rejection.
                    plugin.getDataChats().add(new DataChat(player.getUniqueId(), null, holder.getGUI().getItemInHand(), false, holder.getGUI().isAllow()));

                    plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                    event.setCancelled(true);
                } else {
                    plugin.openMenu(player, holder.getGUI().getItemInHand(), false, holder.getGUI().isAllow(),null);
                }
            } else if (checkData(event.getCurrentItem(), "isCustom", PersistentDataType.INTEGER)) {
                if (event.getClick().isShiftClick()) {
                    // Shift-click deletes that lore line and writes the shortened list back to the
                    // held item.
                    int index = (Integer) getValue(event.getCurrentItem(), "isCustom", PersistentDataType.INTEGER);

                    ItemMeta meta = holder.getGUI().getItemInHand().getItemMeta();

                    List<String> lore = meta.getLore();
                    lore.remove(index);

                    meta.setLore(lore);

                    holder.getGUI().getItemInHand().setItemMeta(meta);

                    // No key is returned when deleteKey is off and the player lacks bypass.delete.
                    // Otherwise a lore key goes into the inventory, or is dropped when no storage
                    // slot is free.
                    if (!plugin.getConfiguration().deleteKey() && !player.hasPermission("renamegui.bypass.delete")) {
                        XSound.play(player, plugin.getConfiguration().getSoundRemove().toUpperCase());
                        plugin.handleMessage(player, plugin.getMessages().getMessageRemove());

                    } else {
                        if (hasAvailableSlot(player)) {
                            XSound.play(player, plugin.getConfiguration().getSoundReturn().toUpperCase());
                            plugin.handleMessage(player, plugin.getMessages().getMessageReturn());
                            plugin.giveKey(player, false, 1);
                        } else {
                            XSound.play(player, plugin.getConfiguration().getSoundRemove().toUpperCase());
                            plugin.handleMessage(player, plugin.getMessages().getMessageDrop());

                            player.getWorld().dropItemNaturally(player.getLocation(), plugin.createKey(false));
                        }
                    }

                    // Removing the last line closes the viewer; otherwise the viewer is rebuilt.
                    if (lore.isEmpty()) {
                        plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                    } else {
                        // When slot 10 was clicked and slot 11 is now empty, the viewer reopens
                        // one page back, so a current page of 2 gives page 1. Otherwise it reopens
                        // on the current page.
                        boolean goToPrevious = event.getSlot() == 10 && event.getClickedInventory().getItem(11) == null;
                        int page = goToPrevious ? holder.getGUI().getCurrent() - 1 : Math.max(0, holder.getGUI().getCurrent()); // Math.max keeps the page from going negative
                        new GUI(plugin, player, holder.getGUI().getItemInHand(), holder.getGUI().isAllow(), page);
                    }
                } else if (event.getClick().isLeftClick()) {
                    int index = (Integer) getValue(event.getCurrentItem(), "isCustom", PersistentDataType.INTEGER);

                    ItemMeta meta = holder.getGUI().getItemInHand().getItemMeta();

                    List<String> lore = meta.getLore();

                    // Left-click moves the line up one place, so index 2 swaps with 1. Index 0 is
                    // already first, so nothing changes and the viewer is not rebuilt.
                    if (index > 0) {
                        Collections.swap(lore, index, index - 1);

                        meta.setLore(lore);

                        holder.getGUI().getItemInHand().setItemMeta(meta);

                        XSound.play(player, plugin.getConfiguration().getSoundRemove().toUpperCase());
                        plugin.handleMessage(player, plugin.getMessages().getMessageSwapLeft());

                        new GUI(plugin, player, holder.getGUI().getItemInHand(), holder.getGUI().isAllow(), Math.max(0, holder.getGUI().getCurrent()));
                    }
                } else if (event.getClick().isRightClick()) {
                    int index = (Integer) getValue(event.getCurrentItem(), "isCustom", PersistentDataType.INTEGER);

                    ItemMeta meta = holder.getGUI().getItemInHand().getItemMeta();

                    List<String> lore = meta.getLore();

                    // Right-click moves the line down one place. With 3 lines, index 2 is last and
                    // the click does nothing.
                    if (index < lore.size() - 1) {
                        Collections.swap(lore, index, index + 1);
                        meta.setLore(lore);

                        holder.getGUI().getItemInHand().setItemMeta(meta);

                        XSound.play(player, plugin.getConfiguration().getSoundRemove().toUpperCase());
                        plugin.handleMessage(player, plugin.getMessages().getMessageSwapRight());

                        new GUI(plugin, player, holder.getGUI().getItemInHand(), holder.getGUI().isAllow(), Math.max(0, holder.getGUI().getCurrent()));
                    }

                } else if (event.getClick().isKeyboardClick()) {
                    // A number-key click edits that line in place. The index stored in the
                    // DataChat entry or passed to openMenu makes the reply replace that line
                    // instead of adding one.
                    int index = (Integer) getValue(event.getCurrentItem(), "isCustom", PersistentDataType.INTEGER);

                    if (!plugin.getConfiguration().isAnvilGUI()) {
                        plugin.handleMessage(player, plugin.getMessages().getChatRename());

                        plugin.getDataChats().add(new DataChat(player.getUniqueId(), index, holder.getGUI().getItemInHand(), false, holder.getGUI().isAllow()));

                        plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                        event.setCancelled(true);
                    } else {
                        plugin.openMenu(player, holder.getGUI().getItemInHand(), false, holder.getGUI().isAllow(),index);
                    }
                }

            } else if (event.getCurrentItem().getType() == XMaterial.PLAYER_HEAD.parseMaterial()) {
                // Player heads are the page arrows. A display name equal, ignoring case, to the
                // configured previous name goes back, and any other head goes forward; shift is
                // passed on to the GUI.
                ItemMeta meta = event.getCurrentItem().getItemMeta();

                if (meta.getDisplayName().equalsIgnoreCase(plugin.getConfiguration().getPreviousDisplayName())) {
                    holder.getGUI().previousPage(event.getClick().isShiftClick());
                } else {
                    holder.getGUI().nextPage(event.getClick().isShiftClick());
                }
            } else if (event.getCurrentItem().getType() == closeMaterial.get().parseMaterial()) {
                plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
            } else if (event.getCurrentItem().getItemMeta() != null && event.getCurrentItem().getItemMeta().hasLore()) {
                // The preview is compared on a copy, so the displayed item is never changed.
                ItemStack item = event.getCurrentItem().clone();

                ItemMeta meta = item.getItemMeta();

                if (meta != null) {
                    List<String> lore = meta.getLore();
                    // The last two lore lines are removed before the comparison. With a single
                    // line nothing is removed. A list left empty is set as null, so the copy has
                    // no lore at all.
                    if (lore.size() > 1) {
                        lore.remove(lore.size() - 1);
                        lore.remove(lore.size() - 1);

                        meta.setLore(lore.isEmpty() ? null : lore);
                        item.setItemMeta(meta);
                    }

                    // Renaming from the preview needs renamegui.rename. The entry is created with
                    // its key flag false, since no key was used.
                    if (item.isSimilar(holder.getGUI().getItemInHand()) && player.hasPermission("renamegui.rename")) {
                        if (!plugin.getConfiguration().isAnvilGUI()) {
                            plugin.handleMessage(player, plugin.getMessages().getChatRename());
                            plugin.getDataChats().add(new DataChat(player.getUniqueId(), null, holder.getGUI().getItemInHand(), true, false));
                            plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
                        } else {
                            plugin.openMenu(player, holder.getGUI().getItemInHand(), true, false,null);
                        }
                    }
                }
            }

            // Chest clicks that get this far are cancelled, so items cannot be taken out of the
            // viewer.
            event.setCancelled(true);
        }
    }

    /**
     * Counts null entries in the storage contents and reports whether there is at least one.
     */
    private boolean hasAvailableSlot(Player player) {
        int slots = 0;

        for (ItemStack item : player.getInventory().getStorageContents()) {
            if (item == null) {
                slots++;
            }
        }

        return slots >= 1;
    }

    /**
     * Checks whether the item carries a tag with this name and data type. An item without meta
     * gives false.
     */
    private boolean checkData(ItemStack item, String type, PersistentDataType<?, ?> dataType) {
        NamespacedKey key = new NamespacedKey(plugin, type);

        if (item.getItemMeta() == null) return false;

        PersistentDataContainer container = item.getItemMeta().getPersistentDataContainer();

        return container.has(key, dataType);
    }

    /**
     * Returns null when the tag is missing. Callers only ask after checkData has matched the same
     * tag, so their Integer cast gets a value.
     */
    private Object getValue(ItemStack item, String type, PersistentDataType<?, ?> dataType) {
        if (!checkData(item, type, dataType)) return null;

        if (item.getItemMeta() == null) return null;

        NamespacedKey key = new NamespacedKey(plugin, type);

        PersistentDataContainer container = item.getItemMeta().getPersistentDataContainer();

        return container.get(key, dataType);
    }
}
