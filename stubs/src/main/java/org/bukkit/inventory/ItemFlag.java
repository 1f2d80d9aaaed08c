// Stand-in for Bukkit 1.16.5's org.bukkit.inventory.ItemFlag: only the flag used.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
