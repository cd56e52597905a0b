package com.Syrorix.armorminus.mixin;

import com.Syrorix.armorminus.event.EquipmentEventHandler;
import com.Syrorix.armorminus.tier.EquipmentCategory;
import com.Syrorix.armorminus.tier.EquipmentTierHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that can cancel durability loss on tiered items whose category has a durability bonus.
 */
@Mixin(ItemStack.class)
public class ItemStackMixin {

    /**
     * Runs at the start of ItemStack.hurt, before any durability is removed, so a cancelled call
     * leaves the damage value untouched.
     */
    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void onHurt(int amount, RandomSource random, ServerPlayer user, CallbackInfoReturnable<Boolean> cir) {
        ItemStack self = (ItemStack) (Object) this;

        // Only tiered items are affected
        int tierLevel = EquipmentTierHelper.getTierLevel(self);
        // Untiered stacks report a level of zero or less and keep normal vanilla wear.
        if (tierLevel <= 0) {
            return;
        }

        // Categories come from the item type, so an item outside every category yields null and is
        // left alone.
        EquipmentCategory category = EquipmentCategory.fromItem(self.m_41720_());

        // Check if this item has durability bonus
        if (category == null || !category.hasDurabilityBonus()) {
            return;
        }

        // Cancel the damage when the tier's durability preservation applies
        if (EquipmentEventHandler.shouldPreserveDurability(tierLevel, self)) {
            // Returning false from hurt means the item did not break, and cancelling here skips
            // the vanilla damage entirely for this call.
            cir.setReturnValue(false);
        }
    }
}
