/*
 * Reads the tier recipe from JSON, and sends it through a network buffer, using the serializer the
 * mod registers. It checks that the group and crafting book category survive both paths.
 */
package com.Syrorix.armorminus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.Syrorix.armorminus.recipe.EquipmentTierRecipe;
import com.google.gson.JsonParser;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SerializerTest {
    private static final ResourceLocation ID = new ResourceLocation("armorminus:equipment_tier");

    @SuppressWarnings("unchecked")
    private static RecipeSerializer<EquipmentTierRecipe> serializer() {
        // Called only to load TestHost, whose static initializer sets up the mod so the serializer
        // is registered; the returned stack is discarded.
        TestHost.stack("stick");
        return (RecipeSerializer<EquipmentTierRecipe>) ForgeRegistries.RECIPE_SERIALIZERS.get(ID);
    }

    private static EquipmentTierRecipe fromJson(String json) {
        return serializer().m_6729_(ID, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    void jsonGivesGroupAndCategory() {
        EquipmentTierRecipe recipe = fromJson("{\"group\": \"tiers\", \"category\": \"EQUIPMENT\"}");
        assertEquals("tiers", recipe.m_6076_());
        assertEquals(CraftingBookCategory.EQUIPMENT, recipe.m_245232_());

        EquipmentTierRecipe plain = fromJson("{}");
        // Missing fields give an empty group and the MISC category.
        assertEquals("", plain.m_6076_());
        assertEquals(CraftingBookCategory.MISC, plain.m_245232_());

        // The category name must match exactly; lowercase "equipment" is not taken and falls back
        // to MISC.
        assertEquals(CraftingBookCategory.MISC, fromJson("{\"category\": \"equipment\"}").m_245232_());
    }

    @Test
    void theRecipeCrossesTheNetworkWhole() {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // Writes into and reads from the same buffer, so the read starts where the write began.
        serializer().m_6178_(buffer, fromJson("{\"group\": \"tiers\", \"category\": \"BUILDING\"}"));
        EquipmentTierRecipe received = serializer().m_8005_(ID, buffer);

        assertEquals("tiers", received.m_6076_());
        assertEquals(CraftingBookCategory.BUILDING, received.m_245232_());
    }
}
