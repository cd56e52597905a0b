// Stand-in for Forge 47 (the host): the event Forge posts when a player's item breaks; the example posts none.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerDestroyItemEvent extends PlayerEvent {
    public PlayerDestroyItemEvent(Player player) {
        super(player);
    }
}
