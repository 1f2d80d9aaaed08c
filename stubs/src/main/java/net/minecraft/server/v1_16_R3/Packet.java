// Empty shell of Minecraft's Packet, which XSeries' ReflectionUtils looks up when it loads.
package net.minecraft.server.v1_16_R3;

public interface Packet {
}
