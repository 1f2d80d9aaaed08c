// Stand-in for CraftBukkit's CraftPlayer: a player with the permissions given at join ("*" for
// all) who prints what reaches him, with a 36-slot inventory (slot 0 the main hand), a cursor and
// the inventory he has open.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new CraftInventoryPlayer(this);
    private Inventory open;
    private ItemStack cursor;
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            server.print(name + " action bar", TextComponent.toLegacyText(components));
        }
    };

    public CraftPlayer(CraftServer server, String name, Collection<String> permissions) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.permissions = new HashSet<>(permissions);
    }

    /**
     * XSeries' ReflectionUtils looks this method up when it loads; there is no Minecraft player
     * behind the stand-in.
     */
    public EntityPlayer getHandle() {
        return null;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return server.getPlayer(name) == this;
    }

    @Override
    public Location getLocation() {
        // Always 0, 64, 0, where a real player's location is where he stands.
        return new Location(getWorld(), 0, 64, 0);
    }

    @Override
    public World getWorld() {
        return server.getWorld();
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored here.
        server.print(name + " sound", sound.name());
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * With nothing open, the player's own inventory stands at the top.
     */
    @Override
    public InventoryView getOpenInventory() {
        final Inventory top = open == null ? inventory : open;
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public Inventory getBottomInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return CraftPlayer.this;
            }
        };
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        // No InventoryOpenEvent is called, unlike on a server, so its listeners never run and the
        // open can't be cancelled.
        open = inventory;
        return getOpenInventory();
    }

    @Override
    public void closeInventory() {
        if (open == null) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(getOpenInventory()));
        open = null;
    }

    @Override
    public ItemStack getItemOnCursor() {
        // Null when empty, where Bukkit gives an item of AIR.
        return cursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }
}
