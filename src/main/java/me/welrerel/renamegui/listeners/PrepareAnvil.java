package me.welrerel.renamegui.listeners;

import java.util.ArrayList;
import java.util.List;

import me.welrerel.renamegui.RenameGUI;
import me.welrerel.renamegui.data.DataInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * In the anvil of a lore edit, the result shows the held item with the typed text as its new or
 * replaced lore line.
 */
public class PrepareAnvil implements Listener {
    private final RenameGUI plugin;

    public PrepareAnvil(RenameGUI plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        DataInventory data = plugin.getDataInventory(event.getView().getPlayer().getUniqueId());

        // Only the anvil that openMenu recorded for a lore edit is changed. A rename keeps the
        // anvil's own result.
        if (data == null || data.isRename() || !event.getInventory().equals(data.getInventory())) return;

        ItemStack result = data.getItemInHand().clone();
        ItemMeta meta = result.getItemMeta();
        if (meta == null) return;

        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        String text = plugin.translate(event.getInventory().getRenameText());
        // A line index replaces that lore line, and no index appends a new one.
        if (data.getLine() != null) {
            lore.set(data.getLine(), text);
        } else {
            lore.add(text);
        }

        meta.setLore(lore);
        result.setItemMeta(meta);
        event.setResult(result);
    }
}
