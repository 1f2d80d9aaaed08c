// Stand-in for Bukkit 1.16.5's org.bukkit.command.Command: a name, a description and a usage;
// tab completion falls back to the names of online players.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public abstract class Command {

    private final String name;
    protected String description = "";
    protected String usageMessage;

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) names.add(player.getName());
        // Unlike Bukkit, the matches aren't sorted and hidden players aren't left out, and no
        // arguments throws here, where Bukkit gives an empty list.
        return StringUtil.copyPartialMatches(args[args.length - 1], names, new ArrayList<>());
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setDescription(String description) {
        this.description = description;
        return this;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage;
        return this;
    }
}
