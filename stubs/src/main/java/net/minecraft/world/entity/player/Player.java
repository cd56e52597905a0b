// Stand-in for Minecraft 1.20.1 (the host): a player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
}
