// Stand-in for Forge 47 (the host): the registries mods add their entries to.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class ForgeRegistries {
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new Registry<>();
}
