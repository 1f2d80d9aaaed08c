// Stand-in for Bukkit 1.16.5's org.bukkit.World: only the members that are called.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public interface World {

    LightningStrike strikeLightningEffect(Location location);

    Item dropItemNaturally(Location location, ItemStack item);
}
