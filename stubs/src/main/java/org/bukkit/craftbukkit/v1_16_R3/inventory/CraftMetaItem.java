// Stand-in for CraftBukkit's CraftMetaItem: a name, lore, enchantments, flags and persistent
// data (read back only as the type it was stored as), compared as a whole.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class CraftMetaItem implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Map<NamespacedKey, Object> data = new HashMap<>();

    public static ItemMeta of(Material type) {
        return type == Material.PLAYER_HEAD ? new CraftMetaSkull() : new CraftMetaItem();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // ignoreLevelRestriction is ignored and any level stored, whereas CraftBukkit returns
        // false for a level outside the enchantment's range unless told to ignore it.
        return !Objects.equals(enchantments.put(ench, level), level);
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(flags, itemFlags);
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return new PersistentDataContainer() {
            @Override
            public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
                // The type is ignored and the value stored as given, where CraftBukkit converts it
                // to the type's primitive form.
                data.put(key, value);
            }

            @Override
            public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
                return type.getComplexType().isInstance(data.get(key));
            }

            @Override
            public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
                // A value stored as another type gives null here; CraftBukkit throws
                // IllegalArgumentException instead.
                return has(key, type) ? type.getComplexType().cast(data.get(key)) : null;
            }
        };
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem clone = (CraftMetaItem) super.clone();
            clone.lore = getLore();
            clone.enchantments = new LinkedHashMap<>(enchantments);
            clone.flags = EnumSet.copyOf(flags);
            clone.data = new HashMap<>(data);
            return clone;
        } catch (CloneNotSupportedException exception) {
            throw new Error(exception);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || object.getClass() != getClass()) return false;
        CraftMetaItem other = (CraftMetaItem) object;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && enchantments.equals(other.enchantments) && flags.equals(other.flags) && data.equals(other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchantments, flags, data);
    }
}
