// Stand-in for Minecraft 1.20.1 (the host): a world, only passed along to recipes.
package net.minecraft.world.level;

public class Level {
}
