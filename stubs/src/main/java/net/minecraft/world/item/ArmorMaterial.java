// Stand-in for Minecraft 1.20.1 (the host): an armor material.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface ArmorMaterial {
    int m_266425_(ArmorItem.Type type);

    int m_6646_();

    Ingredient m_6230_();
}
