// Stand-in for Minecraft 1.20.1 (the host): a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
}
