/*
 * Upgrades one iron sword three times, past its cap, and checks the tier data EquipmentTierHelper
 * derives from it. Then it checks UniversalMaterialDetector's rules on upgrade materials and on
 * comparing equipment materials.
 */
package com.Syrorix.armorminus;

import static com.Syrorix.armorminus.TestHost.craft;
import static com.Syrorix.armorminus.TestHost.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Syrorix.armorminus.tier.EquipmentTierHelper;
import com.Syrorix.armorminus.util.UniversalMaterialDetector;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class TierDataTest {
    @Test
    void aClampedSwordsTierDataAgreesWithItsTier() {
        ItemStack sword = stack("iron_sword");
        // The loop variable craft does not hide the craft method, because Java keeps method and
        // variable names apart.
        for (int craft = 0; craft < 3; craft++) {
            ItemStack[] grid = new ItemStack[9];
            // All eight outer slots hold one shared iron block stack; the sword goes in the centre
            // slot and each result is fed into the next craft.
            Arrays.fill(grid, stack("iron_block"));
            grid[4] = sword;
            sword = craft(grid);
        }

        assertEquals(20, EquipmentTierHelper.getTierLevel(sword), "25 clamped to the max tier");
        assertEquals(10.0f, EquipmentTierHelper.getDamageBonus(sword));
        assertEquals(List.of(230, 190, 180, 80),
                EquipmentTierHelper.getOnHitEffects(sword).stream().map(effect -> effect.m_128451_("duration")).toList());
        assertEquals(2, EquipmentTierHelper.getFortuneLevel(sword));
        // The durability bonus is expected to stop at 0.05 once the tier passes 19.
        assertEquals(0.05f, EquipmentTierHelper.getDurabilityBonus(sword), "floored past tier 19");

        ItemStack pickaxe = stack("iron_pickaxe");
        assertTrue(UniversalMaterialDetector.isValidUpgradeMaterial(pickaxe, stack("iron_block")));
        // A raw ingot is refused for iron because an iron block exists.
        assertFalse(UniversalMaterialDetector.isValidUpgradeMaterial(pickaxe, stack("iron_ingot")));
        assertTrue(UniversalMaterialDetector.hasSameMaterial(pickaxe, stack("iron_sword")));
        assertFalse(UniversalMaterialDetector.hasSameMaterial(pickaxe, stack("diamond_pickaxe")));
        assertTrue(UniversalMaterialDetector.compareMaterials(stack("diamond_pickaxe"), pickaxe) > 0);
        assertTrue(UniversalMaterialDetector.compareMaterials(stack("diamond_chestplate"), stack("iron_chestplate")) > 0);
    }
}
