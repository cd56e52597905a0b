package com.Syrorix.armorminus.tier;

import com.Syrorix.armorminus.config.EquipmentConfig;

import net.minecraft.world.item.ItemStack;

/**
 * Handles durability-based balance for EXPERIMENTAL mode.
 * Items with lower durability get reduced tier bonuses.
 */
public class DurabilityBalance {
    
    /**
     * Check if experimental durability balance is enabled
     */
    public static boolean isEnabled() {
        return EquipmentConfig.COMMON.enableExperimentalBalance.get();
    }
    
    /**
     * Get bonus multiplier based on item's max durability
     * Returns 0.3 (weak items) to 0.8 (strong items)
     * If system is disabled, always returns 1.0 (full bonuses)
     */
    public static float getBonusMultiplier(ItemStack stack) {
        // If system is disabled, return full multiplier
        if (!isEnabled()) {
            return 1.0f;
        }
        
        // Empty, null and unbreakable stacks keep the full multiplier, so the penalty only touches
        // items that can wear out.
        if (stack == null || stack.m_41619_() || !stack.m_41763_()) {
            return 1.0f; // Non-durability items get full bonus
        }
        
        int maxDurability = stack.m_41776_();
        
        // A non-positive max durability would fall into the under-100 band, so it is sent back to
        // the full multiplier here.
        if (maxDurability <= 0) {
            return 1.0f;
        }
        
        // Thresholds:
        // > 200 durability: 80% bonus
        // 100-200 durability: 50% bonus
        // < 100 durability: 30% bonus
        
        if (maxDurability < 100) {
            // Weak items
            return 0.3f; // 30% of normal bonus
        } else if (maxDurability <= 200) {
            // Medium items
            return 0.5f; // 50% of normal bonus
        } else {
            // Strong items
            return 0.8f; // 80% of normal bonus
        }
    }
    
    /**
     * Get maximum possible tier for this item based on durability
     * If system is disabled, returns the configured max tier
     */
    public static int getMaxTier(ItemStack stack) {
        // If system is disabled, return configured max tier
        if (!isEnabled()) {
            // This cap applies whenever the balance is off or the item has no usable durability,
            // matching the 1.0 cases in getBonusMultiplier.
            return EquipmentConfig.COMMON.maxTierLevel.get();
        }
        
        if (stack == null || stack.m_41619_() || !stack.m_41763_()) {
            return EquipmentConfig.COMMON.maxTierLevel.get();
        }
        
        int maxDurability = stack.m_41776_();
        
        if (maxDurability <= 0) {
            return EquipmentConfig.COMMON.maxTierLevel.get();
        }
        
        // Tier limits based on durability:
        // < 100 durability: max tier 40
        // 100-200 durability: max tier 30
        // > 200 durability: max tier 20
        
        if (maxDurability < 100) {
            // The cap falls as durability rises, the reverse of the bonus multiplier: a
            // 150-durability item gets 50% bonuses and a tier cap of 30.
            return 40;
        } else if (maxDurability <= 200) {
            return 30;
        } else {
            return 20;
        }
    }
    
    /**
     * Apply multiplier to a bonus value
     */
    public static float applyMultiplier(ItemStack stack, float baseBonus) {
        // Example with the system on: a 0.5 base bonus on a 250-durability item gives 0.5 × 0.8 =
        // 0.4.
        return baseBonus * getBonusMultiplier(stack);
    }
}
