// Stand-in for Forge 47 (the host): entries of a mod kept until the register is handed the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String modId;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    /** Puts every entry into the registry, as the host does for the mod bus's registration. */
    public void register(IEventBus modBus) {
        // Ignores the bus and registers at once; Forge waits for the bus's RegisterEvent.
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            registry.register(object.id(), value);
            object.fill(value);
        });
    }
}
