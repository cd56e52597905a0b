/*
 * Checks the bonus multiplier and maximum tier that DurabilityBalance derives per item. It also
 * checks that switching the experimental balance off gives full bonuses and the configured max
 * tier, and that the crafting recipe respects that cap.
 */
package com.Syrorix.armorminus;

import static com.Syrorix.armorminus.TestHost.stack;
import static com.Syrorix.armorminus.TestHost.tiered;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Syrorix.armorminus.config.EquipmentConfig;
import com.Syrorix.armorminus.tier.DurabilityBalance;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DurabilityBalanceTest {
    @Test
    void bonusesAndMaxTierFollowDurability() {
        ItemStack goldenSword = stack("golden_sword");
        ItemStack goldenChestplate = stack("golden_chestplate");
        ItemStack ironPickaxe = stack("iron_pickaxe");

        // In these pairs a smaller multiplier goes with a higher max tier: 0.3 and 40 for the
        // golden sword, 0.8 and 20 for the iron pickaxe.
        assertEquals(0.3f, DurabilityBalance.getBonusMultiplier(goldenSword));
        assertEquals(40, DurabilityBalance.getMaxTier(goldenSword));
        assertEquals(0.5f, DurabilityBalance.getBonusMultiplier(goldenChestplate));
        assertEquals(30, DurabilityBalance.getMaxTier(goldenChestplate));
        assertEquals(0.8f, DurabilityBalance.getBonusMultiplier(ironPickaxe));
        assertEquals(20, DurabilityBalance.getMaxTier(ironPickaxe));
        assertEquals(1.0f, DurabilityBalance.getBonusMultiplier(stack("stick")), "not damageable");
        // 15 is the maxTierLevel default that ConfigFileTest expects for an out-of-range value.
        assertEquals(15, DurabilityBalance.getMaxTier(stack("stick")));
    }

    @Test
    void withTheBalanceOffBonusesAreFullAndMaxTierIsTheConfiguredOne() {
        ItemStack goldenSword = stack("golden_sword");
        EquipmentConfig.COMMON.enableExperimentalBalance.set(false);
        EquipmentConfig.COMMON.maxTierLevel.set(12);
        try {
            assertEquals(1.0f, DurabilityBalance.getBonusMultiplier(goldenSword));
            assertEquals(12, DurabilityBalance.getMaxTier(goldenSword));
            // A pickaxe already at the configured cap of 12 gets no upgrade, and two blocks on
            // tier 11 are expected to stop at 12.
            assertTrue(TestHost.craft(tiered("iron_pickaxe", 12), stack("iron_block")).m_41619_());
            assertEquals(12, TestHost.craft(tiered("iron_pickaxe", 11), stack("iron_block"), stack("iron_block"))
                    .m_41783_().m_128451_("tier_level"));
        } finally {
            // EquipmentConfig.COMMON is static and shared by every test in the JVM, so both values
            // are put back even when an assertion fails.
            EquipmentConfig.COMMON.enableExperimentalBalance.set(true);
            EquipmentConfig.COMMON.maxTierLevel.set(15);
        }
    }
}
