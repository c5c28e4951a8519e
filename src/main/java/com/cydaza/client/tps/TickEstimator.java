/*
 * Keeps up to 24 recent samples of real time elapsed against game ticks advanced, fed once per
 * client tick through tick and onTime, and recomputes a weighted milliseconds-per-tick value and a
 * TPS derived from it after each accepted sample. reset clears the samples and restores 50 and 20
 * with hasData false. HudDrawer only reads the getters.
 */
package com.cydaza.client.tps;

import java.util.ArrayDeque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

// Estimates MSPT and a rough TPS value from how fast the world's game
// time advances in real time. This is only a client-side estimate.

@Environment(EnvType.CLIENT)
public final class TickEstimator {

    private static final int MAX_SAMPLES = 24;

    /**
     * Each entry is {nanoseconds elapsed, game ticks advanced} between two consecutive onTime
     * calls, oldest first.
     */
    private static final ArrayDeque<long[]> samples = new ArrayDeque<>();

    private static long lastNano = 0L;
    /**
     * -1 means no baseline yet, so the first onTime after reset only records a baseline.
     */
    private static long lastGameTime = -1L;

    private static double mspt = 50.0;
    private static double tps = 20.0;
    private static boolean hasData = false;

    private static final double WEIGHT_DECAY = 0.88;

    public static void reset() {
        samples.clear();
        lastNano = 0L;
        lastGameTime = -1L;
        hasData = false;
        mspt = 50.0;
        tps = 20.0;
    }

    public static void onTime(long gt) {
        long now = System.nanoTime();

        if (lastNano != 0L && lastGameTime >= 0L) {
            long nanoDelta = now - lastNano;
            long gtDelta = gt - lastGameTime;

            // A sample is kept only when game time moved forward and the gap is between 0.4 ms and
            // 5 s; since the baseline still moves on below, a long pause yields no sample and does
            // not distort the next one.
            if (
                gtDelta > 0L
             && nanoDelta > 400_000L
             && nanoDelta < 5_000_000_000L
            ) {
                // Once 24 samples are held, the oldest is dropped for each new one.
                if (samples.size() >= MAX_SAMPLES) samples.pollFirst();
                samples.addLast(new long[] { nanoDelta, gtDelta });
                recalc();
            }
        }

        lastNano = now;
        lastGameTime = gt;
    }

    private static void recalc() {
        if (samples.isEmpty()) return;

        double sumNano = 0.0;
        double sumGt = 0.0;
        double w = 1.0;
        double totalW = 0.0;

        // Newer samples get progressively larger weights
        for (long[] s : samples) {
            sumNano += s[0] * w;
            sumGt += s[1] * w;
            totalW += w;
            // Dividing by 0.88 makes each newer sample weigh more, so with 24 samples the newest
            // counts about 19 times as much as the oldest.
            w /= WEIGHT_DECAY;
        }

        if (sumGt <= 0 || totalW <= 0) return;

        // Weighted milliseconds per game tick: 100,000,000 ns over 2 ticks gives 50 ms, and 1000 /
        // 50 then gives a TPS of 20; 60 ms per tick gives about 16.7.
        double avg = (sumNano / 1_000_000.0) / sumGt;
        mspt = class_3532.method_15363((float) avg, 0.4f, 400f);
        tps = class_3532.method_15363((float) (1000.0 / mspt), 0.5f, 20.0f);
        // Becomes true only after the first accepted sample, and only reset clears it.
        hasData = true;
    }

    /** Hands the client world's game time to onTime; does nothing without a world. */
    public static void tick() {
        class_638 world = class_310.method_1551().field_1687;
        if (world != null) onTime(world.method_8510());
    }

    public static double getMspt() {
        return mspt;
    }

    public static double getTps() {
        return tps;
    }

    public static boolean hasData() {
        return hasData;
    }
}
