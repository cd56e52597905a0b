/*
 * Crafts tools and armor with materials through TestHost.craft and checks the tier upgrade recipe:
 * what a valid upgrade writes into the result's tag, which grids it refuses, that the tier stops
 * at the max tier, and that nothing is left in the grid.
 */
package com.Syrorix.armorminus;

import static com.Syrorix.armorminus.TestHost.craft;
import static com.Syrorix.armorminus.TestHost.grid;
import static com.Syrorix.armorminus.TestHost.stack;
import static com.Syrorix.armorminus.TestHost.tiered;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Syrorix.armorminus.config.EquipmentConfig;
import com.Syrorix.armorminus.tier.MaterialIdentity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class TierCraftingTest {
    @Test
    void ironBlocksRaiseAnIronPickaxesTier() {
        ItemStack pickaxe = stack("iron_pickaxe");
        ItemStack result = craft(pickaxe, stack("iron_block"), stack("iron_block"));

        CompoundTag tag = result.m_41783_();
        assertEquals(pickaxe.m_41720_(), result.m_41720_());
        // Two iron blocks on an untiered pickaxe are expected to give tier 3, with the same value
        // in tier_block_count.
        assertTrue(tag.m_128471_("equipment_tier"));
        assertEquals(3, tag.m_128451_("tier_level"));
        assertEquals(3, tag.m_128451_("tier_block_count"));
        assertEquals(MaterialIdentity.fromTier(Tiers.IRON).getMaterialId().toString(), tag.m_128461_("material_id"));
        // The result carries the tag while the input still has none, so the recipe works on a
        // copy.
        assertNull(pickaxe.m_41783_(), "the grid's own stack stays untouched");
    }

    @Test
    void gridsThatAreNotAnUpgradeGiveNothing() {
        assertTrue(craft(stack("iron_pickaxe"), stack("iron_ingot")).m_41619_(), "an ingot whose block exists");
        assertTrue(craft(stack("iron_pickaxe"), stack("stick")).m_41619_(), "a foreign item");
        assertTrue(craft(stack("iron_pickaxe"), stack("iron_pickaxe"), stack("iron_block")).m_41619_(), "two pieces");
        assertTrue(craft(stack("iron_pickaxe")).m_41619_(), "no material");
        // 20 is the iron pickaxe's max tier, the value DurabilityBalanceTest expects.
        assertTrue(craft(tiered("iron_pickaxe", 20), stack("iron_block")).m_41619_(), "at its max tier");

        // Only armor tiering is switched off; the finally block restores the shared static config,
        // and the helmet craft after it shows that armor upgrades work again.
        EquipmentConfig.COMMON.enableArmorTiering.set(false);
        try {
            assertTrue(craft(stack("iron_helmet"), stack("iron_block")).m_41619_(), "armor tiering off");
            assertFalse(craft(stack("iron_sword"), stack("iron_block")).m_41619_(), "swords stay on");
        } finally {
            EquipmentConfig.COMMON.enableArmorTiering.set(true);
        }
        assertFalse(craft(stack("iron_helmet"), stack("iron_block")).m_41619_());
    }

    @Test
    void theTierIsClampedToTheMaxTier() {
        // Two blocks would take tier 19 past 20, and the result is expected to stop at 20.
        ItemStack result = craft(tiered("iron_pickaxe", 19), stack("iron_block"), stack("iron_block"));

        assertEquals(20, result.m_41783_().m_128451_("tier_level"));
    }

    @Test
    void craftingConsumesTheWholeGrid() {
        var grid = grid(stack("iron_pickaxe"), stack("iron_block"));
        // Uses the recipe itself rather than craft, since craft returns only the result and not
        // the remaining items.
        CustomRecipe recipe = ModLoader.RECIPES.getRecipeFor(grid, null).orElseThrow();

        assertTrue(recipe.getRemainingItems(grid).stream().allMatch(ItemStack::m_41619_));
    }
}
