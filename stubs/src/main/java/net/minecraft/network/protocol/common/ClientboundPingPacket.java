// Stand-in for Minecraft's ping packet (stubs/).
package net.minecraft.network.protocol.common;

public class ClientboundPingPacket {
}
