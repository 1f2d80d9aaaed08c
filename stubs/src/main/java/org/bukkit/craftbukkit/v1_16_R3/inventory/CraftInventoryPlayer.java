// Stand-in for CraftBukkit's CraftInventoryPlayer: 36 slots, slot 0 the main hand.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {

    public CraftInventoryPlayer(HumanEntity player) {
        super(InventoryType.PLAYER, 36, "Inventory", player);
    }

    @Override
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    /**
     * All 36 slots: this inventory has no armour or off-hand slots.
     */
    @Override
    public ItemStack[] getStorageContents() {
        return getContents();
    }
}
