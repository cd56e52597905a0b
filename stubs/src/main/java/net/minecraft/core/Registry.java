// Stand-in for Minecraft 1.20.1 (the host): a registry, a two-way map between ids and values.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // Overwrites a repeated id or value; the host's registry throws on duplicates.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    public boolean m_7804_(ResourceLocation id) {
        return byId.containsKey(id);
    }
}
