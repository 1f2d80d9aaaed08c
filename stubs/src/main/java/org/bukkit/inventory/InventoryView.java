// Stand-in for Bukkit 1.16.5's org.bukkit.inventory.InventoryView: what a player sees.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();
}
