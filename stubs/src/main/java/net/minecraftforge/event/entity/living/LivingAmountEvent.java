// Stand-in for Forge 47 (the host): the damage source and amount that LivingHurtEvent and LivingDamageEvent
// both carry. The two stay siblings, so the bus hands each only to its own listeners.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

abstract class LivingAmountEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;

    LivingAmountEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
