// Stand-in for Minecraft 1.20.1 (the host): the slots of a crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class CraftingContainer {
    private final ItemStack[] slots;

    public CraftingContainer(ItemStack... slots) {
        this.slots = slots;
    }

    public int m_6643_() {
        return slots.length;
    }

    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }
}
