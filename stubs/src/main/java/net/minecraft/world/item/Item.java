// Stand-in for Minecraft 1.20.1 (the host): an item type; damageable when it has a max damage.
package net.minecraft.world.item;

public class Item {
    private final int maxDamage;
    private final Item craftingRemainingItem;

    public Item() {
        this(0, null);
    }

    public Item(int maxDamage, Item craftingRemainingItem) {
        this.maxDamage = maxDamage;
        this.craftingRemainingItem = craftingRemainingItem;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public Item getCraftingRemainingItem() {
        return craftingRemainingItem;
    }
}
