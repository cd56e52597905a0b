// Stand-in for Minecraft 1.20.1 (the host): a tiered item type.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    public AxeItem(Tier tier) {
        super(tier);
    }
}
