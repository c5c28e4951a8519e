/*
 * Holds the HUD options in one static instance, conf, that HudDrawer reads on every draw, and
 * moves it to and from cydaza.json in the loader's config directory as pretty-printed JSON. When
 * no file exists, load writes the current conf out as the default. save writes whatever conf holds
 * at the moment, so callers change conf first and then save.
 */
package com.cydaza.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class HudSettings {

    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    static final Path PATH = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("cydaza.json");

    public boolean on      = true;

    public boolean fps     = true;
    public boolean ping    = true;
    public boolean tps     = true;
    public boolean mspt    = true;

    public int xOff        = 0;
    public int yOff        = 0;
    public float scale     = 1.0f;

    public int color       = 0xFFFFFF;
    public boolean bg      = true;
    /**
     * HudDrawer gives alpha 0xAA to a value whose top byte is zero, so 0x202020 here is drawn as
     * 0xAA202020.
     */
    public int bgColor     = 0xAA000000;
    public boolean colors  = true;

    /**
     * Gson skips static fields by default, so only the instance options appear in the file.
     */
    public static HudSettings conf = new HudSettings();

    public static void load() {
        if (!Files.exists(PATH)) {
            save();
            return;
        }

        try {
            HudSettings loaded = GSON.fromJson(Files.readString(PATH), HudSettings.class);
            // fromJson yields null for empty input, in which case the current conf is kept.
            if (loaded != null) conf = loaded;
        } catch (Exception ignored) {
            // Unreadable or malformed JSON resets conf to defaults in memory only; the file on
            // disk is left as it was.
            conf = new HudSettings();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(conf));
        } catch (Exception ignored) {
        }
    }
}
