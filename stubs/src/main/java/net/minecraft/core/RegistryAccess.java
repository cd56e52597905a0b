// Stand-in for Minecraft 1.20.1 (the host): the world's registries, only passed along to recipes.
package net.minecraft.core;

public interface RegistryAccess {
}
