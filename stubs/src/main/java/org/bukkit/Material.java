// Stand-in for Bukkit 1.16.5's org.bukkit.Material: only the materials this project and its
// config.yml use, and those a console user tries with.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    BEDROCK,
    DIAMOND_SWORD,
    BOW,
    PAPER,
    BOOK,
    WRITABLE_BOOK,
    NAME_TAG,
    BARRIER,
    PLAYER_HEAD,
    GRAY_STAINED_GLASS_PANE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
