// Stand-in for Minecraft's client connection (stubs/): the tab list, by player id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    public final Map<UUID, class_640> tabList = new HashMap<>();

    public class_640 method_2871(UUID id) {
        return tabList.get(id);
    }
}
