// Stand-in for Bukkit 1.16.5's org.bukkit.inventory.PlayerInventory: only the members that are
// called.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack getItemInMainHand();

    ItemStack[] getStorageContents();
}
