// Stand-in for Minecraft 1.20.1 (the host): the vanilla items the example uses, under minecraft: ids.
package net.minecraft.world.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /**
     * Registers only these items and no air, so another id gives null from the registry, where the
     * host's item registry gives air.
     */
    public static void registerAll(Registry<Item> registry) {
        for (Tiers tier : Tiers.values()) {
            registry.register(new ResourceLocation(tier.itemPrefix + "_pickaxe"), new PickaxeItem(tier));
            registry.register(new ResourceLocation(tier.itemPrefix + "_shovel"), new ShovelItem(tier));
            registry.register(new ResourceLocation(tier.itemPrefix + "_axe"), new AxeItem(tier));
            registry.register(new ResourceLocation(tier.itemPrefix + "_hoe"), new HoeItem(tier));
            registry.register(new ResourceLocation(tier.itemPrefix + "_sword"), new SwordItem(tier));
        }
        for (ArmorMaterials material : ArmorMaterials.values()) {
            for (ArmorItem.Type type : ArmorItem.Type.values()) {
                String id = material.itemPrefix + "_" + type.name().toLowerCase(Locale.ROOT);
                registry.register(new ResourceLocation(id), new ArmorItem(material, type));
            }
        }
        for (String id : List.of("stick", "leather", "oak_planks", "iron_ingot", "iron_block",
                "gold_ingot", "gold_block", "diamond", "diamond_block")) {
            registry.register(new ResourceLocation(id), new Item());
        }
    }
}
