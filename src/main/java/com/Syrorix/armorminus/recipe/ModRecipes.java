/*
 * Creates a deferred register for recipe serializers under the mod's id and adds one entry,
 * "equipment_tier". EquipmentTierRecipe returns that entry as its serializer.
 */
package com.Syrorix.armorminus.recipe;

import com.Syrorix.armorminus.ArmorMinus;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for custom recipe serializers.
 */
public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, ArmorMinus.MODID);

    /**
     * The serializer is built through the supplier only when the register runs. Calling get()
     * before then fails.
     */
    public static final RegistryObject<RecipeSerializer<EquipmentTierRecipe>> EQUIPMENT_TIER_SERIALIZER =
            RECIPE_SERIALIZERS.register("equipment_tier", EquipmentTierSerializer::new);
}
