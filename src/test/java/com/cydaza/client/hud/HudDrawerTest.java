/*
 * Tests the HUD line the mod draws, using the text parts and boxes that StandInClient records on a
 * 320-pixel-wide frame with 6 pixels a character. The world is joined once with a 50 ms tab-list
 * latency. Before each test the settings return to their defaults, fps is set to 45 and one client
 * tick is fired, so the ping reading is filled in. Each check reads the records of the second of
 * two frames.
 */
package com.cydaza.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cydaza.client.config.HudSettings;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInClient;

class HudDrawerTest {
    /**
     * All tests share this client, and a test that changes its player or hide flag puts it back.
     */
    private static class_310 mc;

    @BeforeAll
    static void start() throws Exception {
        mc = StandInClient.joinWorld(50);
        StandInClient.loadMod();
    }

    @BeforeEach
    void defaults() {
        HudSettings.conf = new HudSettings();
        mc.fps = 45;
        // Without this tick the ping would read 0ms, as PingTrackerTest shows.
        ClientTickEvents.END_CLIENT_TICK.fire(mc);
    }

    /** Draws two frames, so that the boss bar of the second one follows the line of the first. */
    private static List<String> frame() {
        StandInClient.frame();
        return StandInClient.frame().drawn;
    }

    private static List<String> hud() {
        // Boss bar records are dropped, leaving only what the HUD element drew.
        return frame().stream().filter(d -> d.startsWith("hud")).toList();
    }

    @Test
    void lineShowsReadingsInOrderWithBandColours() {
        // Each part starts where the previous one ended: "FPS: " is 5 characters, so "45" starts
        // at 46 + 30 = 76. The text runs from 46 to 274, and the box adds 6 on each side, so it is
        // 240 wide and centred at 40 on the 320-wide frame.
        assertEquals(List.of(
            "hud: box (40.0, 4.0) to (280.0, 17.0) #AA000000",
            "hud: \"FPS: \" #FFFF55 at (46.0, 6.0)",
            "hud: \"45\" #FFFF55 at (76.0, 6.0)",
            "hud: \"  \" #555555 at (88.0, 6.0)",
            "hud: \"Ping: \" #55FF55 at (100.0, 6.0)",
            "hud: \"50ms\" #55FF55 at (136.0, 6.0)",
            "hud: \"  \" #555555 at (160.0, 6.0)",
            "hud: \"TPS: --\" #AAAAAA at (172.0, 6.0)",
            "hud: \"  \" #555555 at (214.0, 6.0)",
            "hud: \"MSPT: --\" #AAAAAA at (226.0, 6.0)"), hud());

        // With only FPS left, index 2 of the records is still the fps value.
        HudSettings.conf.ping = HudSettings.conf.tps = HudSettings.conf.mspt = false;
        // The pairs sit on either side of each boundary: 60 and 59 mark where green turns yellow,
        // and 30 and 29 where yellow turns red.
        int[][] bands = { { 60, 0x55FF55 }, { 59, 0xFFFF55 }, { 30, 0xFFFF55 }, { 29, 0xFF5555 } };
        for (int[] band : bands) {
            // No tick is fired here, yet the next frame shows the new fps, because it is read at
            // draw time.
            mc.fps = band[0];
            assertTrue(hud().get(2).contains(String.format("\"%d\" #%06X", band[0], band[1])), "fps " + band[0]);
        }
    }

    @Test
    void plainColourAndForcedBackgroundAlpha() {
        HudSettings.conf.colors = false;
        HudSettings.conf.color = 0x123456;
        HudSettings.conf.bgColor = 0x336699;
        List<String> hud = hud();

        // The configured background has no alpha byte, and the box is still drawn with alpha AA.
        assertTrue(hud.get(0).endsWith("#AA336699"));
        assertTrue(hud.get(1).contains("\"FPS: \" #123456"));
        assertTrue(hud.get(5).contains("\"50ms\" #123456"));
        // Separators stay dark grey even with plain colouring.
        assertTrue(hud.get(6).contains("\"  \" #555555"));
    }

    @Test
    void bossBarMovesBelowTheLineWhileItShows() {
        // Alone, the bar spans y 12 to 17; here it moves down by the bottom of the HUD box, 17, to
        // span 29 to 34.
        assertTrue(frame().contains("boss bar: box (69.0, 29.0) to (251.0, 34.0) #FFFF55FF"));

        HudSettings.conf.yOff = 20;
        // Raising yOff by 20 moves the bar 20 further down, to 49.
        assertTrue(frame().contains("boss bar: box (69.0, 49.0) to (251.0, 54.0) #FFFF55FF"));
    }

    @Test
    void nothingDrawnAndBossBarUntouchedWhenOffHiddenWithoutPlayerOrNothingSelected() {
        List<Runnable> cases = List.of(
            () -> HudSettings.conf.on = false,
            () -> mc.field_1690.field_1842 = true,
            () -> mc.field_1724 = null,
            () -> HudSettings.conf.fps = HudSettings.conf.ping = HudSettings.conf.tps = HudSettings.conf.mspt = false);
        for (Runnable hide : cases) {
            // @BeforeEach runs once per test, so defaults() is called by hand to reset every case
            // in the loop.
            defaults();
            // The player is saved so that the case which nulls it can be undone.
            var player = mc.field_1724;
            hide.run();
            // The name is drawn at 148 = 320 / 2 - 12 and the bar stays at y 12 to 17, with no hud
            // records at all.
            assertEquals(List.of(
                "boss bar: \"Boss\" #FFFFFF at (148.0, 3.0)",
                "boss bar: box (69.0, 12.0) to (251.0, 17.0) #FFFF55FF"), frame());
            mc.field_1724 = player;
            mc.field_1690.field_1842 = false;
        }
    }
}
