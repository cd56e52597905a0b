// Stand-in for Minecraft 1.20.1 (the host): a stack of an item with its count, tag and damage.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private final int count;
    private CompoundTag tag;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        return item;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        copy.damage = damage;
        return copy;
    }

    public Component m_41611_() {
        // Gives the registry id as text, where the host gives the item's translated display name.
        return Component.m_237113_(m_41619_() ? "air" : String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
    }

    public boolean m_41763_() {
        return !m_41619_() && item.getMaxDamage() > 0;
    }

    public int m_41776_() {
        return m_41619_() ? 0 : item.getMaxDamage();
    }

    public int getDamageValue() {
        return damage;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    public boolean hasCraftingRemainingItem() {
        return !m_41619_() && item.getCraftingRemainingItem() != null;
    }

    public ItemStack getCraftingRemainingItem() {
        return hasCraftingRemainingItem() ? new ItemStack(item.getCraftingRemainingItem()) : f_41583_;
    }

    /** One use of a damageable item: adds the amount to its damage; true when that breaks it. */
    public boolean hurt(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_()) {
            return false;
        }
        // Ignores Unbreaking and keeps damage in a field, unlike the host, which may skip points
        // and stores damage in the tag.
        damage += amount;
        return damage >= m_41776_();
    }

    @Override
    public String toString() {
        return count + " " + m_41611_().getString() + (tag == null ? "" : " " + tag);
    }
}
