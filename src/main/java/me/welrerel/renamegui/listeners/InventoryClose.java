package me.welrerel.renamegui.listeners;

import me.welrerel.renamegui.RenameGUI;
import me.welrerel.renamegui.data.DataInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * When a recorded anvil closes, a finished lore edit takes effect, and the record is dropped.
 */
public class InventoryClose implements Listener {
    private final RenameGUI plugin;

    public InventoryClose(RenameGUI plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        DataInventory data = plugin.getDataInventory(event.getPlayer().getUniqueId());

        if (data == null || !event.getInventory().equals(data.getInventory())) return;

        // onComplete marks a lore edit done once its checks pass; the held item then takes the
        // lore that PrepareAnvil put on the result. A rename was already applied in onComplete.
        ItemStack result = event.getInventory().getItem(2);
        if (data.isDone() && result != null && result.getItemMeta() != null) {
            ItemMeta meta = data.getItemInHand().getItemMeta();
            if (meta != null) {
                meta.setLore(result.getItemMeta().getLore());
                data.getItemInHand().setItemMeta(meta);
            }
        }

        // Done or not, the record goes, so the next menu is recorded afresh.
        plugin.getDataInventories().remove(data);
    }
}
