// Stand-in for Minecraft 1.20.1 (the host): the game's random source, only passed along to ItemStack.hurt.
package net.minecraft.util;

public interface RandomSource {
}
