// Stand-in for Bukkit 1.16.5's org.bukkit.plugin.Plugin: only the members that are called.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    Server getServer();
}
