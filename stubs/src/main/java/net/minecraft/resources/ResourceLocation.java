// Stand-in for Minecraft 1.20.1 (the host): a namespaced id, "ns:path", "minecraft" when none is given.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        // Accepts any characters and gives ":path" an empty namespace; the host throws on bad
        // characters and gives minecraft.
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String m_135815_() {
        return path;
    }

    public String m_135827_() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
