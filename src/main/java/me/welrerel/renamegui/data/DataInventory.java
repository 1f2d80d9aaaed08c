/*
 * Bundles a player's UUID, an optional lore line index, an inventory, an item, rename and key
 * flags, and a done marker. Every field except done is final and fixed by the constructor.
 */
package me.welrerel.renamegui.data;

import java.util.UUID;

import javax.annotation.Nullable;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DataInventory {

    private final UUID uuid;
    private final Integer line;
    private final Inventory inventory;
    private final ItemStack itemInHand;
    private final boolean isRename;
    private final boolean isKey;
    /**
     * The only mutable field; a null from the constructor and false both read as not done.
     */
    private Boolean done;

    public DataInventory(UUID uuid, @Nullable Integer line, Inventory inventory, ItemStack itemInHand, boolean isRename, boolean isKey, @Nullable Boolean done) {
        this.uuid = uuid;
        this.line = line;
        this.inventory = inventory;
        this.itemInHand = itemInHand;
        this.isRename = isRename;
        this.isKey = isKey;
        this.done = done;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Integer getLine() {
        return line;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public boolean isRename() {
        return isRename;
    }

    public boolean isKey() {
        return isKey;
    }

    public Boolean isDone() {
        return done != null && done;
    }

    /**
     * Only ever sets true, so once done an instance stays done.
     */
    public void setDone() {
        this.done = true;
    }

}
