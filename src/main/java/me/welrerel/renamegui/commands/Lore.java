/*
 * Handles the lore command for the item in the player's main hand. It checks the sender type,
 * permission, an empty hand and the material blacklist, in that order, before choosing an editor.
 * Items that already carry lore always go to the viewer GUI. Items without lore need the plain
 * lore permission and then go to the viewer when it is forced, else to a chat prompt, else to the
 * anvil menu. Any argument only brings an error message, and every path returns true.
 */
package me.welrerel.renamegui.commands;

import me.welrerel.renamegui.RenameGUI;
import me.welrerel.renamegui.data.DataChat;
import me.welrerel.renamegui.gui.GUI;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Lore extends Command {

    private final RenameGUI plugin;
    public Lore(RenameGUI plugin, String command) {
        super(command);
        this.plugin = plugin;
        setDescription("Add / move / remove the lore from your item.");
        setUsage(String.format("/%s", command));

    }

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.handleMessage(sender, plugin.getMessages().getMessageFromConsole());
            return true;
        }
        final Player player = (Player) sender;

        if (args.length == 0) {
            // Either permission passes here, but editlore alone only reaches items that already
            // have lore, since the no-lore branch below asks for the lore permission itself.
            if (!player.hasPermission("renamegui.lore") && !player.hasPermission("renamegui.editlore")) {
                plugin.handleMessage(player, plugin.getMessages().getMessageNotPermission());
                return true;
            }

            if (player.getInventory().getItemInMainHand().getType() == XMaterial.AIR.parseMaterial()) {
                plugin.handleMessage(player, plugin.getMessages().getMessageEmpty());
                return true;
            }

            // The bypass checked here is the words bypass, so a holder of it may also edit
            // blacklisted materials.
            if (plugin.isBlacklisted(player.getInventory().getItemInMainHand()) && !player.hasPermission("renamegui.bypass.words")) {
                plugin.handleMessage(player, plugin.getMessages().getMessageMaterial());
                return true;
            }

            final ItemStack item = player.getInventory().getItemInMainHand();

            if (item.getItemMeta() == null || !item.getItemMeta().hasLore()) {
                if (!player.hasPermission("renamegui.lore")) {
                    plugin.handleMessage(player, plugin.getMessages().getMessageNoLore());
                    return true;
                }

                if (plugin.getConfiguration().forceLoreViewer()) {
                    new GUI(plugin, player, item, false,0);

                    return true;
                }

                if (!plugin.getConfiguration().isAnvilGUI()) {
                    plugin.handleMessage(player, plugin.getMessages().getChatLore());
                    // The pending entry is stored under the player's UUID, which is how
                    // getDataChat finds it again when the chat message arrives.
                    plugin.getDataChats().add(new DataChat(player.getUniqueId(), null, player.getInventory().getItemInMainHand(), false, false));
                    return true;

                }
                // Lore mode with no key, so closing the anvil without finishing gives nothing
                // back.
                plugin.openMenu(player, item, false, false, null);

                return true;
            } else {
                new GUI(plugin, player, item, false, 0);

            }


        }

        if (args.length > 0) {
            plugin.handleMessage(player, plugin.getMessages().getMessageArguments());

        }

        return true;
    }
}
