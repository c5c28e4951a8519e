/*
 * Tests TickEstimator, which turns world game times and the real time between calls into MSPT and
 * TPS. Each test starts after reset(). The first onTime call only records a baseline, and a call
 * whose game time has not moved gives no sample. MSPT is held between 0.4 and 400, and TPS reads
 * as 1000 / MSPT capped at 20.
 */
package com.cydaza.client.tps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInClient;

class TickEstimatorTest {

    @BeforeEach
    void reset() {
        TickEstimator.reset();
    }

    @Test
    void tickHookPacedInRealTimeGivesTpsAndMspt() throws Exception {
        class_310 mc = StandInClient.joinWorld(50);
        StandInClient.loadMod();
        for (int i = 0; i < 8; i++) {
            // Game time must advance before each firing, or the step gives no sample.
            mc.field_1687.gameTime++;
            ClientTickEvents.END_CLIENT_TICK.fire(mc);
            Thread.sleep(100);
        }
        assertTrue(TickEstimator.hasData());
        // Each one-tick step takes a little over the 100 ms sleep, so MSPT lands near 110 and TPS
        // near 9.5, within these tolerances.
        assertEquals(110, TickEstimator.getMspt(), 30);
        assertEquals(9.5, TickEstimator.getTps(), 2.5);
    }

    @Test
    void firstCallIsABaselineAndAStepWithoutGameTimeIsNoSample() throws Exception {
        TickEstimator.onTime(100);
        Thread.sleep(5);
        TickEstimator.onTime(100);
        // The game time stayed at 100, so the second call adds no sample.
        assertFalse(TickEstimator.hasData());

        Thread.sleep(5);
        TickEstimator.onTime(101);
        assertTrue(TickEstimator.hasData());
    }

    @Test
    void msptIsClampedAndTpsNeverReadsAbove20() throws Exception {
        TickEstimator.onTime(0);
        Thread.sleep(2);
        // A million ticks in about 2 ms would be far under 0.4 ms a tick, so MSPT is clamped to
        // 0.4 and TPS is capped at 20 instead of 2500.
        TickEstimator.onTime(1_000_000);
        assertEquals(0.4, TickEstimator.getMspt(), 1e-6);
        assertEquals(20.0, TickEstimator.getTps());

        TickEstimator.reset();
        TickEstimator.onTime(0);
        Thread.sleep(450);
        TickEstimator.onTime(1);
        // One tick in about 450 ms is clamped to 400 MSPT, which gives 1000 / 400 = 2.5 TPS.
        assertEquals(400.0, TickEstimator.getMspt());
        assertEquals(2.5, TickEstimator.getTps());
    }
}
