/*
 * Client entry point that loads the HUD settings, clears TickEstimator, registers HudDrawer.draw
 * as a HUD element and hooks the end of every client tick to feed TickEstimator and PingTracker.
 * Drawing and sampling run on separate paths that meet only through the static state of those
 * classes, which the tick hook updates and each draw reads.
 */
package com.cydaza.client;

import com.cydaza.client.config.HudSettings;
import com.cydaza.client.hud.HudDrawer;
import com.cydaza.client.ping.PingTracker;
import com.cydaza.client.tps.TickEstimator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class SuppHudClient implements ClientModInitializer {
    public static final String MODID = "cydaza";
    public static final Logger log = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitializeClient() {
        // Runs before the HUD element and tick hook are registered, so HudSettings.conf holds the
        // file's values before any draw or tick reads it.
        HudSettings.load();
        TickEstimator.reset();

        // The element is registered under the id made from MODID and "main".
        HudElementRegistry.addLast(
            class_2960.method_60655(MODID, "main"),
            HudDrawer::draw
        );

        // TickEstimator.tick and PingTracker.tick run only while field_1724 is non-null. HudDrawer
        // also skips drawing when it is null.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null) {
                TickEstimator.tick();
                PingTracker.tick(HudDrawer.getPing(client));
            }
        });

        log.info("supplementary hud loaded");
    }
}
