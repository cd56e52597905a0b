// Stand-in for Minecraft 1.20.1 (the host): an item made of a tool tier, as durable as the tier's uses.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier) {
        super(tier.m_6609_(), null);
        this.tier = tier;
    }

    public Tier m_43314_() {
        return tier;
    }
}
