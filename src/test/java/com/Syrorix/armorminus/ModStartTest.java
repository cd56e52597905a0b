/*
 * Drives the mod's start in two steps and checks that it acts only after setup. constructMods
 * alone leaves mining speed at its base, while setupMods turns on the tier effects and makes the
 * crafting recipe findable.
 */
package com.Syrorix.armorminus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Syrorix.armorminus.tier.EquipmentTierHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ModStartTest {
    /**
     * Kept local rather than taken from TestHost, because TestHost's static initializer runs
     * constructMods and setupMods as soon as the class is touched.
     */
    private static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation(id)));
    }

    private static float breakSpeed(Player player) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, 6.0f);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewSpeed();
    }

    @Test
    void theModLoadsFromItsResourcesAndActsAfterSetup() throws Exception {
        Player player = new Player();
        player.setMainHandItem(stack("iron_pickaxe"));
        // The tier is set on the held stack before the mod is constructed, so the later checks
        // already see a tiered item.
        EquipmentTierHelper.setTierLevel(player.m_21205_(), 5);
        CraftingContainer grid = new CraftingContainer(stack("iron_pickaxe"), stack("iron_block"));

        ModLoader.constructMods();
        assertEquals(6.0f, breakSpeed(player), "no effects before setup");

        ModLoader.setupMods();
        assertTrue(breakSpeed(player) > 6.0f);
        assertEquals(new ResourceLocation("armorminus", "equipment_tier"),
                ModLoader.RECIPES.getRecipeFor(grid, null).orElseThrow().getId());
    }
}
