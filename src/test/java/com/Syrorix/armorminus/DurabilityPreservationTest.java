/*
 * Damages stacks 200 times by one point each and checks that only a tiered item with a durability
 * bonus avoids some of that damage.
 */
package com.Syrorix.armorminus;

import static com.Syrorix.armorminus.TestHost.stack;
import static com.Syrorix.armorminus.TestHost.tiered;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** ItemStackMixin, applied by the real Mixin as the tests' classes load. */
class DurabilityPreservationTest {
    private static int damageAfter200Uses(ItemStack stack) {
        for (int use = 0; use < 200; use++) {
            stack.hurt(1, null, null);
        }
        return stack.getDamageValue();
    }

    @Test
    void tieredItemsWithADurabilityBonusOftenKeepTheirDurability() {
        // Below 150 means more than 50 of the 200 hits left no damage; the untiered pickaxe and
        // the tiered hoe are expected to take every point.
        assertTrue(damageAfter200Uses(tiered("iron_pickaxe", 15)) < 150);
        assertEquals(200, damageAfter200Uses(stack("iron_pickaxe")));
        assertEquals(200, damageAfter200Uses(tiered("iron_hoe", 15)), "hoes have no durability bonus");
    }
}
