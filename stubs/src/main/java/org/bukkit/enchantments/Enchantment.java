// Stand-in for Bukkit 1.16.5's org.bukkit.enchantments.Enchantment: only the enchantments used.
package org.bukkit.enchantments;

public abstract class Enchantment {

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("protection") {
    };
    public static final Enchantment ARROW_INFINITE = new Enchantment("infinity") {
    };

    private final String key;

    protected Enchantment(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Just the key, where Bukkit gives Enchantment[key, name].
        return key;
    }
}
