/*
 * Holds one player's pending item edit as fixed fields: player id, inventory, held item, whether a
 * command or a key started it, an optional lore line index and an optional done flag.
 */
package me.welrerel.renamegui.data;

import java.util.UUID;

import javax.annotation.Nullable;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DataType {

    private final UUID uuid;
    private final Inventory inventory;
    private final ItemStack itemInHand;
    private final Type type;
    /**
     * Null means the edit targets the name; isRename and isLore test only this field.
     */
    private final Integer line;
    /**
     * Boxed and nullable, so isDone can return null and unboxing it to boolean would then throw.
     */
    private final Boolean done;

    public DataType(UUID uuid, Inventory inventory, ItemStack item, Type type, @Nullable Integer line, @Nullable Boolean done) {
        this.uuid = uuid;
        this.inventory = inventory;
        this.itemInHand = item;
        this.type = type;
        this.line = line;
        this.done = done;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public ItemStack getItemInHand() {
        return this.itemInHand;
    }

    public Type getType() {
        return this.type;
    }

    public Integer getLine() {
        return this.line;
    }

    public Boolean isDone() {
        return this.done;
    }

    // Without a lore line the edit targets the item's name
    public boolean isRename() {
        return this.line == null;
    }

    /**
     * Always the opposite of isRename for the same object.
     */
    public boolean isLore() {
        return this.line != null;
    }

    public enum Type {
        COMMAND,
        KEY
    }
}
