// Empty shell of Minecraft's EntityPlayer: XSeries' ReflectionUtils looks up this field when it
// loads. The stand-in has no Minecraft server behind it.
package net.minecraft.server.v1_16_R3;

public class EntityPlayer {

    public PlayerConnection playerConnection;
}
