package com.Syrorix.armorminus.event;

import com.Syrorix.armorminus.config.EquipmentConfig;
import com.Syrorix.armorminus.tier.DurabilityBalance;
import com.Syrorix.armorminus.tier.EquipmentCategory;
import com.Syrorix.armorminus.tier.EquipmentTierHelper;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Event handler for equipment effects based on tier level.
 * 
 * Effects implemented:
 * - Mining speed bonus for tools with a mining bonus
 * - Durability preservation chance helpers
 * - Damage reduction for tiered armor
 * - Bonus damage and status effects for tiered swords
 */
public class EquipmentEventHandler {

    /**
     * Shared across calls; only the durability preservation roll uses it.
     */
    private static final Random RANDOM = new Random();

    /**
     * Applies mining speed bonus to tiered tools.
     * Each tier level adds +20% mining speed, scaled by durability balance.
     * 
     * @param event The break speed event
     */
    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Null guard kept before any item access.
        Player player = event.getEntity();
        
        if (player == null) {
            return;
        }
        
        ItemStack heldItem = player.m_21205_();
        
        if (heldItem.m_41619_()) {
            return;
        }
        
        // Get tier level of held tool
        int tierLevel = EquipmentTierHelper.getTierLevel(heldItem);
        
        // Untiered items (tier 0 or below) leave the break speed untouched.
        if (tierLevel <= 0) {
            return;
        }
        
        EquipmentCategory category = EquipmentCategory.fromItem(heldItem.m_41720_());
        
        // Only apply mining speed to categories with a mining bonus
        if (category != null && category.hasMiningBonus()) {
            // Linear growth with no cap. Tier 5 gives a base of 1.0, which with a multiplier of 1
            // makes speedBonus 2.0, doubling the speed.
            float baseBonus = tierLevel * 0.20f; // +20% per tier
            
            // Apply durability-based multiplier
            float scaledBonus = DurabilityBalance.applyMultiplier(heldItem, baseBonus);
            float speedBonus = 1.0f + scaledBonus;
            
            // Shovels get a reduced mining speed bonus
            if (category == EquipmentCategory.SHOVEL) {
                // Shovels replace the value set above. With the same tier 5 and multiplier 1, this
                // gives 1 + 1/1.5 ≈ 1.67x.
                speedBonus = 1.0f + (scaledBonus / 1.5f);
            }
            
            // Scales the original speed rather than the current new speed, so other handlers'
            // changes to the new speed are overwritten.
            event.setNewSpeed(event.getOriginalSpeed() * speedBonus);
        }
    }

    /**
     * Reduces damage taken for players wearing tiered armor.
     * Each tier level adds +2% damage reduction per piece, scaled by durability balance.
     * Maximum reduction capped at 80%.
     * 
     * @param event The living damage event
     */
    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        // Only players get armor reduction; other living entities take unmodified damage.
        if (event.getEntity() instanceof Player player) {
            float totalReduction = 0f;
            
            // Check all armor slots
            for (ItemStack armor : player.m_6168_()) {
                if (armor.m_41619_()) {
                    continue;
                }
                
                int tierLevel = EquipmentTierHelper.getTierLevel(armor);
                
                if (tierLevel <= 0) {
                    continue;
                }
                
                EquipmentCategory category = EquipmentCategory.fromItem(armor.m_41720_());
                
                // Only apply to categories with a durability bonus
                if (category != null && category.hasDurabilityBonus()) {
                    // Per piece, not per set.
                    float baseReduction = tierLevel * 0.02f; // +2% per tier
                    
                    // Apply durability-based multiplier
                    float scaledReduction = DurabilityBalance.applyMultiplier(armor, baseReduction);
                    totalReduction += scaledReduction;
                }
            }
            
            // Cap at 80% damage reduction
            if (totalReduction > 0) {
                // The cap keeps at least 20% of the damage; without it, a total of 1.0 or more
                // would make damage zero or negative.
                totalReduction = Math.min(totalReduction, 0.8f);
                
                event.setAmount(event.getAmount() * (1.0f - totalReduction));
            }
        }
    }

    /**
     * Applies bonus damage and status effects for tiered swords.
     * 
     * Bonus damage: +0.5 per tier
     * Status effects (if enabled in config):
     * - Tier 1+: Slowness (scales with tier)
     * - Tier 4+: Weakness (scales with tier)
     * - Tier 7+: Poison (scales with tier)
     * - Tier 10+: Fire (scales with tier)
     * 
     * @param event The living hurt event
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Only hits whose attacker is a player are considered; damage from other sources passes
        // through.
        if (event.getSource().m_7639_() instanceof Player player) {
            ItemStack weapon = player.m_21205_();
            
            if (weapon.m_41619_()) {
                return;
            }
            
            // Get tier level of held weapon
            int tierLevel = EquipmentTierHelper.getTierLevel(weapon);
            
            if (tierLevel <= 0) {
                return;
            }
            
            EquipmentCategory category = EquipmentCategory.fromItem(weapon.m_41720_());
            
            // Only apply to swords
            if (category != EquipmentCategory.SWORD) {
                return;
            }
            
            LivingEntity target = event.getEntity();
            
            // Sword effects (only if enabled in config)
            if (EquipmentConfig.COMMON.enableSwordStatusEffects.get()) {
                // Effects are applied before the damage change and are independent of the final
                // amount.
                applySwordEffects(target, tierLevel, weapon);
            }
            
            // Bonus damage of +0.5 per tier, scaled by durability
            float baseBonusDamage = tierLevel * 0.5f;
            float scaledBonusDamage = DurabilityBalance.applyMultiplier(weapon, baseBonusDamage);
            // Added flat after the base damage. Tier 10 at multiplier 1 adds 5.0.
            event.setAmount(event.getAmount() + scaledBonusDamage);
        }
    }

    /**
     * Applies status effects to the target based on sword tier.
     * Effects scale with both tier level (amplifier) and durability (duration).
     * 
     * @param target The entity being hit
     * @param tierLevel The tier level of the sword
     * @param weapon The sword used
     */
    private void applySwordEffects(LivingEntity target, int tierLevel, ItemStack weapon) {
        // One multiplier scales every duration below; the amplifiers depend on tier alone.
        float multiplier = DurabilityBalance.getBonusMultiplier(weapon);
        
        // Tier 1+: Slowness (duration scales with tier and durability quality)
        if (tierLevel >= 1) {
            // Ticks. Tier 7 at multiplier 1 gives 60 + 140 = 200 ticks with amplifier 2; the
            // amplifier stops at 3 from tier 10.
            int duration = (int) ((60 + tierLevel * 20) * multiplier);
            int amplifier = Math.min((tierLevel - 1) / 3, 3);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, amplifier));
        }
        
        // Tier 4+: Weakness
        if (tierLevel >= 4) {
            // Starts at tier 4. Tier 7 gives 40 + 60 = 100 ticks with amplifier 1.
            int duration = (int) ((40 + (tierLevel - 3) * 15) * multiplier);
            int amplifier = Math.min((tierLevel - 4) / 3, 2);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, duration, amplifier));
        }
        
        // Tier 7+: Poison
        if (tierLevel >= 7) {
            // Tier 7 gives 40 ticks with amplifier 0. A small multiplier can truncate this
            // duration to 0.
            int duration = (int) ((30 + (tierLevel - 6) * 10) * multiplier);
            int amplifier = Math.min((tierLevel - 7) / 3, 2);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, duration, amplifier));
        }
        
        // Tier 10+: Fire (in seconds)
        if (tierLevel >= 10) {
            // Integer division runs before the multiply: tiers 10–14 give 3 seconds and tier 15
            // gives 4, at multiplier 1.
            int seconds = (int) ((3 + (tierLevel - 10) / 5) * multiplier);
            // Keeps at least one second of fire even when the multiplier truncates the value to 0.
            seconds = Math.max(1, seconds);
            target.m_20254_(seconds);
        }
    }

    /**
     * Item destruction event listener; intentionally does nothing.
     * 
     * @param event The item destruction event
     */
    @SubscribeEvent
    public void onPlayerDestroyItem(PlayerDestroyItemEvent event) {
    }

    /**
     * Calculates durability preservation chance based on tier level,
     * scaled by the durability balance multiplier.
     * 
     * @param tierLevel The tier level
     * @param stack The equipment stack (for durability quality scaling)
     * @return The preservation chance, capped at 0.8
     */
    public static float getDurabilityPreservationChance(int tierLevel, ItemStack stack) {
        // Base: tier / 15 of 80% (80% at tier 15)
        // Scaled by durability quality
        float multiplier = DurabilityBalance.getBonusMultiplier(stack);
        // At multiplier 1, tier 15 gives 0.8. Higher tiers or multipliers above 1 overshoot and
        // are clamped by the next line.
        float chance = (tierLevel / 15.0f) * 0.8f * multiplier;
        return Math.min(chance, 0.8f); // Cap at 80%
    }

    /**
     * Calculates if durability should be preserved.
     * Uses the durability balance multiplier of the stack.
     * 
     * @param tierLevel The tier level of the equipment
     * @param stack The equipment stack (for durability quality scaling)
     * @return True if durability should be preserved
     */
    public static boolean shouldPreserveDurability(int tierLevel, ItemStack stack) {
        // Non-positive tiers never roll, so there is no negative-chance call.
        if (tierLevel <= 0) {
            return false;
        }
        
        float chance = getDurabilityPreservationChance(tierLevel, stack);
        // A chance of 0.8 preserves durability on about 4 of 5 rolls; nextFloat is in [0,1), so a
        // chance of 0 never preserves.
        return RANDOM.nextFloat() < chance;
    }

    /**
     * Calculates if durability should be preserved (legacy version).
     * 
     * @param tierLevel The tier level of the equipment
     * @return True if durability should be preserved
     */
    @Deprecated
    public static boolean shouldPreserveDurability(int tierLevel) {
        return shouldPreserveDurability(tierLevel, ItemStack.f_41583_);
    }

    /**
     * Adds tier tooltip to tiered items.
     * 
     * @param event The item tooltip event
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        
        // Empty stacks carry no tier.
        if (stack.m_41619_()) {
            return;
        }
        
        int tierLevel = EquipmentTierHelper.getTierLevel(stack);
        
        if (tierLevel <= 0) {
            return;
        }
        
        List<Component> tooltip = event.getToolTip();
        
        // Add tier information with color coding
        ChatFormatting tierColor = getTierColor(tierLevel);
        // Appended at the end, after any lines already in the list.
        tooltip.add(Component.m_237113_("Tier " + tierLevel).m_130940_(tierColor));
    }

    /**
     * Gets the color for a tier level.
     * 
     * @param tierLevel The tier level
     * @return The chat formatting color
     */
    private ChatFormatting getTierColor(int tierLevel) {
        // The checks run from highest to lowest, so each tier takes the first threshold it meets;
        // reordering them would change the colours.
        if (tierLevel >= 10) {
            return ChatFormatting.GOLD;
        } else if (tierLevel >= 7) {
            return ChatFormatting.LIGHT_PURPLE;
        } else if (tierLevel >= 4) {
            return ChatFormatting.DARK_PURPLE;
        } else if (tierLevel >= 2) {
            return ChatFormatting.GREEN;
        } else {
            return ChatFormatting.YELLOW;
        }
    }

    /**
     * Converts a number to Roman numerals (1-5); other numbers are returned as plain digits.
     * 
     * @param number The number to convert
     * @return The Roman numeral string
     */
    private String romanNumeral(int number) {
        return switch (number) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            // Numbers outside 1–5, including 0 and negatives, fall back to plain digits.
            default -> String.valueOf(number);
        };
    }

    /**
     * Registers the event handler on the Forge event bus.
     */
    public static void register() {
        // Registers a new instance because the @SubscribeEvent methods are non-static; calling
        // this twice would apply every effect twice.
        MinecraftForge.EVENT_BUS.register(new EquipmentEventHandler());
    }
}
