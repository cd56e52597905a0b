// Stand-in for Minecraft 1.20.1 (the host): a tiered item type.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    public PickaxeItem(Tier tier) {
        super(tier);
    }
}
