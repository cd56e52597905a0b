/*
 * Builds tier recipes from JSON data files and from network buffers, and writes them back to
 * buffers. A recipe carries only a group string and a book category, so these are the only two
 * fields that cross either path.
 */
package com.Syrorix.armorminus.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Serializer for equipment tier recipes.
 */
public class EquipmentTierSerializer implements RecipeSerializer<EquipmentTierRecipe> {

    @Override
    public EquipmentTierRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        // A missing group becomes the empty string. A missing category stays MISC.
        String group = GsonHelper.m_13851_(json, "group", "");
        CraftingBookCategory category = CraftingBookCategory.MISC;

        // Try to get category if available
        if (json.has("category")) {
            try {
                // valueOf needs the exact constant name, so an unknown or wrong-case name throws
                // and falls back to MISC instead of failing the load.
                category = CraftingBookCategory.valueOf(GsonHelper.m_13906_(json, "category"));
            } catch (IllegalArgumentException e) {
                category = CraftingBookCategory.MISC;
            }
        }
        return new EquipmentTierRecipe(recipeId, group, category);
    }

    @Override
    public EquipmentTierRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        // Read order must mirror the write order in the method below: group string first, then the
        // category enum.
        String group = buffer.m_130277_();
        CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
        return new EquipmentTierRecipe(recipeId, group, category);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, EquipmentTierRecipe recipe) {
        buffer.m_130070_(recipe.m_6076_());
        buffer.m_130068_(recipe.m_245232_());
    }
}
