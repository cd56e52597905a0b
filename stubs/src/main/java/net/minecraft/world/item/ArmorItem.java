// Stand-in for Minecraft 1.20.1 (the host): an armor piece, as durable as its material makes its type.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public enum Type {
        HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13);

        final int baseDurability;

        Type(int baseDurability) {
            this.baseDurability = baseDurability;
        }
    }

    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type) {
        super(material.m_266425_(type), null);
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial m_40401_() {
        return material;
    }

    public Type m_266204_() {
        return type;
    }
}
