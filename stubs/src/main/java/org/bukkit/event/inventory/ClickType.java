// Stand-in for Bukkit 1.16.5's org.bukkit.event.inventory.ClickType: only the clicks the console
// gives.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    SHIFT_LEFT,
    RIGHT,
    SHIFT_RIGHT,
    NUMBER_KEY;

    public boolean isKeyboardClick() {
        return this == NUMBER_KEY;
    }

    public boolean isRightClick() {
        return this == RIGHT || this == SHIFT_RIGHT;
    }

    public boolean isLeftClick() {
        return this == LEFT || this == SHIFT_LEFT;
    }

    public boolean isShiftClick() {
        return this == SHIFT_LEFT || this == SHIFT_RIGHT;
    }
}
