// Stand-in for Bukkit 1.16.5's org.bukkit.ChatColor: only stripColor, handed on to bungeecord-chat.
package org.bukkit;

public enum ChatColor {
    ;

    public static String stripColor(String input) {
        return net.md_5.bungee.api.ChatColor.stripColor(input);
    }
}
