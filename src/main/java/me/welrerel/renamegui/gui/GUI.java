/*
 * Builds and pages a 36-slot chest menu that lists the lore lines of one held item, seven per page
 * in slots 10 to 16, each as a paper named after its line. The constructor sets the start page,
 * fills the inventory through updateInventory and opens it. previousPage and nextPage only move
 * current and then rebuild the whole inventory. Each paper stores its absolute lore index under
 * the persistent key 'isCustom', so the line a paper stands for can be read back from the item.
 */
package me.welrerel.renamegui.gui;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import me.welrerel.renamegui.RenameGUI;
import com.cryptomorin.xseries.XMaterial;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataType;

public class GUI {

    private final RenameGUI plugin;
    private final Player player;
    private final Inventory inventory;
    private final ItemStack itemInHand;
    /**
     * Lets the add button show without the renamegui.lore permission; null counts as false.
     */
    private final Boolean allow;
    /**
     * Recomputed on every rebuild as lore size / 7 with integer division, or 1 when the item has
     * no lore.
     */
    private int pages = 0;
    private int current = 0;

    public GUI(RenameGUI plugin, Player player, ItemStack itemInHand, @Nullable Boolean allow, @Nullable Integer page) {
        this.plugin = plugin;
        this.player = player;
        // The holder is built around this GUI instance, so code holding the inventory can reach
        // the GUI through it.
        inventory = Bukkit.createInventory(new GUIHolder(this), 36, plugin.getConfiguration().getViewerTitle());
        this.itemInHand = itemInHand;
        this.allow = allow;
        if (page != null) {
            current = page;
        }
        updateInventory();
        player.openInventory(inventory);
    }

    private void updateInventory() {
        // Everything is redrawn from scratch, so lines or buttons from the previous page cannot
        // linger.
        inventory.clear();
        // Second row of the four-row grid; list position i maps to slot 10 + i.
        List<Integer> slots = new ArrayList<>(Arrays.asList(10, 11, 12, 13, 14, 15, 16));
        if (itemInHand.getItemMeta() == null || itemInHand.getItemMeta().getLore() == null) {
            pages = 1;
        } else {
            // For example, 15 lines give 2, 14 lines give 2 and 5 lines give 0; a partial last
            // page is handled by display() and by the count below.
            pages = itemInHand.getItemMeta().getLore().size() / slots.size();
        }
        ItemStack item = XMaterial.GRAY_STAINED_GLASS_PANE.parseItem();
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(ChatColor.GRAY + "");
            item.setItemMeta(meta);
        }
        // Stops before 35, which holds the close button; slots 10-16 hold lines, 19-25 hold
        // navigation and the add button, and 27 stays free for the item copy when displayItem is
        // on.
        for (int i = 0; i < 35; i++) {
            if (!slots.contains(i) && !Arrays.asList(19, 20, 21, 22, 23, 24, 25).contains(i) && !(plugin.getConfiguration().displayItem() && i == 27)) {
                inventory.setItem(i, item);
            }
        }
        if (this.current > 0) {
            ItemStack previous = XMaterial.PLAYER_HEAD.parseItem();
            SkullMeta previousMeta = (SkullMeta) previous.getItemMeta();
            if (previousMeta != null) {
                applyTexture(previousMeta, "http://textures.minecraft.net/texture/bd69e06e5dadfd84e5f3d1c21063f2553b2fa945ee1d4d7152fdc5425bc12a9");
                previousMeta.setDisplayName(plugin.getConfiguration().getPreviousDisplayName());
                previousMeta.setLore(plugin.getConfiguration().getPreviousLore());
                previous.setItemMeta(previousMeta);
            }
            inventory.setItem(19, previous);
        }
        // An unknown add material only logs a warning, so the viewer still opens, without the add
        // button.
        if (this.player.hasPermission("renamegui.lore") || (allow != null && allow)) {
            Optional<XMaterial> xMaterial = XMaterial.matchXMaterial(plugin.getConfiguration().getAddMaterial());
            if (xMaterial.isPresent()) {
                ItemStack add = xMaterial.get().parseItem();
                ItemMeta addMeta = add.getItemMeta();
                if (addMeta != null) {
                    addMeta.setDisplayName(plugin.getConfiguration().getAddDisplayName());
                    addMeta.setLore(plugin.getConfiguration().getAddLore());
                    add.setItemMeta(addMeta);
                }
                inventory.setItem(22, add);
            } else {
                plugin.getServer().getLogger().warning("An error occurred while creating the lore viewer: '" + plugin.getConfiguration().getAddMaterial() + "' isn't a valid material.");
            }
        }
        Optional<XMaterial> xMaterial = XMaterial.matchXMaterial(plugin.getConfiguration().getCloseMaterial());
        if (xMaterial.isPresent()) {
            ItemStack close = xMaterial.get().parseItem();
            ItemMeta closeMeta = close.getItemMeta();
            if (closeMeta != null) {
                closeMeta.setDisplayName(plugin.getConfiguration().getCloseDisplayName());
                closeMeta.setLore(plugin.getConfiguration().getCloseLore());
                close.setItemMeta(closeMeta);
            }
            inventory.setItem(35, close);
        } else {
            plugin.getServer().getLogger().warning("An error occurred while creating the lore viewer: '" + plugin.getConfiguration().getCloseMaterial() + "' isn't a valid material.");
        }
        if (plugin.getConfiguration().displayItem()) {
            // Works on a clone, so the rename hint added below never reaches the held item.
            ItemStack displayed = itemInHand.clone();
            if (this.player.hasPermission("renamegui.rename")) {
                ItemMeta displayedMeta = displayed.getItemMeta().clone();
                if (displayedMeta != null) {
                    List<String> lore;
                    if (displayedMeta.hasLore()) {
                        lore = displayedMeta.getLore();
                    } else {
                        lore = new ArrayList<>();
                    }
                    lore.add(ChatColor.GRAY + "");
                    lore.add(plugin.getConfiguration().getRenameText());
                    displayedMeta.setLore(lore);
                }
                displayed.setItemMeta(displayedMeta);
            }
            inventory.setItem(27, displayed);
        }
        // With no lore there is nothing to page or list, so neither the next head nor any paper is
        // placed.
        if (itemInHand.getItemMeta() == null || itemInHand.getItemMeta().getLore() == null) {
            return;
        }
        if (this.pages > this.current && this.display(itemInHand.getItemMeta().getLore().size())) {
            ItemStack next = XMaterial.PLAYER_HEAD.parseItem();
            SkullMeta nextMeta = (SkullMeta) next.getItemMeta();
            if (nextMeta != null) {
                applyTexture(nextMeta, "http://textures.minecraft.net/texture/19bf3292e126a105b54eba713aa1b152d541a1d8938829c56364d178ed22bf");
                nextMeta.setDisplayName(plugin.getConfiguration().getNextDisplayName());
                nextMeta.setLore(plugin.getConfiguration().getNextLore());
                next.setItemMeta(nextMeta);
            }
            inventory.setItem(25, next);
        }
        // Maps a position within the page (0-6) to its slot (10-16).
        Map<Integer, Integer> content = new HashMap<>();
        for (int slot : slots) {
            content.put(slots.indexOf(slot), slot);
        }
        int startFrom = this.current * slots.size();
        // Full pages fill every slot; the last page only shows the remaining lines
        int count = slots.size();
        if (this.current >= this.pages) {
            // For example, 15 lines on page 2 give 15 - 14 = 1; 5 lines give pages 0, so page 0
            // already takes this branch with count 5.
            count = itemInHand.getItemMeta().getLore().size() - startFrom;
        }
        for (int index = 0, line = startFrom; index < count; index++, line++) {
            ItemStack paper = XMaterial.PAPER.parseItem();
            ItemMeta paperMeta = paper.getItemMeta();
            if (paperMeta != null) {
                paperMeta.setDisplayName(itemInHand.getItemMeta().getLore().get(line));
                List<String> lore = new ArrayList<>();
                lore.add(ChatColor.GRAY + "");
                lore.add(plugin.getConfiguration().getEditText());
                lore.add(plugin.getConfiguration().getDeleteText());
                // The swap texts use the absolute index, so across pages only the first line lacks
                // a left swap and only the last lacks a right swap.
                if (line > 0) {
                    lore.add(plugin.getConfiguration().getSwapLeftText());
                }
                if (line < itemInHand.getItemMeta().getLore().size() - 1) {
                    lore.add(plugin.getConfiguration().getSwapRightText());
                }
                paperMeta.setLore(lore);
                NamespacedKey key = new NamespacedKey(plugin, "isCustom");
                // Stores the absolute lore index, not the slot or the position on the page.
                paperMeta.getPersistentDataContainer().set(key, PersistentDataType.INTEGER, line);
                paper.setItemMeta(paperMeta);
            }
            inventory.setItem(content.get(index), paper);
        }
    }

    /**
     * Shift from page 1 or later lands on page 0, by the reset or, on page 1, by the decrement; a
     * plain click goes back one page.
     */
    public void previousPage(boolean isShiftClick) {
        if (isShiftClick) {
            if (this.current > 1) {
                this.current = 0;
            } else {
                this.current--;
            }
            updateInventory();
        } else {
            this.current--;
            updateInventory();
        }
    }

    /**
     * Shift jumps straight to the last page with lines when more than one page lies ahead. For
     * example, 30 lines (pages 4) go from page 0 to 4, showing lines 28-29; 14 lines go to page 1.
     */
    public void nextPage(boolean isShiftClick) {
        if (isShiftClick) {
            // With 30 lines on page 3, 4 > 4 fails and the single step still reaches page 4.
            if (this.pages > this.current + 1) {
                this.current = (itemInHand.getItemMeta().getLore().size() - 1) / 7;
            } else {
                this.current++;
            }
            updateInventory();
        } else {
            this.current++;
            updateInventory();
        }
    }

    /**
     * Gives the skull a texture by building a profile with a random UUID whose 'textures' property
     * is the Base64 form of a small object holding the skin URL. It then writes that profile into
     * the meta's private 'profile' field by reflection. If the meta class has no such field, the
     * error is printed and the head keeps its default look.
     */
    private void applyTexture(SkullMeta skullMeta, String url) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        byte[] encodedData = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
        profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
        try {
            Field profileField = skullMeta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(skullMeta, profile);
        } catch (NoSuchFieldException | SecurityException | IllegalAccessException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Checks for a further page when the line count is a multiple of 7, because pages then already
     * counts the full last page; 14 lines allow next only on page 0. Any other count returns true
     * and leaves the cutoff to pages > current.
     */
    private boolean display(int number) {
        if (number % 7 == 0) {
            return this.current < (number / 7) - 1;
        }
        return true;
    }

    public Boolean isAllow() {
        return allow != null && allow;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public int getCurrent() {
        return current;
    }
}
