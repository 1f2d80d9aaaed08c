// Stand-in for CraftBukkit's CraftInventoryAnvil: left, right and result slots, and the text in
// the name field.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryHolder;

public class CraftInventoryAnvil extends CraftInventory implements AnvilInventory {

    private String renameText;

    public CraftInventoryAnvil(String title, InventoryHolder holder) {
        super(InventoryType.ANVIL, 3, title, holder);
    }

    @Override
    public String getRenameText() {
        return renameText;
    }

    public void setRenameText(String renameText) {
        this.renameText = renameText;
    }
}
