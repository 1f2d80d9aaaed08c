// Stand-in for Bukkit 1.16.5's org.bukkit.event.inventory.InventoryAction: only the actions the
// console's clicks give.
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING,
    PICKUP_ALL,
    PLACE_ALL,
    SWAP_WITH_CURSOR,
    MOVE_TO_OTHER_INVENTORY,
    HOTBAR_SWAP
}
