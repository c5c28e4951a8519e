/*
 * Reports each incoming server keep-alive and ping packet to PingTracker at the start of its
 * handler, so the tracker can time the gap between consecutive arrivals.
 */
package com.cydaza.client.mixin;

import com.cydaza.client.ping.PingTracker;

import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.protocol.common.ClientboundKeepAlivePacket;
import net.minecraft.network.protocol.common.ClientboundPingPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks incoming keep-alive and ping packets and reports them to PingTracker.
 */
@Mixin(ClientCommonPacketListenerImpl.class)
public class ClientCommonPacketListenerMixin {

    @Inject(method = "handleKeepAlive", at = @At("HEAD"))
    private void onKeepAlive(ClientboundKeepAlivePacket pkt, CallbackInfo ci) {
        // Records the arrival time; a gap of 1 to 1999 ms since the previous arrival becomes the
        // pending ping.
        PingTracker.onKeepAliveRecv();
        PingTracker.onKeepAliveSent();
    }

    /**
     * require = 0 lets the mixin apply without error when no handlePing target is found.
     */
    @Inject(method = "handlePing", at = @At("HEAD"), require = 0)
    private void onPing(ClientboundPingPacket pkt, CallbackInfo ci) {
        PingTracker.onKeepAliveRecv();
        PingTracker.onKeepAliveSent();
    }
}
