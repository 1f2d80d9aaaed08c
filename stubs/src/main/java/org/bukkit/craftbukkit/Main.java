// The stand-in server's console (see the README): it loads the plug-in jars in plugins/, then
// reads standard input a line at a time. After each line the tasks due in the next 100 ticks run.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryAnvil;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Main {

    private final CraftServer server;

    public Main(CraftServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) server.loadPlugin(jar);
        Main console = new Main(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                if (!console.line(line)) break;
            } catch (RuntimeException exception) {
                server.print("server", "could not carry out '" + line + "': " + exception);
            }
        }
        server.stop();
    }

    /**
     * Carries out one console line; false for "stop".
     */
    public boolean line(String line) {
        String[] words = line.split(" ", 3);
        if (words[0].isEmpty()) return true;
        if (words[0].equals("stop")) return false;
        List<String> commands = Arrays.asList("join", "item", "cmd", "chat", "click", "type", "close", "show", "tab");
        if (!commands.contains(words[0])) {
            if (!server.getCommandMap().dispatch(server.getConsoleSender(), line.trim())) server.print("console", "Unknown command.");
        } else if (words.length < 2) {
            server.print("server", "usage: " + words[0] + " <player> ...");
        } else if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 ? Arrays.asList(words[2].split(" ")) : Arrays.asList());
        } else if (server.getPlayer(words[1]) == null) {
            server.print("server", words[1] + " is not online");
        } else {
            player(words[0], server.getPlayer(words[1]), words.length > 2 ? words[2] : "");
        }
        server.getScheduler().tick(100);
        return true;
    }

    private void player(String command, CraftPlayer player, String rest) {
        switch (command) {
            case "item":
                String[] item = rest.split(" ", 3);
                ItemStack stack = new ItemStack(Material.valueOf(item[1]));
                if (item.length > 2) {
                    ItemMeta meta = stack.getItemMeta();
                    meta.setDisplayName(item[2]);
                    stack.setItemMeta(meta);
                }
                player.getInventory().setItem(Integer.parseInt(item[0]), stack);
                break;
            case "cmd":
                String commandLine = rest.startsWith("/") ? rest.substring(1) : rest;
                if (!server.getCommandMap().dispatch(player, commandLine)) player.sendMessage("Unknown command.");
                break;
            case "chat":
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest);
                // As on a server, chat is handled off the main thread.
                CompletableFuture.runAsync(() -> server.getPluginManager().callEvent(chat)).join();
                if (!chat.isCancelled()) {
                    // The line goes to every online player as typed, where a server uses the
                    // event's format, message and recipients, so a listener's changes to them show
                    // nowhere here.
                    server.getOnlinePlayers().forEach(online -> online.sendMessage("<" + player.getName() + "> " + rest));
                    server.getConsoleSender().sendMessage("<" + player.getName() + "> " + rest);
                }
                break;
            case "click":
                String[] click = rest.split(" ");
                click(player, click[0].equals("top"), Integer.parseInt(click[1]), click.length > 2 ? ClickType.valueOf(click[2]) : ClickType.LEFT);
                break;
            case "type":
                type(player, rest);
                break;
            case "close":
                player.closeInventory();
                break;
            case "show":
                show(player);
                break;
            default:
                List<String> completions = server.getCommandMap().tabComplete(player, rest);
                server.print(player.getName() + " tab", completions == null ? "" : String.join(", ", completions));
        }
    }

    /**
     * A click on a slot of the open inventory or of the player's own. The action follows from the
     * cursor and the slot, and the server carries it out unless a listener cancels it.
     */
    private void click(CraftPlayer player, boolean top, int slot, ClickType type) {
        InventoryView view = player.getOpenInventory();
        Inventory inventory = top ? view.getTopInventory() : view.getBottomInventory();
        if (top && inventory == view.getBottomInventory()) {
            server.print("server", player.getName() + " has no inventory open");
            return;
        }
        ItemStack current = inventory.getItem(slot);
        ItemStack cursor = player.getItemOnCursor();
        // A right or middle click takes the same action as a left click here, where a server would
        // pick, say, PICKUP_HALF or PLACE_ONE.
        InventoryAction action = type == ClickType.NUMBER_KEY ? InventoryAction.HOTBAR_SWAP
                : type.isShiftClick() ? InventoryAction.MOVE_TO_OTHER_INVENTORY
                : current == null ? (cursor == null ? InventoryAction.NOTHING : InventoryAction.PLACE_ALL)
                : cursor == null ? InventoryAction.PICKUP_ALL : InventoryAction.SWAP_WITH_CURSOR;
        InventoryClickEvent event = new InventoryClickEvent(view, inventory, slot, type, action);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        switch (action) {
            case PICKUP_ALL:
            case PLACE_ALL:
            case SWAP_WITH_CURSOR:
                inventory.setItem(slot, cursor);
                player.setItemOnCursor(current);
                break;
            case MOVE_TO_OTHER_INVENTORY:
                Inventory other = top ? view.getBottomInventory() : view.getTopInventory();
                // Nothing moves unless all of it fits, where a server moves as much as fits.
                if (current != null && other != inventory && other.addItem(current).isEmpty()) inventory.setItem(slot, null);
                break;
            case HOTBAR_SWAP:
                // Always hotbar slot 0, where on a server the number key pressed picks the slot.
                inventory.setItem(slot, view.getBottomInventory().getItem(0));
                view.getBottomInventory().setItem(0, current);
                break;
            default:
        }
    }

    /**
     * Text in the open anvil's name field: the left item named so goes through PrepareAnvilEvent
     * into the result slot.
     */
    private void type(CraftPlayer player, String text) {
        InventoryView view = player.getOpenInventory();
        if (!(view.getTopInventory() instanceof CraftInventoryAnvil)) {
            server.print("server", player.getName() + " has no anvil open");
            return;
        }
        CraftInventoryAnvil anvil = (CraftInventoryAnvil) view.getTopInventory();
        anvil.setRenameText(text);
        ItemStack result = anvil.getItem(0) == null ? null : anvil.getItem(0).clone();
        if (result != null) {
            ItemMeta meta = result.getItemMeta();
            meta.setDisplayName(text);
            result.setItemMeta(meta);
        }
        PrepareAnvilEvent event = new PrepareAnvilEvent(view, result);
        server.getPluginManager().callEvent(event);
        anvil.setItem(2, event.getResult());
    }

    private void show(CraftPlayer player) {
        InventoryView view = player.getOpenInventory();
        String whom = player.getName() + " show";
        if (view.getTopInventory() != view.getBottomInventory()) {
            CraftInventory top = (CraftInventory) view.getTopInventory();
            server.print(whom, "open " + top.getType() + " \"" + top.getTitle() + "\"");
            show(whom, "top", top);
        }
        show(whom, "inv", view.getBottomInventory());
        if (player.getItemOnCursor() != null) server.print(whom, "cursor " + CraftServer.describe(player.getItemOnCursor()));
    }

    private void show(String whom, String where, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) server.print(whom, where + " " + slot + " " + CraftServer.describe(inventory.getItem(slot)));
        }
    }
}
