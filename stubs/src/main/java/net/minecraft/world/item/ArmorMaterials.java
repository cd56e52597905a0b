// Stand-in for Minecraft 1.20.1 (the host): the vanilla armor materials the example uses, with their real stats.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, 15, "leather"),
    IRON("iron", 15, 9, "iron_ingot"),
    GOLD("golden", 7, 25, "gold_ingot"),
    DIAMOND("diamond", 33, 10, "diamond");

    /** The start of the ids of this material's items, as in "iron_helmet". */
    final String itemPrefix;
    private final int durabilityMultiplier;
    private final int enchantmentValue;
    private final Ingredient repairIngredient;

    ArmorMaterials(String itemPrefix, int durabilityMultiplier, int enchantmentValue, String repairItem) {
        this.itemPrefix = itemPrefix;
        this.durabilityMultiplier = durabilityMultiplier;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = Ingredient.of(repairItem);
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return type.baseDurability * durabilityMultiplier;
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public Ingredient m_6230_() {
        return repairIngredient;
    }
}
