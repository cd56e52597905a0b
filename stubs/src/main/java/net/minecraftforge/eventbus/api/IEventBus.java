// Stand-in for Forge 47 (the host): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Calls the consumer with every posted event of its parameter's type. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls the object's public @SubscribeEvent methods with every posted event of their parameter's type. */
    void register(Object target);

    /**
     * Returns nothing here; Forge's post returns whether the event was cancelled.
     */
    void post(Event event);
}
