package com.cydaza.client.ping;

/**
 * Ping tracking:
 *
 *  - The current ping updates once per second from the latest pending
 *    latency value.
 *  - The average samples the current ping once per second and averages
 *    those samples across a rolling window.
 *  - The average value only refreshes every 30 seconds.
 *
 * Samples are committed on second boundaries (driven by tick()), not on the
 * moments a packet arrives.
 */
public final class PingTracker {

    private static final long PING_INTERVAL_MS = 1000L;
    private static final long AVG_INTERVAL_MS = 30_000L;
    private static final int AVG_WINDOW = 30; // ~30 seconds of history

    private static long lastPingCommitMs = 0L;
    private static long lastAvgCommitMs = 0L;
    private static boolean started = false;

    // The once-per-second ping state the HUD displays.
    private static int current = 0;
    // Latest latency value, folded in when we commit a sample.
    private static int pending = 0;

    // Rolling average over the last AVG_WINDOW once-per-second samples.
    private static int average = 0;

    // Ring buffer of the once-per-second samples.
    private static final int[] hist = new int[AVG_WINDOW];
    private static int histCount = 0;
    private static int histIdx = 0;
    private static long histSum = 0L;

    // nanoTime of the last received packet; negative = none yet.
    private static long lastRecvNano = -1L;

    /** Called every client tick with the tab-list latency (negative if unknown). */
    public static void tick(int tabLatency) {
        // A negative latency keeps the previous pending value, which may come from a packet gap.
        if (tabLatency >= 0) pending = tabLatency;

        long now = System.currentTimeMillis();

        // Once-per-second ping sample.
        if (!started || now - lastPingCommitMs >= PING_INTERVAL_MS) {
            lastPingCommitMs = now;
            started = true;

            current = Math.max(0, pending);

            // Add the sample to the rolling window.
            if (histCount < AVG_WINDOW) {
                // histIdx stays 0 while filling, so overwriting later starts at the oldest slot.
                hist[histCount++] = current;
                histSum += current;
            } else {
                // Subtract the evicted sample so histSum always equals the buffer's contents.
                histSum -= hist[histIdx];
                hist[histIdx] = current;
                histSum += current;
                histIdx = (histIdx + 1) % AVG_WINDOW;
            }
        }

        // Average only refreshes every 30 seconds.
        if (histCount > 0 && (lastAvgCommitMs == 0L || now - lastAvgCommitMs >= AVG_INTERVAL_MS)) {
            lastAvgCommitMs = now;
            // Integer division truncates: samples 40, 41, 41 give 122 / 3 = 40.
            average = (int) (histSum / histCount);
        }
    }

    /** Record that we sent a keep-alive back to the server. */
    public static void onKeepAliveSent() {
        // No-op.
    }

    /** Called when the server sends us a keep-alive or ping packet. */
    public static void onKeepAliveRecv() {
        long now = System.nanoTime();
        // The first packet only sets the baseline; no gap is recorded yet.
        if (lastRecvNano > 0) {
            // Gap in ms since the previous packet arrived.
            long gapMs = (now - lastRecvNano) / 1_000_000L;
            // Zero gaps and gaps of 2000 ms or more are dropped, leaving pending unchanged.
            if (gapMs > 0 && gapMs < 2000) {
                pending = (int) gapMs;
            }
        }
        lastRecvNano = now;
    }

    /** Current ping value for the 1-second-smoothed readout. */
    public static int getPing(int fallbackTabLatency) {
        return current;
    }

    /** Rolling average of the 1-second samples (refreshes every 30s). */
    public static int getAverage() { return average; }

    /**
     * True from the first average commit until reset().
     */
    public static boolean hasAverage() { return lastAvgCommitMs > 0L; }

    /** Resets all tracking state. */
    public static void reset() {
        lastPingCommitMs = 0L;
        lastAvgCommitMs = 0L;
        started = false;
        current = 0;
        pending = 0;
        average = 0;
        histCount = 0;
        histIdx = 0;
        histSum = 0L;
        lastRecvNano = -1L;
    }
}
