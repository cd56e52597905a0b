// Stand-in for Minecraft 1.20.1 (the host): a living entity, with a held item, four armor slots and effects.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private ItemStack mainHandItem = ItemStack.f_41583_;

    public ItemStack m_21205_() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }

    public Iterable<ItemStack> m_6168_() {
        return armor;
    }

    /** Puts on an armor piece; slot 0 is the feet, 3 the head. */
    public void setArmor(int slot, ItemStack stack) {
        armor.set(slot, stack);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces a same-type effect here; the host merges the two.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffects() {
        return activeEffects;
    }
}
