// Stand-in for Bukkit 1.16.5's org.bukkit.command.SimpleCommandMap: commands by lower-case name;
// a line is split on spaces into its label and arguments.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {

    private final Map<String, Command> knownCommands = new HashMap<>();

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        // Only the bare name is registered; Bukkit also registers prefix:name, so such lines are
        // unknown here.
        String name = command.getName().toLowerCase(Locale.ROOT);
        return knownCommands.putIfAbsent(name, command) == null;
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        Command command = knownCommands.get(parts[0].toLowerCase(Locale.ROOT));
        if (command == null) return false;
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        Command command = knownCommands.get(parts[0].toLowerCase(Locale.ROOT));
        // A line without a space gives null here, where Bukkit completes command names.
        if (command == null || parts.length == 1) return null;
        return command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
}
