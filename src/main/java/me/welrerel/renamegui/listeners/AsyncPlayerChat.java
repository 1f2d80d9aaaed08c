/*
 * Finishes a pending rename or lore edit that a player answers by typing in chat. When the player
 * has a DataChat entry, the handler first reruns itself on the main thread. It then checks the
 * message against the cancel word, the length limit and the word blacklist. Each rejection hands
 * back a key if the entry came from one, and removes the entry. An accepted message becomes the
 * item's display name or a lore line before the entry is removed, and every path past the entry
 * lookup cancels the chat event.
 */
package me.welrerel.renamegui.listeners;

import java.util.ArrayList;
import java.util.List;

import me.welrerel.renamegui.RenameGUI;
import me.welrerel.renamegui.data.DataChat;
import com.cryptomorin.xseries.XSound;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.meta.ItemMeta;

public class AsyncPlayerChat implements Listener {
    private final RenameGUI plugin;

    public AsyncPlayerChat(RenameGUI plugin) {
        this.plugin = plugin;
    }

    /**
     * The HIGHEST priority lets lower-priority listeners act first, and ignoreCancelled skips chat
     * they cancelled. This applies only to the event bus: the rerun scheduled below calls the
     * method directly, so the cancel set on the async pass does not stop it.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String text = event.getMessage();

        // A null entry means the player is not waiting to type a name or lore line, so the chat
        // passes through untouched.
        DataChat dataChat = plugin.getDataChat(player.getUniqueId());

        if (dataChat == null) return;

        // Chat arrives off the main thread. The message is kept out of chat now and handled again
        // on the main thread, where the item, the inventory and the world may change.
        if (!plugin.getServer().isPrimaryThread()) {
            event.setCancelled(true);
            plugin.getServer().getScheduler().runTask(plugin, () -> onAsyncPlayerChat(event));
            return;
        }

        boolean isRename = dataChat.isRename();

        // The cancel word is compared ignoring case against the untrimmed message, so a reply with
        // a leading space does not count as cancelling.
        if (text.equalsIgnoreCase(plugin.getConfiguration().getCancelWord())) {
            if (dataChat.isKey()) {
                XSound.play(player, plugin.getConfiguration().getSoundReturn().toUpperCase());
                plugin.handleMessage(player, plugin.getMessages().getMessageReturn());

                // One key of the kind that started the edit is given back, picked by isRename.
                plugin.giveKey(player, isRename, 1);
            }

            String canceled = isRename ? plugin.getMessages().getCanceledRename() : plugin.getMessages().getCanceledLore();

            plugin.handleMessage(player, canceled);

            plugin.getDataChats().remove(dataChat);

            event.setCancelled(true);
            return;
        }

        int limit = plugin.getConfiguration().getLimit();
        boolean ignoreColors = plugin.getConfiguration().ignoreColors();

        // Both lengths are taken after translation: for "§cHi", length is 4 and ignoreLength is 2.
        int length = plugin.translate(text.trim()).length();
        int ignoreLength = ChatColor.stripColor(plugin.translate(text.trim())).length();
        // Colours are left out of the count when the config says so or the player has
        // bypass.colors, and bypass.limit skips the check. With a limit of 3, "§cHi" fails on 4
        // unless colours are ignored, which gives 2.
        if ((ignoreColors ? ignoreLength : player.hasPermission("renamegui.bypass.colors") ? ignoreLength : length) > limit && !player.hasPermission("renamegui.bypass.limit")) {
            XSound.play(player, plugin.getConfiguration().getSoundReturn().toUpperCase());
            plugin.handleMessage(player, plugin.getMessages().getMessageLimit().replaceAll("%limit%", String.valueOf(limit)));

            if (dataChat.isKey()) {
                plugin.giveKey(player, isRename, 1);
            }

            plugin.getDataChats().remove(dataChat);

            event.setCancelled(true);
            return;
        }

        if (!player.hasPermission("renamegui.bypass.words")) {
            for (String word : plugin.getConfiguration().getWordsBlackList()) {
                // This is a case-insensitive substring match on the text without its colour codes,
                // so the word "ab" also blocks "cab" and "a&cb".
                if (ChatColor.stripColor(plugin.translate(text.trim())).toLowerCase().contains(word.toLowerCase())) {
                    XSound.play(player, plugin.getConfiguration().getSoundReturn().toUpperCase());
                    plugin.handleMessage(player, plugin.getMessages().getMessageBlacklist().replace("%word%", word));

                    if (dataChat.isKey()) {
                        plugin.giveKey(player, isRename, 1);
                    }

                    plugin.getDataChats().remove(dataChat);

                    event.setCancelled(true);
                    return;
                }
            }
        }

        // A rename uses the trimmed text, while a lore line further down uses the untranslated
        // text without trimming.
        if (isRename) {
            ItemMeta meta = dataChat.getItemInHand().getItemMeta();
            if (meta != null) {
                meta.setDisplayName(plugin.translate(text.trim()));
                dataChat.getItemInHand().setItemMeta(meta);
            }
        }

        XSound.play(player, plugin.getConfiguration().getSoundRename().toUpperCase());

        if (isRename) {
            plugin.handleMessage(player, plugin.getMessages().getMessageRenamed());
        } else {
            plugin.handleMessage(player, plugin.getMessages().getMessageLore());

            // A non-null line index replaces that lore line, as set by a number-key click in the
            // viewer. A null index appends a new line, and an item without lore starts from an
            // empty list.
            ItemMeta meta = dataChat.getItemInHand().getItemMeta();
            if (meta != null) {
                List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                if (dataChat.getLine() != null) {
                    lore.set(dataChat.getLine(), plugin.translate(text));
                } else {
                    lore.add(plugin.translate(text));
                }

                meta.setLore(lore);
            }

            dataChat.getItemInHand().setItemMeta(meta);

        }

        if (plugin.getConfiguration().strikeLightning()) {
            // strikeLightningEffect only shows the strike and does no damage.
            player.getWorld().strikeLightningEffect(player.getLocation());
        }

        // Removing the entry ends the session, so the player's next chat message is ordinary chat.
        plugin.getDataChats().remove(dataChat);

        event.setCancelled(true);
    }
}
