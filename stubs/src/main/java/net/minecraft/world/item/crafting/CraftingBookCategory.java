// Stand-in for Minecraft 1.20.1 (the host): the recipe book tabs of crafting recipes.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
