// Stand-in for Fabric API's client tick events (stubs/): END_CLIENT_TICK only.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_310;

public final class ClientTickEvents {
    /** Fired by the stand-in client with the client after each client tick. */
    public static final Event END_CLIENT_TICK = new Event();

    public static final class Event {
        public final List<Consumer<class_310>> listeners = new ArrayList<>();

        public void register(Consumer<class_310> listener) {
            listeners.add(listener);
        }

        public void fire(class_310 client) {
            listeners.forEach(l -> l.accept(client));
        }
    }
}
