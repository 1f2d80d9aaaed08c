/*
 * Bundles a player's UUID, an item, an optional lore line index and two flags (rename and key)
 * into one value. Every field is final and set once by the constructor, and the getters only
 * return them, so the line index may come back null.
 */
package me.welrerel.renamegui.data;

import java.util.UUID;

import javax.annotation.Nullable;

import org.bukkit.inventory.ItemStack;

public class DataChat {

    private final UUID uuid;
    private final Integer line;
    private final ItemStack itemInHand;
    private final boolean isRename;
    private final boolean isKey;

    public DataChat(UUID uuid, @Nullable Integer line, ItemStack itemInHand, boolean isRename, boolean isKey) {
        this.uuid = uuid;
        this.line = line;
        this.itemInHand = itemInHand;
        this.isRename = isRename;
        this.isKey = isKey;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Integer getLine() {
        return line;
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

}
