// Stand-in for Minecraft 1.20.1 (the host): the vanilla tool tiers the example uses, with their real stats.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    /**
     * Only oak planks repair it here; the host takes any planks.
     */
    WOOD("wooden", 0, 59, 2.0f, 15, "oak_planks"),
    IRON("iron", 2, 250, 6.0f, 14, "iron_ingot"),
    DIAMOND("diamond", 3, 1561, 8.0f, 10, "diamond"),
    GOLD("golden", 0, 32, 12.0f, 22, "gold_ingot");

    /** The start of the ids of this tier's items, as in "iron_pickaxe". */
    final String itemPrefix;
    private final int level;
    private final int uses;
    private final float speed;
    private final int enchantmentValue;
    private final Ingredient repairIngredient;

    Tiers(String itemPrefix, int level, int uses, float speed, int enchantmentValue, String repairItem) {
        this.itemPrefix = itemPrefix;
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = Ingredient.of(repairItem);
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        return repairIngredient;
    }
}
