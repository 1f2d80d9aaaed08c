// Stand-in for Bukkit 1.16.5's org.bukkit.scheduler.BukkitTask.
package org.bukkit.scheduler;

public interface BukkitTask {

    void cancel();
}
