// Stand-in for a game session in Minecraft 1.20.1 with Forge 47 (the host's part only): loads the mods,
// crafts the grid given as item ids, then uses the result as a player would, through the host's events and calls.
package net.minecraftforge.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

public class CraftAndUse {
    public static void main(String[] itemIds) throws Exception {
        ModLoader.constructMods();
        ModLoader.setupMods();

        ItemStack[] slots = new ItemStack[Math.max(9, itemIds.length)];
        Arrays.fill(slots, ItemStack.f_41583_);
        for (int i = 0; i < itemIds.length; i++) {
            Item item = BuiltInRegistries.f_257033_.get(new ResourceLocation(itemIds[i]));
            if (item == null) {
                System.out.println("Unknown item: " + itemIds[i]);
                return;
            }
            slots[i] = new ItemStack(item);
        }
        CraftingContainer grid = new CraftingContainer(slots);
        CustomRecipe recipe = ModLoader.RECIPES.getRecipeFor(grid, null).orElse(null);
        if (recipe == null) {
            System.out.println("No recipe matched " + String.join(" ", itemIds));
            return;
        }
        ItemStack result = recipe.assemble(grid, null);
        System.out.println("Crafted with " + recipe.getId() + ": " + result);

        List<Component> tooltip = new ArrayList<>(List.of(result.m_41611_()));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(result, tooltip));
        System.out.println("Tooltip: " + tooltip);

        ServerPlayer player = new ServerPlayer();
        Item item = result.m_41720_();
        if (item instanceof SwordItem) {
            player.setMainHandItem(result);
            LivingEntity target = new LivingEntity();
            float damage = hit(target, new DamageSource(player), 6);
            System.out.println("Hit of 6 on a target deals " + damage + ", effects " + target.getActiveEffects().values()
                    + ", fire " + target.getRemainingFireTicks() / 20 + " s");
        } else if (item instanceof TieredItem tool) {
            player.setMainHandItem(result);
            // This speed comes from the tier alone, with no block. In the game the original speed
            // depends on the block being mined, enchantments and effects.
            PlayerEvent.BreakSpeed breakSpeed = new PlayerEvent.BreakSpeed(player, tool.m_43314_().m_6624_());
            MinecraftForge.EVENT_BUS.post(breakSpeed);
            System.out.println("Break speed " + breakSpeed.getNewSpeed() + " against the tier's " + breakSpeed.getOriginalSpeed());
        } else if (item instanceof ArmorItem armor) {
            player.setArmor(3 - armor.m_266204_().ordinal(), result);
            System.out.println("Hit of 10 on the wearer deals " + hit(player, new DamageSource(new LivingEntity()), 10));
        }

        int uses = 0;
        while (uses < 100 && !result.hurt(1, null, player)) {
            uses++;
        }
        System.out.println((uses < 100 ? "Broke at use " + (uses + 1) : "After 100 uses") + ": damage "
                + result.getDamageValue() + " of " + result.m_41776_());
    }

    /**
     * No armor, resistance or absorption reduction happens between the two events. The damage
     * event starts from whatever amount the hurt listeners left, unlike the game.
     */
    private static float hit(LivingEntity target, DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(target, source, amount);
        MinecraftForge.EVENT_BUS.post(hurt);
        LivingDamageEvent damage = new LivingDamageEvent(target, source, hurt.getAmount());
        MinecraftForge.EVENT_BUS.post(damage);
        return damage.getAmount();
    }
}
