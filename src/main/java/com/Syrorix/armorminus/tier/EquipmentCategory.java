/*
 * Sorts items into equipment categories that carry two bonus flags. fromItemStack turns empty
 * stacks into null and otherwise passes the item to fromItem, which tries the tool and sword types
 * first and then reads an armor piece's slot type. Any other item gets null. isTool, isArmor and
 * isWeapon test which constant this is and do not read the flags.
 */
package com.Syrorix.armorminus.tier;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;

/**
 * Enum representing different equipment categories for tier system.
 * Each category has specific bonus effects.
 */
public enum EquipmentCategory {
    
    // Tools with mining bonus
    PICKAXE("pickaxe", true, true),
    SHOVEL("shovel", true, true),
    AXE("axe", true, true),
    /**
     * HOE is the only constant with hasDurabilityBonus false, so it is the one tool left out of
     * durability bonuses.
     */
    HOE("hoe", true, false),
    
    // Weapons without mining bonus
    SWORD("sword", false, true),
    
    // Armor types
    HELMET("helmet", false, true),
    CHESTPLATE("chestplate", false, true),
    LEGGINGS("leggings", false, true),
    BOOTS("boots", false, true);
    
    /**
     * A lowercase label stored separately from the constant's name(), such as "pickaxe" for
     * PICKAXE.
     */
    private final String name;
    private final boolean hasMiningBonus;
    private final boolean hasDurabilityBonus;
    
    EquipmentCategory(String name, boolean hasMiningBonus, boolean hasDurabilityBonus) {
        this.name = name;
        this.hasMiningBonus = hasMiningBonus;
        this.hasDurabilityBonus = hasDurabilityBonus;
    }
    
    public String getName() {
        return name;
    }
    
    public boolean hasMiningBonus() {
        return hasMiningBonus;
    }
    
    public boolean hasDurabilityBonus() {
        return hasDurabilityBonus;
    }
    
    /**
     * Determine equipment category from an item
     */
    public static EquipmentCategory fromItem(Item item) {
        // The checks run in order and the first instanceof that matches wins, so an item class
        // extending more than one of these types gets the earliest category.
        if (item instanceof PickaxeItem) {
            return PICKAXE;
        }
        if (item instanceof ShovelItem) {
            return SHOVEL;
        }
        if (item instanceof AxeItem) {
            return AXE;
        }
        if (item instanceof HoeItem) {
            return HOE;
        }
        if (item instanceof SwordItem) {
            return SWORD;
        }
        if (item instanceof ArmorItem armorItem) {
            // Any type value not listed here leaves the switch and reaches the null return below.
            switch (armorItem.m_266204_()) {
                case HELMET: return HELMET;
                case CHESTPLATE: return CHESTPLATE;
                case LEGGINGS: return LEGGINGS;
                case BOOTS: return BOOTS;
            }
        }
        // Null means the item has no category; callers must allow for it, as EquipmentTierHelper
        // does by comparing the result with SWORD.
        return null;
    }
    
    /**
     * Determine equipment category from an ItemStack
     */
    public static EquipmentCategory fromItemStack(ItemStack stack) {
        // The stack itself must not be null, since this call is made on it with no check.
        if (stack.m_41619_()) {
            return null;
        }
        return fromItem(stack.m_41720_());
    }
    
    /**
     * Check if category is a tool (has mining bonus)
     */
    public boolean isTool() {
        // Lists the same four constants whose hasMiningBonus is true, so isTool and hasMiningBonus
        // give the same answer for every constant.
        return this == PICKAXE || this == SHOVEL || this == AXE || this == HOE;
    }
    
    /**
     * Check if category is armor
     */
    public boolean isArmor() {
        return this == HELMET || this == CHESTPLATE || this == LEGGINGS || this == BOOTS;
    }
    
    /**
     * Check if category is a weapon
     */
    public boolean isWeapon() {
        return this == SWORD;
    }
    
    /**
     * Get all tool categories
     */
    public static Set<EquipmentCategory> getToolCategories() {
        // Each call builds a new mutable set, so a caller can change it without affecting other
        // callers.
        return new HashSet<>(Arrays.asList(PICKAXE, SHOVEL, AXE, HOE));
    }
    
    /**
     * Get all armor categories
     */
    public static Set<EquipmentCategory> getArmorCategories() {
        return new HashSet<>(Arrays.asList(HELMET, CHESTPLATE, LEGGINGS, BOOTS));
    }
}
