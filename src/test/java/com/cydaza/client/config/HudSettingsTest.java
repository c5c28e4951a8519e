/*
 * Tests HudSettings.load by writing JSON to HudSettings.PATH and then reading the static conf that
 * the load fills. Keys in the file override the defaults and absent keys keep them. An empty file
 * leaves the previous values in place, while malformed JSON resets everything to defaults.
 */
package com.cydaza.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class HudSettingsTest {

    private static void loadFrom(String json) throws Exception {
        // The config folder may not exist yet in a fresh game folder, so it is created before the
        // write.
        Files.createDirectories(HudSettings.PATH.getParent());
        Files.writeString(HudSettings.PATH, json);
        HudSettings.load();
    }

    @Test
    void valuesComeFromTheFileAndMissingKeysKeepDefaults() throws Exception {
        // 3368601 is 0x336699 written in decimal, because JSON has no hex numbers.
        loadFrom("{\"fps\": false, \"xOff\": 7, \"scale\": 2.5, \"bgColor\": 3368601}");

        assertFalse(HudSettings.conf.fps);
        assertEquals(7, HudSettings.conf.xOff);
        assertEquals(2.5f, HudSettings.conf.scale);
        assertEquals(0x336699, HudSettings.conf.bgColor);
        // ping and color are absent from the JSON, so these two checks show that the defaults
        // survive.
        assertTrue(HudSettings.conf.ping);
        assertEquals(0xFFFFFF, HudSettings.conf.color);
    }

    @Test
    void anEmptyFileKeepsTheValuesAndAMalformedOneGivesDefaults() throws Exception {
        loadFrom("{\"mspt\": false}");
        loadFrom("");
        // mspt is still false from the load before the empty one, which shows the empty file
        // changed nothing.
        assertFalse(HudSettings.conf.mspt);

        // The JSON breaks off after scale, so parsing fails; mspt returns to true because the
        // whole conf is reset, not kept from the previous load.
        loadFrom("{\"mspt\": false, \"scale\": ");
        assertTrue(HudSettings.conf.mspt);
        assertEquals(1.0f, HudSettings.conf.scale);
    }
}
