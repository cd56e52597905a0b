/*
 * Checks two gates on tier crafting: the minimum max durability and the limit on raw materials. A
 * tin tier and pickaxe are registered when the class loads, and the tests toggle shared config
 * flags that restoreDefaults puts back after each one.
 */
package com.Syrorix.armorminus;

import static com.Syrorix.armorminus.TestHost.craft;
import static com.Syrorix.armorminus.TestHost.stack;
import static com.Syrorix.armorminus.TestHost.tiered;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Syrorix.armorminus.config.EquipmentConfig;

import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The durability requirement and the raw material rules; tin is a modded tier whose ingot has no block. */
class TieringRequirementsTest {
    private enum TinTier implements Tier {
        TIN;

        @Override
        public int m_6609_() {
            return 200;
        }

        @Override
        public float m_6624_() {
            return 5.0f;
        }

        @Override
        public int m_6604_() {
            return 1;
        }

        @Override
        public int m_6601_() {
            return 10;
        }

        @Override
        public Ingredient m_6282_() {
            // The Ingredient names testmod:tin_ingot, which ties the tin pickaxe to that ingot.
            return Ingredient.of("testmod:tin_ingot");
        }
    }

    static {
        // No tin block is registered, so the ingot has no block form and counts as a raw material.
        BuiltInRegistries.f_257033_.register(new ResourceLocation("testmod", "tin_ingot"), new Item());
        BuiltInRegistries.f_257033_.register(new ResourceLocation("testmod", "tin_pickaxe"), new PickaxeItem(TinTier.TIN));
    }

    private static ItemStack[] tinPickaxeWithIngots(int tier, int ingots) {
        ItemStack[] grid = new ItemStack[ingots + 1];
        Arrays.fill(grid, stack("testmod:tin_ingot"));
        // Tier 0 gives a stack with no tier tag instead of writing tier 0; every other slot shares
        // one ingot stack.
        grid[0] = tier == 0 ? stack("testmod:tin_pickaxe") : tiered("testmod:tin_pickaxe", tier);
        return grid;
    }

    private static int tierOf(ItemStack stack) {
        return stack.m_41783_().m_128451_("tier_level");
    }

    /**
     * Runs after each test, so a test can switch flags off without its own finally block.
     */
    @AfterEach
    void restoreDefaults() {
        EquipmentConfig.COMMON.enableDurabilityCheck.set(true);
        EquipmentConfig.COMMON.allowRawMaterialTier.set(true);
        EquipmentConfig.COMMON.enableRawMaterialLimit.set(true);
    }

    @Test
    void equipmentBelowTheMinimumMaxDurabilityIsRefusedWhileTheCheckIsOn() {
        assertTrue(craft(stack("golden_helmet"), stack("gold_block")).m_41619_(), "77 is below 80");
        assertEquals(2, tierOf(craft(stack("iron_helmet"), stack("iron_block"))));

        // With the check off, the golden helmet is upgraded like the iron one, to tier 2.
        EquipmentConfig.COMMON.enableDurabilityCheck.set(false);
        assertEquals(2, tierOf(craft(stack("golden_helmet"), stack("gold_block"))));
    }

    @Test
    void rawMaterialsAreLimitedToTheirTier() {
        // From an untiered pickaxe eight ingots stop at the raw limit of 6, and a pickaxe already
        // at 6 takes none; leather is not capped because it counts as its own block form.
        assertEquals(6, tierOf(craft(tinPickaxeWithIngots(0, 8))), "capped at the raw limit");
        assertTrue(craft(tinPickaxeWithIngots(6, 1)).m_41619_(), "already at the raw limit");
        assertEquals(8, tierOf(craft(tiered("leather_chestplate", 7), stack("leather"))), "leather is its own block form");

        // With the limit off, the same eight ingots give tier 9, and one ingot takes tier 6 to 7.
        EquipmentConfig.COMMON.enableRawMaterialLimit.set(false);
        assertEquals(9, tierOf(craft(tinPickaxeWithIngots(0, 8))));
        assertEquals(7, tierOf(craft(tinPickaxeWithIngots(6, 1))));

        // The limit is still off here, yet turning off raw materials refuses even one ingot, while
        // iron blocks still give tier 3.
        EquipmentConfig.COMMON.allowRawMaterialTier.set(false);
        assertTrue(craft(tinPickaxeWithIngots(0, 1)).m_41619_(), "raw materials refused");
        assertEquals(3, tierOf(craft(stack("iron_pickaxe"), stack("iron_block"), stack("iron_block"))));
    }
}
