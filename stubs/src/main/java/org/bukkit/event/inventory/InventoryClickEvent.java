// Stand-in for Bukkit 1.16.5's org.bukkit.event.inventory.InventoryClickEvent: a click on a slot
// of the view's top inventory or of the player's own.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

    private final Inventory clickedInventory;
    private final int slot;
    private final ClickType click;
    private final InventoryAction action;
    private boolean cancel;

    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.click = click;
        this.action = action;
    }

    public HumanEntity getWhoClicked() {
        return getView().getPlayer();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCurrentItem() {
        // A null clicked inventory throws here, where Bukkit returns null for a click outside the
        // window.
        return clickedInventory.getItem(slot);
    }

    public ItemStack getCursor() {
        return getView().getPlayer().getItemOnCursor();
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
