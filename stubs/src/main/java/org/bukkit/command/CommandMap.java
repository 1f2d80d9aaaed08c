// Stand-in for Bukkit 1.16.5's org.bukkit.command.CommandMap: only the members that are called.
package org.bukkit.command;

import java.util.List;

public interface CommandMap {

    boolean register(String fallbackPrefix, Command command);

    boolean dispatch(CommandSender sender, String commandLine);

    List<String> tabComplete(CommandSender sender, String commandLine);
}
