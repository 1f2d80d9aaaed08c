// Stand-in for the AnvilGUI library, written from its one caller, RenameGUI.openMenu: an anvil
// with the item in its first slot. A click on the result slot hands the name field's text to the
// complete function; whenever the anvil closes, the close consumer runs once.
package net.wesjd.anvilgui;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class AnvilGUI {

    private static final int RESULT = 2;

    private AnvilGUI() {
    }

    public static class Builder {

        private BiFunction<Player, String, Response> completeFunction;
        private Consumer<Player> closeListener;
        private ItemStack item;
        private String title = "Repair & Name";
        private Plugin plugin;

        public Builder onComplete(BiFunction<Player, String, Response> completeFunction) {
            this.completeFunction = completeFunction;
            return this;
        }

        public Builder onClose(Consumer<Player> closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder item(ItemStack item) {
            this.item = item;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public AnvilGUI open(Player player) {
            final AnvilInventory inventory = (AnvilInventory) Bukkit.createInventory(null, InventoryType.ANVIL, title);
            inventory.setItem(0, item);
            plugin.getServer().getPluginManager().registerEvents(new Listener() {
                private boolean closed;

                @EventHandler
                public void onInventoryClick(InventoryClickEvent event) {
                    if (closed || event.getInventory() != inventory) return;
                    event.setCancelled(true);
                    // Response.close() is the only response, so every answer closes the anvil.
                    if (event.getClickedInventory() == inventory && event.getSlot() == RESULT && inventory.getItem(RESULT) != null
                            && completeFunction.apply(player, inventory.getRenameText()) != null) {
                        player.closeInventory();
                    }
                }

                @EventHandler
                public void onInventoryClose(InventoryCloseEvent event) {
                    if (closed || event.getInventory() != inventory) return;
                    // The listener stays registered after the close and this flag only mutes it,
                    // while the AnvilGUI library unregisters its listener on close.
                    closed = true;
                    if (closeListener != null) closeListener.accept(player);
                }
            }, plugin);
            player.openInventory(inventory);
            return new AnvilGUI();
        }
    }

    /**
     * Only close() exists here, while AnvilGUI's Response also offers text(...) to keep the anvil
     * open.
     */
    public static class Response {

        private Response() {
        }

        public static Response close() {
            return new Response();
        }
    }
}
