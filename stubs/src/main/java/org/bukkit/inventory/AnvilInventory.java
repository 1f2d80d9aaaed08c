// Stand-in for Bukkit 1.16.5's org.bukkit.inventory.AnvilInventory: only the members that are
// called.
package org.bukkit.inventory;

public interface AnvilInventory extends Inventory {

    String getRenameText();
}
