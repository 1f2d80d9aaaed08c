/*
 * Runs the admin command and completes its arguments. onCommand dispatches on the argument count:
 * one argument must be reload, three or four must be give followed by a player, a key type and an
 * optional amount, and any other count prints the help lines. A give checks the player, the type,
 * the amount and free room before handing keys over through giveKey and telling both sides.
 * onTabComplete offers each next argument only once the earlier ones are valid.
 */
package me.welrerel.renamegui.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.welrerel.renamegui.RenameGUI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.StringUtil;

public class Main implements CommandExecutor, TabCompleter {

    private final RenameGUI plugin;

    public Main(RenameGUI plugin) {
        this.plugin = plugin;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("renamegui.admin")) {
            plugin.handleMessage(sender, plugin.getMessages().getMessageNotPermission());
            return true;

        }

        // These counts only print help; no later branch matches them, so control falls through to
        // return true.
        if (args.length == 0 || args.length == 2 || args.length > 4) sendHelp(sender);
        if (args.length == 1) {
            if (!args[0].equalsIgnoreCase("reload")) {
                sendHelp(sender);
                return true;

            }

            // Both files are reloaded before the reply, so the confirmation text already comes
            // from the fresh messages.
            plugin.reloadConfig();
            plugin.getMessages().reloadConfig();
            plugin.handleMessage(sender, plugin.getMessages().getMessageReload());
        }

        if (args.length == 3 || args.length == 4) {
            if (!args[0].equalsIgnoreCase("give")) {
                sendHelp(sender);
                return true;
            }
            final Player player = Bukkit.getPlayer(args[1]);
            if (player == null || !player.isOnline()) {
                plugin.handleMessage(sender, plugin.getMessages().getMessageUnknown());
                return true;

            }
            // This test is case-sensitive, so "Rename" is refused even though the isRename check
            // below ignores case.
            if (!Arrays.asList("rename", "lore").contains(args[2])) {
                plugin.handleMessage(sender, plugin.getMessages().getMessageType());
                return true;

            }

            int amount;

            // With three arguments args[3] does not exist and the access throws, which sets the
            // default of 1. A non-numeric fourth argument ends the command with the integer
            // message instead.
            try {
                amount = Integer.parseInt(args[3]);

            } catch (NumberFormatException exception) {
                plugin.handleMessage(sender, plugin.getMessages().getMessageInteger());
                return true;

            } catch (IndexOutOfBoundsException exception) {
                amount = 1;

            }

            // Each key is counted as needing its own empty slot. Example: five empty slots and an
            // amount of 6 give the full message and no keys.
            if (!hasAvailableSlots(player, amount)) {
                plugin.handleMessage(sender, plugin.getMessages().getMessageFull());
                return true;

            }

            boolean isRename = args[2].equalsIgnoreCase("rename");

            // giveKey returns false only when the configured key material cannot be matched, and
            // then nothing is given.
            if (!plugin.giveKey(player, isRename, amount)) {
                plugin.handleMessage(sender, plugin.getMessages().getMessageError());
                return true;

            }

            plugin.handleMessage(sender, plugin.getMessages().getMessageGiven()
                    .replaceAll("%amount%", String.valueOf(amount))
                    .replaceAll("%name%", (isRename ? plugin.getConfiguration().getRenameKeyDisplayName() : plugin.getConfiguration().getLoreKeyDisplayName()))
                    .replaceAll("%player%", player.getName())
            );

            plugin.handleMessage(player, plugin.getMessages().getMessageReceived()
                    .replaceAll("%amount%", String.valueOf(amount))
                    .replaceAll("%name%", (isRename ? plugin.getConfiguration().getRenameKeyDisplayName() : plugin.getConfiguration().getLoreKeyDisplayName()))
            );
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Returning null lets Bukkit fall back to its default completion rather than offering
        // nothing.
        if (!sender.hasPermission("renamegui.admin")) return null;

        if (args.length == 1) return StringUtil.copyPartialMatches(args[0], Arrays.asList("give", "reload"), new ArrayList<>());
        if (args.length == 2 && args[0].equalsIgnoreCase("give")) return StringUtil.copyPartialMatches(args[1], getOnlineNames(), new ArrayList<>());
        // Types are offered only when the name matches an online player exactly, case included.
        if (args.length == 3 && args[0].equalsIgnoreCase("give") && getOnlineNames().contains(args[1])) return StringUtil.copyPartialMatches(args[2], Arrays.asList("rename", "lore"), new ArrayList<>());
        if (args.length == 4 && args[0].equalsIgnoreCase("give") && getOnlineNames().contains(args[1]) && Arrays.asList("rename", "lore").contains(args[2])) return StringUtil.copyPartialMatches(args[3], getNumbers(), new ArrayList<>());

        return null;
    }

    private void sendHelp(CommandSender sender) {
        for (String m : plugin.getMessages().getHelp()) sender.sendMessage(m);

    }

    /**
     * Only null slots count, and storage contents leave out armour and off-hand slots.
     */
    private boolean hasAvailableSlots(Player player, int amount) {
        int slots = 0;
        for (ItemStack item : player.getInventory().getStorageContents())
            if (item == null) slots++;

        return (slots >= amount);

    }

    private List<String> getOnlineNames() {
        final List<String> players = new ArrayList<>();
        Bukkit.getOnlinePlayers().forEach(online -> players.add(online.getName()));
        return players;

    }

    /**
     * Suggestions run from 1 to 64 inclusive; onCommand still accepts any integer typed.
     */
    private List<String> getNumbers() {
        final List<String> numbers = new ArrayList<>();
        for (int x = 1; x < 65; x++)
            numbers.add(String.valueOf(x));

        return numbers;
    }
}
