/*
 * Checks that loading the mod registers one HUD element with the id cydaza:main and one
 * end-of-tick listener, and writes a default HudSettings as JSON to cydaza.json in the config
 * folder.
 */
package com.cydaza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cydaza.client.config.HudSettings;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

import standin.StandInClient;

class SuppHudClientTest {

    @Test
    void startRegistersHudElementAndTickHookAndWritesDefaultSettings() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("cydaza.json");
        // Deleting the file first means the last assertion can only pass if loading wrote the file
        // itself.
        Files.deleteIfExists(file);

        StandInClient.joinWorld(50);
        StandInClient.loadMod();

        // Comparing whole lists shows that cydaza:main is the only registered element, not just
        // one of several.
        assertEquals(List.of(class_2960.method_60655("cydaza", "main")), List.copyOf(HudElementRegistry.elements.keySet()));
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        // Comparing parsed JSON trees ignores formatting, so only a field that differs from a
        // fresh HudSettings fails the check.
        assertEquals(new Gson().toJsonTree(new HudSettings()), JsonParser.parseString(Files.readString(file)));
    }
}
