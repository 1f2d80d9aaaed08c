package me.welrerel.renamegui.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Marks a chest as a lore viewer and leads back to its GUI.
 */
public class GUIHolder implements InventoryHolder {

    private final GUI gui;

    public GUIHolder(GUI gui) {
        this.gui = gui;
    }

    public GUI getGUI() {
        return gui;
    }

    @Override
    public Inventory getInventory() {
        return gui.getInventory();
    }
}
