// Stand-in client program (stubs/): it plays the game's and Fabric Loader's part towards this mod
// and no more. It loads the mod from fabric.mod.json, runs the @Inject handlers of the mixins that
// the mod's mixin config lists at HEAD and RETURN of the stand-in target methods, and runs client
// ticks, frames and packets in real time, printing once a second what the last frame drew.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.protocol.common.ClientboundKeepAlivePacket;
import net.minecraft.network.protocol.common.ClientboundPingPacket;

import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class StandInClient {
    private static final long SECOND = 1_000_000_000L;
    /** Frames are paced at 60 a second, as on a screen with vsync. */
    private static final long FRAME = SECOND / 60;

    private record Handler(Object mixin, Method method, String target, String at) {}

    private static final List<Handler> handlers = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: <game folder> <seconds> <tab-list latency ms|none> <tick rate> <packet interval ms>");
            System.exit(2);
        }
        System.setProperty("standin.gameDir", args[0]);
        long length = (long) (Double.parseDouble(args[1]) * SECOND);
        long tick = SECOND / Integer.parseInt(args[3]);
        long packet = Long.parseLong(args[4]) * 1_000_000L;
        class_310 mc = joinWorld(args[2].equals("none") ? -1 : Integer.parseInt(args[2]));
        loadMod();

        ClientCommonPacketListenerImpl listener = new ClientCommonPacketListenerImpl();
        long now = System.nanoTime();
        long end = now + length, nextTick = now, nextFrame = now, nextPacket = now + packet, nextSecond = now + SECOND;
        int frames = 0, seconds = 0;
        boolean keepAlive = true;
        class_332 last = null;
        for (;;) {
            now = System.nanoTime();
            if (now >= nextTick) {
                nextTick += tick;
                mc.field_1687.gameTime++;
                ClientTickEvents.END_CLIENT_TICK.fire(mc);
            }
            if (now >= nextPacket) {
                nextPacket += packet;
                if (keepAlive) listener.handleKeepAlive(new ClientboundKeepAlivePacket());
                else listener.handlePing(new ClientboundPingPacket());
                keepAlive = !keepAlive;
            }
            if (now >= nextFrame) {
                nextFrame += FRAME;
                last = frame();
                frames++;
            }
            if (now >= nextSecond) {
                nextSecond += SECOND;
                mc.fps = frames;
                frames = 0;
                System.out.printf("[%ds] game time %d%n", ++seconds, mc.field_1687.gameTime);
                last.drawn.forEach(d -> System.out.println("  " + d));
            }
            if (now >= end) return;
            Thread.sleep(1);
        }
    }

    /** Puts a player into a world on a connection; a negative latency leaves it off the tab list. */
    public static class_310 joinWorld(int latency) {
        class_310 mc = class_310.method_1551();
        mc.field_1724 = new class_746(UUID.randomUUID());
        mc.field_1687 = new class_638();
        mc.connection = new class_634();
        if (latency >= 0) mc.connection.tabList.put(mc.field_1724.method_5667(), new class_640(latency));
        return mc;
    }

    /** Reads fabric.mod.json from the classpath, applies its client mixins, starts its client entrypoints. */
    public static void loadMod() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement name : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(name.getAsString());
            for (JsonElement mixin : config.getAsJsonArray("client")) {
                addMixin(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
            }
        }
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Object init = Class.forName(entry.getAsString()).getConstructor().newInstance();
            ((ClientModInitializer) init).onInitializeClient();
        }
    }

    /** Draws one 320x240 frame: the boss bar overlay, then every HUD element. */
    public static class_332 frame() {
        class_332 g = new class_332(320, 240);
        g.layer = "boss bar";
        new BossHealthOverlay().extractRenderState(g);
        g.layer = "hud";
        HudElementRegistry.elements.values().forEach(e -> e.accept(g, new class_9779()));
        return g;
    }

    /** Runs the handlers injected at this point of a stand-in target method, with its arguments. */
    public static void inject(String target, String at, Object... args) {
        for (Handler h : handlers) {
            if (!h.target.equals(target) || !h.at.equals(at)) continue;
            Object[] call = Arrays.copyOf(args, args.length + 1);
            call[args.length] = new CallbackInfo(target, false);
            try {
                h.method.invoke(h.mixin, call);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void addMixin(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object mixin = constructor.newInstance();
        for (Method m : type.getDeclaredMethods()) {
            Inject inject = m.getAnnotation(Inject.class);
            if (inject == null) continue;
            m.setAccessible(true);
            for (String target : inject.method()) {
                for (At at : inject.at()) handlers.add(new Handler(mixin, m, target, at.value()));
            }
        }
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStream in = StandInClient.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new FileNotFoundException(resource);
            return JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
    }
}
