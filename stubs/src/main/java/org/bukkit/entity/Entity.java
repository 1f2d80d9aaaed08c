// Stand-in for Bukkit 1.16.5's org.bukkit.entity.Entity: only the members that are called.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {

    Location getLocation();

    World getWorld();

    UUID getUniqueId();
}
