// Stand-in for Minecraft 1.20.1 (the host): an entity in the world, which can be set on fire.
package net.minecraft.world.entity;

public class Entity {
    private int remainingFireTicks;

    public void m_20254_(int seconds) {
        // Fire protection never shortens it here, unlike the host.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }
}
