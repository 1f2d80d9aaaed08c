// Stand-in for Bukkit 1.16.5's org.bukkit.event.Listener.
package org.bukkit.event;

public interface Listener {
}
