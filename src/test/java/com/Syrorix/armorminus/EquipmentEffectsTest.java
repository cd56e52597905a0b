/*
 * Posts Forge events for mining, taking damage and sword hits, using tiered and plain items, and
 * reads back the amounts left in them after the mod's handlers run, plus the tooltip lines the mod
 * adds. Each helper builds a fresh event with a fixed base value, posts it on
 * MinecraftForge.EVENT_BUS and returns the event's final amount.
 */
package com.Syrorix.armorminus;

import static com.Syrorix.armorminus.TestHost.stack;
import static com.Syrorix.armorminus.TestHost.tiered;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Syrorix.armorminus.config.EquipmentConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

/** The effects of tiered items, through the events the host posts; iron items (250 or more) get 80 % bonuses. */
class EquipmentEffectsTest {
    private static float breakSpeed(ItemStack held) {
        Player player = new Player();
        player.setMainHandItem(held);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, 6.0f);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewSpeed();
    }

    private static float damageTaken(LivingEntity wearer, float amount) {
        // The damage source is a plain LivingEntity; whether armor reduction applies depends on
        // the wearer, as the mob case in the armor test shows.
        LivingDamageEvent event = new LivingDamageEvent(wearer, new DamageSource(new LivingEntity()), amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    private static float swordHit(ItemStack sword, LivingEntity target) {
        Player attacker = new Player();
        attacker.setMainHandItem(sword);
        LivingHurtEvent event = new LivingHurtEvent(target, new DamageSource(attacker), 6.0f);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    @Test
    void tieredToolsMineFasterAndShovelsLess() {
        // Worked: 6.0 × 1.8 = 10.8 for the pickaxe; the shovel's 0.8 bonus is divided by 1.5,
        // giving 6.0 × 1.533 ≈ 9.2.
        assertEquals(6.0f * 1.8f, breakSpeed(tiered("iron_pickaxe", 5)), 1e-4);
        assertEquals(6.0f * (1 + 0.8f / 1.5f), breakSpeed(tiered("iron_shovel", 5)), 1e-4);
        assertEquals(6.0f, breakSpeed(stack("iron_pickaxe")));
        assertEquals(6.0f, breakSpeed(tiered("iron_sword", 5)), "swords have no mining bonus");
    }

    @Test
    void tieredArmorReducesDamageUpToEightyPercent() {
        Player wearer = new Player();
        wearer.setArmor(2, tiered("iron_chestplate", 5));
        // At tier 5 one iron chestplate cuts 8 %: 10 × 0.92 = 9.2.
        assertEquals(10.0f * (1 - 0.08f), damageTaken(wearer, 10.0f), 1e-4);

        // Fills all four armor slots, replacing the iron chestplate in slot 2, so the combined
        // reduction reaches its cap: 10 becomes 2, an 80 % cut.
        for (int slot = 0; slot < 4; slot++) {
            wearer.setArmor(slot, tiered("diamond_chestplate", 50));
        }
        assertEquals(2.0f, damageTaken(wearer, 10.0f), 1e-4);

        LivingEntity mob = new LivingEntity();
        mob.setArmor(2, tiered("iron_chestplate", 5));
        assertEquals(10.0f, damageTaken(mob, 10.0f), "only players");
    }

    @Test
    void tieredSwordsHitHarderWithEffectsOnlyWhenEnabled() {
        LivingEntity target = new LivingEntity();
        // The tier 10 sword adds 4.0 to the base 6.0. Status effects and fire stay off because
        // enableSwordStatusEffects is false at this point, which is also the state the finally
        // block below leaves.
        assertEquals(6.0f + 4.0f, swordHit(tiered("iron_sword", 10), target), 1e-4);
        assertTrue(target.getActiveEffects().isEmpty());
        assertEquals(0, target.getRemainingFireTicks());
        // The same target is reused; with effects off the first hit gave it nothing, so the checks
        // after enabling them start clean.
        assertEquals(6.0f, swordHit(tiered("iron_pickaxe", 10), target), "only swords");

        EquipmentConfig.COMMON.enableSwordStatusEffects.set(true);
        try {
            assertEquals(10.0f, swordHit(tiered("iron_sword", 10), target), 1e-4);
            // The expected order of the three effects depends on the iteration order of the map
            // that getActiveEffects returns.
            assertEquals(List.of(MobEffects.f_19597_, MobEffects.f_19613_, MobEffects.f_19614_),
                    new ArrayList<>(target.getActiveEffects().keySet()));
            // 3 s × 0.8 = 2.4 s, and the test expects whole seconds: 2 × 20 = 40 ticks.
            assertEquals(2 * 20, target.getRemainingFireTicks(), "3 s of fire at 80 %");

            LivingEntity lowTierTarget = new LivingEntity();
            // A tier 3 sword gives only the first effect and no fire, while the tier 10 sword gave
            // all three and fire.
            swordHit(tiered("iron_sword", 3), lowTierTarget);
            assertEquals(List.of(MobEffects.f_19597_), new ArrayList<>(lowTierTarget.getActiveEffects().keySet()));
            assertEquals(0, lowTierTarget.getRemainingFireTicks());
        } finally {
            EquipmentConfig.COMMON.enableSwordStatusEffects.set(false);
        }
    }

    @Test
    void theTooltipShowsTheTierInItsColour() {
        List<Component> tooltip = new ArrayList<>();
        // All three events add to the same list; the plain pickaxe adds nothing, so only two lines
        // are expected, tier 3 in green and tier 10 in gold.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(tiered("iron_pickaxe", 3), tooltip));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(tiered("iron_pickaxe", 10), tooltip));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack("iron_pickaxe"), tooltip));

        assertEquals(2, tooltip.size());
        assertEquals("Tier 3", tooltip.get(0).getString());
        assertEquals(ChatFormatting.GREEN, ((MutableComponent) tooltip.get(0)).getColor());
        assertEquals(ChatFormatting.GOLD, ((MutableComponent) tooltip.get(1)).getColor());
    }
}
