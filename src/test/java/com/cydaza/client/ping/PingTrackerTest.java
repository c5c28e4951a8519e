/*
 * Tests PingTracker, which the mod feeds tab-list latency on each client tick and packet timings
 * through mixins. Setup joins a world with an 80 ms tab-list latency, and each test starts after
 * PingTracker.reset(). A value passed to tick shows in getPing only after a later tick, -1 stands
 * for no tab-list reading, and a lone first packet gives no sample.
 */
package com.cydaza.client.ping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.protocol.common.ClientboundKeepAlivePacket;
import net.minecraft.network.protocol.common.ClientboundPingPacket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInClient;

class PingTrackerTest {
    private static class_310 mc;

    @BeforeAll
    static void start() throws Exception {
        mc = StandInClient.joinWorld(80);
        StandInClient.loadMod();
    }

    @BeforeEach
    void reset() {
        PingTracker.reset();
    }

    @Test
    void tabListLatencyShowsInTheLineAfterTheFirstTick() {
        // Before any tick the line reads 0ms in green; one tick brings in the 80 from the tab
        // list, shown in yellow.
        assertTrue(StandInClient.frame().drawn.toString().contains("hud: \"0ms\" #55FF55"));
        ClientTickEvents.END_CLIENT_TICK.fire(mc);
        assertTrue(StandInClient.frame().drawn.toString().contains("hud: \"80ms\" #FFFF55"));
    }

    @Test
    void latencyIsShownAtTheNextCommitAndANegativeOneKeepsThePendingValue() throws Exception {
        PingTracker.tick(50);
        PingTracker.tick(80);
        // 50 becomes the shown value only when the next tick passes 80, so getPing lags one tick
        // behind.
        assertEquals(50, PingTracker.getPing(80));

        PingTracker.tick(-1);
        Thread.sleep(1000);
        PingTracker.tick(-1);
        // Two ticks of -1 a second apart neither replace nor drop the pending 80, which getPing
        // shows afterwards.
        assertEquals(80, PingTracker.getPing(-1));
    }

    @Test
    void firstPacketIsABaselineAndAGapBetweenPacketsThroughTheMixinIsPending() throws Exception {
        ClientCommonPacketListenerImpl listener = new ClientCommonPacketListenerImpl();
        listener.handleKeepAlive(new ClientboundKeepAlivePacket());
        PingTracker.tick(-1);
        // A single keep-alive only sets a baseline, so the value stays 0.
        assertEquals(0, PingTracker.getPing(-1));

        PingTracker.reset();
        listener.handleKeepAlive(new ClientboundKeepAlivePacket());
        Thread.sleep(100);
        // These calls go through the listener, whose injected mixin handlers time the gap between
        // the two packets.
        listener.handlePing(new ClientboundPingPacket());
        PingTracker.tick(-1);
        int ping = PingTracker.getPing(-1);
        // The gap is at least the 100 ms sleep, and the upper bound allows for scheduling delay.
        assertTrue(ping >= 100 && ping < 400, "ping " + ping);
    }

    @Test
    void averageIsSetAtTheFirstSample() {
        assertFalse(PingTracker.hasAverage());
        PingTracker.tick(40);
        assertTrue(PingTracker.hasAverage());
        // After reset the first sample becomes the average in full, 40, with no blending against a
        // zero start.
        assertEquals(40, PingTracker.getAverage());
    }
}
