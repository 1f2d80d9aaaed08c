// Stand-in for CraftBukkit's world: it prints what happens in it and holds no entities, so the
// entities that Bukkit returns for a lightning effect or a dropped item are null here.
package org.bukkit.craftbukkit.v1_16_R3;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public final class CraftWorld implements World {

    private final CraftServer server;

    CraftWorld(CraftServer server) {
        this.server = server;
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        // As on a server, an entity can't be added to the world off the main thread.
        if (!server.isPrimaryThread()) throw new IllegalStateException("Asynchronous lightning effect");
        server.print("world", "lightning effect at " + location);
        return null;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        server.print("world", "dropped " + CraftServer.describe(item) + " at " + location);
        return null;
    }
}
