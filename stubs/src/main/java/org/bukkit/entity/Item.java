// Stand-in for Bukkit 1.16.5's org.bukkit.entity.Item, the type World.dropItemNaturally returns.
package org.bukkit.entity;

public interface Item extends Entity {
}
