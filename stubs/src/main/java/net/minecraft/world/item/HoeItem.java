// Stand-in for Minecraft 1.20.1 (the host): a tiered item type.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
    public HoeItem(Tier tier) {
        super(tier);
    }
}
