// Stand-in for Bukkit 1.16.5's org.bukkit.event.Event: the base of every event.
package org.bukkit.event;

public abstract class Event {
}
