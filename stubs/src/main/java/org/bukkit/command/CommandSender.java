// Stand-in for Bukkit 1.16.5's org.bukkit.command.CommandSender: only the members that are called.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
