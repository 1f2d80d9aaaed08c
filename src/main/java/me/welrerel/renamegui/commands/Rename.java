/*
 * Handles the rename command for players, checking in turn that the sender is a player, gave no
 * arguments, has renamegui.rename, holds something in the main hand and, unless it may bypass,
 * holds no blacklisted material. The first failed check sends its message and ends the command. An
 * item that passes is either queued for a chat rename in the plugin's DataChat list or opened in
 * an anvil menu, as the configuration's anvil setting decides.
 */
package me.welrerel.renamegui.commands;

import me.welrerel.renamegui.RenameGUI;
import me.welrerel.renamegui.data.DataChat;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Rename extends Command {

    private final RenameGUI plugin;
    /**
     * The registered label also becomes the usage text, so a label of nm gives /nm.
     */
    public Rename(RenameGUI plugin, String command) {
        super(command);
        this.plugin = plugin;
        setDescription("Rename the item in your hand.");
        setUsage(String.format("/%s", command));

    }

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.handleMessage(sender, plugin.getMessages().getMessageFromConsole());
            return true;
        }
        final Player player = (Player) sender;

        // Any argument at all is rejected.
        if (args.length > 0) {
            plugin.handleMessage(player, plugin.getMessages().getMessageArguments());
            return true;
        }

        // The argument check runs first, so a player without permission who types arguments gets
        // the arguments message, not the permission one.
        if (!player.hasPermission("renamegui.rename")) {
            plugin.handleMessage(player, plugin.getMessages().getMessageNotPermission());
            return true;
        }

        final ItemStack item = player.getInventory().getItemInMainHand();

        if (item.getType() == XMaterial.AIR.parseMaterial()) {
            plugin.handleMessage(player, plugin.getMessages().getMessageEmpty());
            return true;
        }

        // As in Lore, the material blacklist can be bypassed with renamegui.bypass.words.
        if (plugin.isBlacklisted(item) && !player.hasPermission("renamegui.bypass.words")) {
            plugin.handleMessage(player, plugin.getMessages().getMessageMaterial());
            return true;
        }

        if (!plugin.getConfiguration().isAnvilGUI()) {
            plugin.handleMessage(player, plugin.getMessages().getChatRename());
            // The player's next chat message names the item in the main hand.
            plugin.getDataChats().add(new DataChat(player.getUniqueId(), null, item, true, false));
            return true;

        }
        plugin.openMenu(player, item, true, false, null);

        // Every branch returns true, so Bukkit never prints the usage line after a refusal.
        return true;
    }
}
