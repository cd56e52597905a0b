// Stand-in for Minecraft 1.20.1 (the host): the built-in item registry, filled with the vanilla items.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>();

    static {
        Items.registerAll(f_257033_);
    }
}
