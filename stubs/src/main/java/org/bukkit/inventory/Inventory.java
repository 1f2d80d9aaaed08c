// Stand-in for Bukkit 1.16.5's org.bukkit.inventory.Inventory: only the members that are called.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();

    void clear();

    InventoryType getType();

    InventoryHolder getHolder();
}
