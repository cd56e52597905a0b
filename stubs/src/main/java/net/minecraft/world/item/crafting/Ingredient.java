// Stand-in for Minecraft 1.20.1 (the host): a recipe ingredient, the items named by their ids.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    private final String[] itemIds;

    private Ingredient(String[] itemIds) {
        this.itemIds = itemIds;
    }

    public static Ingredient of(String... itemIds) {
        return new Ingredient(itemIds);
    }

    public boolean m_43947_() {
        return m_43908_().length == 0;
    }

    /** The registered items of this ingredient, one stack each. */
    public ItemStack[] m_43908_() {
        return Arrays.stream(itemIds)
                .map(id -> BuiltInRegistries.f_257033_.get(new ResourceLocation(id)))
                .filter(Objects::nonNull)
                .map(ItemStack::new)
                .toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty ingredient matches nothing here; the host's matches empty stacks.
        return stack != null && Arrays.stream(m_43908_()).anyMatch(item -> ItemStack.m_41656_(item, stack));
    }
}
