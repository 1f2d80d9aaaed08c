// Stand-in for Bukkit 1.16.5's org.bukkit.entity.LightningStrike, the type
// World.strikeLightningEffect returns.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
