// Stand-in for Minecraft 1.20.1 (the host): a crafting recipe with code of its own in place of a pattern.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
    private final ResourceLocation id;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        // Ignores the category; the host's CustomRecipe stores it and returns it from m_245232_,
        // which is abstract here.
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public abstract boolean matches(CraftingContainer input, Level level);

    public abstract ItemStack assemble(CraftingContainer input, RegistryAccess registryAccess);

    public abstract NonNullList<ItemStack> getRemainingItems(CraftingContainer input);

    public abstract boolean m_8004_(int width, int height);

    public abstract RecipeSerializer<?> m_7707_();

    public abstract String m_6076_();

    public abstract CraftingBookCategory m_245232_();
}
