// Stand-in for CraftBukkit's CraftMetaSkull: a head's meta, whose skin gui/GUI sets through the
// "profile" field by reflection.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import com.mojang.authlib.GameProfile;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {

    private GameProfile profile;
}
