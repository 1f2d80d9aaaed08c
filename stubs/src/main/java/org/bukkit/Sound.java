// Stand-in for Bukkit 1.16.5's org.bukkit.Sound: only the sounds that config.yml names.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP,
    ENTITY_ITEM_PICKUP,
    ENTITY_ITEM_BREAK
}
