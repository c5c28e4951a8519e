// Stand-in for Minecraft's keep-alive packet (stubs/).
package net.minecraft.network.protocol.common;

public class ClientboundKeepAlivePacket {
}
