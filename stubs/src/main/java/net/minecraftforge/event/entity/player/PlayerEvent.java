// Stand-in for Forge 47 (the host): an event about a player, and the mining speed event.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    /** Posted while a player mines, with the speed the held tool gives; listeners may set a new one. */
    public static class BreakSpeed extends PlayerEvent {
        private final float originalSpeed;
        private float newSpeed;

        public BreakSpeed(Player player, float originalSpeed) {
            super(player);
            this.originalSpeed = originalSpeed;
            this.newSpeed = originalSpeed;
        }

        public float getOriginalSpeed() {
            return originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }
}
