// Stand-in for Bukkit 1.16.5's org.bukkit.inventory.meta.ItemMeta: only the members that are
// called.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Unlike Bukkit's ItemMeta, it extends neither ConfigurationSerializable nor PersistentDataHolder.
 */
public interface ItemMeta extends Cloneable {

    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    void addItemFlags(ItemFlag... itemFlags);

    PersistentDataContainer getPersistentDataContainer();

    ItemMeta clone();
}
