// Stand-in for Minecraft's client player (stubs/).
package net.minecraft;

import java.util.UUID;

public record class_746(UUID uuid) {
    public UUID method_5667() {
        return uuid;
    }
}
