/*
 * Builds one line of FPS, ping, TPS and MSPT readouts from the current settings, centres it near
 * the top of the screen with an optional background box and scale, and draws it each frame. Ping
 * is the tab-list latency passed through PingTracker, while TPS and MSPT are TickEstimator's
 * latest values. Each reading is styled by a threshold helper unless colouring is off, and the box
 * bottom of each draw is kept for bossBarOffset.
 */
package com.cydaza.client.hud;

import com.cydaza.client.config.HudSettings;
import com.cydaza.client.ping.PingTracker;
import com.cydaza.client.tps.TickEstimator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class HudDrawer {

    /**
     * Top edge of the text before yOff is added: with yOff 0 the text starts at y 6 and its box
     * spans 4 to 17.
     */
    private static final int BASE_Y = 6;

    // Bottom of the background box of the line the last draw drew; 0 when it drew nothing.
    private static int boxBottom = 0;

    public static void draw(class_332 g, class_9779 delta) {
        // Cleared before any early return, so a frame that draws nothing reports an offset of 0.
        boxBottom = 0;
        HudSettings c = HudSettings.conf;
        if (!c.on) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;

        class_5250 line = class_2561.method_43473();
        // Tracks whether a readout is already on the line, so separators go only between readouts
        // and never before the first.
        boolean first = true;

        if (c.fps) {
            int fps = mc.method_47599();
            class_2583 st = fpsStyle(fps, c);
            line.method_10852(part("FPS: ", st));
            line.method_10852(part(String.valueOf(fps), st));
            first = false;
        }

        if (c.ping) {
            if (!first) line.method_10852(sep());
            // The raw latency, -1 when unknown, goes through PingTracker before it is shown and
            // styled.
            int p = PingTracker.getPing(getPing(mc));
            class_2583 st = pingStyle(p, c);
            line.method_10852(part("Ping: ", st));
            line.method_10852(part(p + "ms", st));
            first = false;
        }

        if (c.tps) {
            if (!first) line.method_10852(sep());
            // Until the estimator's first sample, TPS and MSPT show a placeholder in a fixed style
            // instead of the starting values 20 and 50.
            if (TickEstimator.hasData()) {
                double t = TickEstimator.getTps();
                class_2583 st = tpsStyle(t, c);
                line.method_10852(part("TPS: ", st));
                line.method_10852(part(String.format("%.1f", t), st));
            }
            else {
                line.method_10852(part("TPS: --", class_2583.field_24360.method_10977(class_124.field_1080)));
            }
            first = false;
        }

        if (c.mspt) {
            if (!first) line.method_10852(sep());
            if (TickEstimator.hasData()) {
                double m = TickEstimator.getMspt();
                class_2583 st = msptStyle(m, c);
                line.method_10852(part("MSPT: ", st));
                line.method_10852(part(String.format("%.1f", m), st));
            } else {
                line.method_10852(part("MSPT: --", class_2583.field_24360.method_10977(class_124.field_1080)));
            }
        }

        // Nothing selected
        if (line.getString().isEmpty()) return;

        int screenW = g.method_51421();
        int textW = mc.field_1772.method_27525(line);
        // Centred, then shifted by xOff: a 480-wide screen and a 200-wide line give x 140 before
        // the offset.
        int x = (screenW - textW) / 2 + c.xOff;
        int y = BASE_Y + c.yOff;

        // Keep on screen
        y = Math.max(2, y);
        // The upper limit is applied last, so on a screen less than 22 pixels tall it overrides
        // the minimum of 2.
        y = Math.min(y, g.method_51443() - 20);
        // Set before any scale transform, so it is the unscaled box bottom, which bossBarOffset
        // returns.
        boxBottom = y + 11;

        // A scale of exactly 1, or of 0.1 and below, draws at normal size.
        boolean doScale = c.scale != 1.0f && c.scale > 0.1f;

        if (doScale) {
            g.method_51448().pushMatrix();
            // Translating to the point (x + textW/2, y + 4.5), scaling, then translating back
            // scales the box and text about that point, so they stay centred rather than growing
            // from the origin.
            float cx = (x + textW * 0.5f);
            float cy = (y + 4.5f);
            g.method_51448().translate(cx, cy);
            g.method_51448().scale(c.scale, c.scale);
            g.method_51448().translate(-cx, -cy);
        }

        if (c.bg) {
            int bg = c.bgColor;
            // A top byte of zero gets alpha 0xAA; any nonzero alpha is kept as set.
            if ((bg >>> 24) == 0) bg |= 0xAA000000;
            // The box reaches 6 past the text on each side and 2 above it.
            g.method_25294(x - 6, y - 2, x + textW + 6, boxBottom, bg);
        }

        g.method_51439(mc.field_1772, line, x, y, 0xFFFFFFFF, true);

        // Pop scaling transform
        if (doScale) g.method_51448().popMatrix();
    }

    /**
     * How far the boss bar moves down to clear the line: the bottom of its box from the last draw,
     * or 0 when that draw drew nothing. It stays the same until the next draw.
     */
    public static int bossBarOffset() {
        return boxBottom;
    }

    private static class_5250 part(String s, class_2583 style) {
        return class_2561.method_43470(s).method_10862(style);
    }

    /**
     * Two spaces in a fixed style whether or not colours are on.
     */
    private static class_5250 sep() {
        return class_2561
            .method_43470("  ")
            .method_10862(
                class_2583.field_24360.method_10977(class_124.field_1063)
            );
    }

    /** The player's tab-list latency, which the tick hook hands to PingTracker. */
    public static int getPing(class_310 mc) {
        class_634 conn = mc.method_1562();
        if (conn == null || mc.field_1724 == null) return -1;
        class_640 info = conn.method_2871(mc.field_1724.method_5667());
        // With no connection or no entry for this id, the latency reads -1: unknown to PingTracker.
        return info == null ? -1 : info.method_2959();
    }

    /**
     * With colours off every helper returns the user's color; otherwise 60 FPS or more gets the
     * first style, 30 to 59 the second, and below 30 the third.
     */
    private static class_2583 fpsStyle(int v, HudSettings c) {
        if (!c.colors) return class_2583.field_24360.method_36139(c.color);
        if (v >= 60) return class_2583.field_24360.method_10977(class_124.field_1060);
        if (v >= 30) return class_2583.field_24360.method_10977(class_124.field_1054);
        return class_2583.field_24360.method_10977(class_124.field_1061);
    }

    /**
     * Lower is better here: 45 ms gets the first style, 100 ms the second, and anything above 140
     * ms the third.
     */
    private static class_2583 pingStyle(int v, HudSettings c) {
        if (!c.colors) return class_2583.field_24360.method_36139(c.color);
        if (v <= 70) {
            return class_2583.field_24360.method_10977(class_124.field_1060);
        }
        if (v <= 140) {
            return class_2583.field_24360.method_10977(class_124.field_1054);
        }
        return class_2583.field_24360.method_10977(class_124.field_1061);
    }

    /**
     * An estimate of 16.7 falls between 15 and 19.4 and gets the middle style.
     */
    private static class_2583 tpsStyle(double v, HudSettings c) {
        if (!c.colors) return class_2583.field_24360.method_36139(c.color);
        if (v >= 19.4) return class_2583.field_24360.method_10977(class_124.field_1060);
        if (v >= 15.0) return class_2583.field_24360.method_10977(class_124.field_1054);
        return class_2583.field_24360.method_10977(class_124.field_1061);
    }

    /**
     * The limits sit around 50 ms, the time one tick takes at 20 ticks per second (1000 / 20).
     */
    private static class_2583 msptStyle(double v, HudSettings c) {
        if (!c.colors) return class_2583.field_24360.method_36139(c.color);
        if (v <= 42.0) return class_2583.field_24360.method_10977(class_124.field_1060);
        if (v <= 52.0) return class_2583.field_24360.method_10977(class_124.field_1054);
        return class_2583.field_24360.method_10977(class_124.field_1061);
    }
}
