// Stand-in for Forge 47 (the host): posted when an entity is hurt, before armor reduces the amount.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingAmountEvent {
    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity, source, amount);
    }
}
