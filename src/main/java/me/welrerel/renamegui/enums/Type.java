/*
 * Declares two constant sets: RENAME or LORE, and a nested KEY or COMMAND choice.
 */
package me.welrerel.renamegui.enums;

public enum Type {
    RENAME,
    LORE;

    public enum Use {
        KEY,
        COMMAND;
    }

}
