// Stand-in for CraftBukkit's CraftInventory: slots that hold the very item stacks put in them.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {

    private final InventoryType type;
    private final String title;
    private final InventoryHolder holder;
    private final ItemStack[] items;

    public CraftInventory(InventoryType type, int size, String title, InventoryHolder holder) {
        this.type = type;
        this.title = title;
        this.holder = holder;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /**
     * Each item takes the first empty slot; those that find none come back by their index.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // Unlike CraftBukkit, which first tops up partly filled stacks of a similar item and
            // splits by maximum stack size, each stack here goes whole into an empty slot.
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) leftover.put(i, add[i]);
            else items[slot] = add[i];
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }
}
