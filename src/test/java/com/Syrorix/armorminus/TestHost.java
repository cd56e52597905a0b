package com.Syrorix.armorminus;

import com.Syrorix.armorminus.tier.EquipmentTierHelper;

import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per test JVM as the stand-in host does, and crafts grids through its recipes. */
final class TestHost {
    static {
        // This runs once, on first use of any helper. If it fails, every later use of the class
        // fails as well.
        try {
            ModLoader.constructMods();
            ModLoader.setupMods();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestHost() {
    }

    static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation(id)));
    }

    static ItemStack tiered(String id, int tier) {
        ItemStack stack = stack(id);
        EquipmentTierHelper.setTierLevel(stack, tier);
        return stack;
    }

    static CraftingContainer grid(ItemStack... items) {
        // Pads the grid to nine slots with the empty stack. Passing more than nine items throws,
        // because the fill range would run backwards.
        ItemStack[] slots = Arrays.copyOf(items, 9);
        Arrays.fill(slots, items.length, 9, ItemStack.f_41583_);
        return new CraftingContainer(slots);
    }

    /** The result of the first recipe matching the grid, or the empty stack when none does. */
    static ItemStack craft(ItemStack... items) {
        CraftingContainer grid = grid(items);
        // Only the first matching recipe is used.
        return ModLoader.RECIPES.getRecipeFor(grid, null).map(recipe -> recipe.assemble(grid, null)).orElse(ItemStack.f_41583_);
    }
}
