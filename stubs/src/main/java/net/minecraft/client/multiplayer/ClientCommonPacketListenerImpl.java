// Stand-in for Minecraft's client packet listener (stubs/): the packet handlers the mixins hook,
// with the applied mixins run at HEAD and RETURN.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.ClientboundKeepAlivePacket;
import net.minecraft.network.protocol.common.ClientboundPingPacket;

import standin.StandInClient;

public class ClientCommonPacketListenerImpl {
    public void handleKeepAlive(ClientboundKeepAlivePacket packet) {
        StandInClient.inject("handleKeepAlive", "HEAD", packet);
        StandInClient.inject("handleKeepAlive", "RETURN", packet);
    }

    public void handlePing(ClientboundPingPacket packet) {
        StandInClient.inject("handlePing", "HEAD", packet);
        StandInClient.inject("handlePing", "RETURN", packet);
    }
}
