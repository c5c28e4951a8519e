// Stand-in for Fabric API's HUD element registry (stubs/): elements are drawn in the order added.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    public static final Map<class_2960, BiConsumer<class_332, class_9779>> elements = new LinkedHashMap<>();

    public static void addLast(class_2960 id, BiConsumer<class_332, class_9779> element) {
        elements.put(id, element);
    }
}
