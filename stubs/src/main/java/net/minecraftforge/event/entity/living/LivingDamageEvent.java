// Stand-in for Forge 47 (the host): posted after LivingHurtEvent, with the damage about to be taken.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDamageEvent extends LivingAmountEvent {
    public LivingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity, source, amount);
    }
}
