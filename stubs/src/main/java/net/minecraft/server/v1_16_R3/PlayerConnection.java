// Empty shell of Minecraft's PlayerConnection: XSeries' ReflectionUtils looks up this method when
// it loads. The stand-in has no Minecraft server behind it.
package net.minecraft.server.v1_16_R3;

public class PlayerConnection {

    public void sendPacket(Packet packet) {
    }
}
