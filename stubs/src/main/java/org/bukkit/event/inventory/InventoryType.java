// Stand-in for Bukkit 1.16.5's org.bukkit.event.inventory.InventoryType: only the types used.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST,
    PLAYER,
    ANVIL
}
