package com.Syrorix.armorminus.tier;

import com.Syrorix.armorminus.util.UniversalMaterialDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Utility class for managing equipment tier data.
 * Handles NBT reading/writing, tier calculations, and bonus computations.
 */
public class EquipmentTierHelper {
    
    // NBT tag keys
    public static final String TIER_TAG = "equipment_tier";
    public static final String TIER_LEVEL_TAG = "tier_level";
    public static final String MATERIAL_ID_TAG = "material_id";
    public static final String TIER_EFFECTS_TAG = "tier_effects";
    public static final String BLOCK_COUNT_TAG = "tier_block_count";
    public static final String ON_HIT_EFFECTS_TAG = "on_hit_effects";
    public static final String DAMAGE_BONUS_TAG = "damage_bonus";
    public static final String MINING_SPEED_BONUS_TAG = "mining_speed_bonus";
    public static final String DURABILITY_BONUS_TAG = "durability_bonus";
    
    /**
     * Get the current tier level of an ItemStack
     * @return tier level, or 0 if not tiered
     */
    public static int getTierLevel(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TIER_LEVEL_TAG)) {
            return tag.m_128451_(TIER_LEVEL_TAG);
        }
        
        return 0;
    }
    
    /**
     * Set the tier level of an ItemStack
     */
    public static void setTierLevel(ItemStack stack, int tier) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(TIER_TAG, true);
        // Negative tiers are stored as 0; setting the tier also marks the stack as tiered.
        tag.m_128405_(TIER_LEVEL_TAG, Math.max(0, tier));
    }
    
    /**
     * Check if an ItemStack is tiered
     */
    public static boolean isTiered(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        
        CompoundTag tag = stack.m_41783_();
        // An item counts as tiered only through the boolean flag, not through a stored tier level.
        return tag != null && tag.m_128471_(TIER_TAG);
    }
    
    /**
     * Get the material ID of an ItemStack
     */
    public static ResourceLocation getMaterialId(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return null;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(MATERIAL_ID_TAG)) {
            // Returns null when no id was stored, and a new ResourceLocation parsed from the saved
            // string otherwise.
            return new ResourceLocation(tag.m_128461_(MATERIAL_ID_TAG));
        }
        
        return null;
    }
    
    /**
     * Set the material ID of an ItemStack
     */
    public static void setMaterialId(ItemStack stack, ResourceLocation materialId) {
        if (stack == null || stack.m_41619_() || materialId == null) {
            return;
        }
        
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(MATERIAL_ID_TAG, materialId.toString());
    }
    
    /**
     * Get the number of blocks added to this item
     */
    public static int getBlockCount(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(BLOCK_COUNT_TAG)) {
            return tag.m_128451_(BLOCK_COUNT_TAG);
        }
        
        return 0;
    }
    
    /**
     * Set the block count of an ItemStack
     */
    public static void setBlockCount(ItemStack stack, int count) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(BLOCK_COUNT_TAG, Math.max(0, count));
    }
    
    /**
     * Increment the block count
     */
    public static int incrementBlockCount(ItemStack stack) {
        int newCount = getBlockCount(stack) + 1;
        setBlockCount(stack, newCount);
        return newCount;
    }
    
    /**
     * Calculate new tier based on current tool and material block
     * @param currentTool The current tool ItemStack
     * @param materialBlock The material block ItemStack being added
     * @return New tier level
     */
    public static int calculateNewTier(ItemStack currentTool, ItemStack materialBlock) {
        int currentTier = getTierLevel(currentTool);
        
        // Detect materials
        Optional<MaterialIdentity> currentMaterial = UniversalMaterialDetector.detectMaterial(currentTool);
        Optional<MaterialIdentity> addingMaterial = UniversalMaterialDetector.detectMaterial(materialBlock);
        
        // If either material is unknown, gain minimal tier
        if (currentMaterial.isEmpty() || addingMaterial.isEmpty()) {
            // An undetected material on either side still gains one tier, so an upgrade never
            // leaves the tier unchanged.
            return currentTier + 1;
        }
        
        MaterialIdentity current = currentMaterial.get();
        MaterialIdentity adding = addingMaterial.get();
        
        // Same material = jackpot (+2 tiers)
        if (current.matches(adding)) {
            return currentTier + 2;
        }
        
        // Higher harvest level = standard upgrade (+1-3 tiers)
        int levelDiff = adding.compareHarvestLevel(current);
        // The step is capped at 3: one harvest level higher gives +2, two or more give +3. A
        // same-material match returns +2 before this.
        if (levelDiff > 0) {
            // Better material: +1 to +3 tiers
            return currentTier + Math.min(3, 1 + levelDiff);
        } else if (levelDiff < 0) {
            // Worse material: +1 tier
            return currentTier + 1;
        } else {
            // Same level: +1 tier
            return currentTier + 1;
        }
    }
    
    /**
     * Apply tier upgrade to an ItemStack
     */
    public static void applyTierUpgrade(ItemStack stack, ItemStack materialBlock) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        
        // Calculate new tier
        int newTier = calculateNewTier(stack, materialBlock);
        
        // Determine original material if not set
        Optional<MaterialIdentity> originalMaterial = UniversalMaterialDetector.detectMaterial(stack);
        // The first detected material is kept, so later upgrades never overwrite the stored
        // material id.
        if (originalMaterial.isPresent() && getMaterialId(stack) == null) {
            setMaterialId(stack, originalMaterial.get().getMaterialId());
        }
        
        // Apply tier
        setTierLevel(stack, newTier);
        // The block count goes up by one on every upgrade, whatever the tier gain.
        incrementBlockCount(stack);
        
        // Apply sword effects if it's a sword
        EquipmentCategory category = EquipmentCategory.fromItemStack(stack);
        if (category == EquipmentCategory.SWORD) {
            // Sword effects are rebuilt from the new tier each time, replacing the previous
            // effects compound.
            applySwordEffects(stack, newTier);
        }
    }
    
    /**
     * Initialize tier on equipment (first addition = tier 1)
     */
    public static void initializeTier(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        
        // Already tiered?
        if (isTiered(stack)) {
            return;
        }
        
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(TIER_TAG, true);
        // A fresh item starts at tier 1 with one block counted, skipping calculateNewTier.
        tag.m_128405_(TIER_LEVEL_TAG, 1);
        tag.m_128405_(BLOCK_COUNT_TAG, 1);
        
        // Detect and store material
        Optional<MaterialIdentity> material = UniversalMaterialDetector.detectMaterial(stack);
        if (material.isPresent()) {
            tag.m_128359_(MATERIAL_ID_TAG, material.get().getMaterialId().toString());
        }
    }
    
    /**
     * Get damage bonus for this item
     */
    public static float getDamageBonus(ItemStack stack) {
        if (!isTiered(stack)) {
            return 0.0f;
        }
        
        CompoundTag tag = stack.m_41783_();
        // A stored effects compound takes priority; when it lacks the key the read gives 0, not
        // the computed value.
        if (tag != null && tag.m_128441_(TIER_EFFECTS_TAG)) {
            CompoundTag effects = tag.m_128469_(TIER_EFFECTS_TAG);
            return effects.m_128457_(DAMAGE_BONUS_TAG);
        }
        
        // Calculate on the fly
        int tier = getTierLevel(stack);
        // Example: tier 6 with no stored effects gives 3.0 extra damage.
        return tier * 0.5f; // 0.5 damage per tier
    }
    
    /**
     * Get mining speed bonus multiplier
     */
    public static float getMiningSpeedBonus(ItemStack stack) {
        if (!isTiered(stack)) {
            return 0.0f;
        }
        
        int tier = getTierLevel(stack);
        // Example: tier 5 gives 0.5.
        return tier * 0.1f; // 10% per tier
    }
    
    /**
     * Get durability bonus multiplier
     */
    public static float getDurabilityBonus(ItemStack stack) {
        if (!isTiered(stack)) {
            return 1.0f;
        }
        
        int tier = getTierLevel(stack);
        // Example: tier 4 gives 0.8; from tier 19 up the result stays at 0.05.
        return Math.max(0.05f, 1.0f - (tier * 0.05f)); // 5% reduction per tier
    }
    
    /**
     * Apply sword effects based on tier
     */
    public static void applySwordEffects(ItemStack stack, int tierLevel) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        
        CompoundTag tag = stack.m_41784_();
        CompoundTag effectsTag = new CompoundTag();
        
        // Store on-hit effects
        ListTag onHitList = new ListTag();
        
        // Slowness effect at tier 3+
        if (tierLevel >= 3) {
            CompoundTag slowEffect = new CompoundTag();
            slowEffect.m_128359_("effect_id", "minecraft:slowness");
            slowEffect.m_128405_("duration", 60 + (tierLevel - 3) * 10);
            // Amplifier rises by one every four tiers over 3 and stops at 2: tier 7 gives 1 and
            // tier 11 gives 2.
            slowEffect.m_128405_("amplifier", Math.min(2, (tierLevel - 3) / 4)); // Slowness I-III
            // Example: tier 10 gives a 0.2 + 7 × 0.02 = 0.34 chance and a 130-tick duration.
            slowEffect.m_128350_("chance", 0.2f + (tierLevel - 3) * 0.02f);
            onHitList.add(slowEffect);
        }
        
        // Fire effect at tier 5+
        if (tierLevel >= 5) {
            CompoundTag fireEffect = new CompoundTag();
            fireEffect.m_128359_("effect_id", "minecraft:fire");
            fireEffect.m_128405_("duration", 40 + (tierLevel - 5) * 10);
            fireEffect.m_128405_("amplifier", 0);
            fireEffect.m_128350_("chance", 0.3f + (tierLevel - 5) * 0.02f);
            onHitList.add(fireEffect);
        }
        
        // Poison effect at tier 8+
        if (tierLevel >= 8) {
            CompoundTag poisonEffect = new CompoundTag();
            poisonEffect.m_128359_("effect_id", "minecraft:poison");
            poisonEffect.m_128405_("duration", 60 + (tierLevel - 8) * 10);
            // Tiers 8 to 10 give amplifier 0, and tier 11 and above give 1.
            poisonEffect.m_128405_("amplifier", Math.min(1, (tierLevel - 8) / 3)); // Poison I-II
            poisonEffect.m_128350_("chance", 0.15f + (tierLevel - 8) * 0.02f);
            onHitList.add(poisonEffect);
        }
        
        // Wither effect at tier 12+
        if (tierLevel >= 12) {
            CompoundTag witherEffect = new CompoundTag();
            witherEffect.m_128359_("effect_id", "minecraft:wither");
            witherEffect.m_128405_("duration", 40 + (tierLevel - 12) * 5);
            witherEffect.m_128405_("amplifier", 0); // Wither I
            witherEffect.m_128350_("chance", 0.1f + (tierLevel - 12) * 0.01f);
            onHitList.add(witherEffect);
        }
        
        effectsTag.m_128365_(ON_HIT_EFFECTS_TAG, onHitList);
        // Matches the 0.5-per-tier fallback in getDamageBonus, so stored and computed damage
        // agree.
        effectsTag.m_128350_(DAMAGE_BONUS_TAG, tierLevel * 0.5f);
        
        tag.m_128365_(TIER_EFFECTS_TAG, effectsTag);
    }
    
    /**
     * Get on-hit effects from sword
     */
    public static List<CompoundTag> getOnHitEffects(ItemStack stack) {
        List<CompoundTag> effects = new ArrayList<>();
        
        if (!isTiered(stack)) {
            return effects;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TIER_EFFECTS_TAG)) {
            CompoundTag effectsTag = tag.m_128469_(TIER_EFFECTS_TAG);
            if (effectsTag.m_128441_(ON_HIT_EFFECTS_TAG)) {
                // Entries with any other tag type are left out of the returned list.
                ListTag onHitList = effectsTag.m_128437_(ON_HIT_EFFECTS_TAG, 10); // 10 = CompoundTag
                for (int i = 0; i < onHitList.size(); i++) {
                    effects.add(onHitList.m_128728_(i));
                }
            }
        }
        
        return effects;
    }
    
    /**
     * Calculate Fortune level based on tier
     * Tier 3-7: Fortune I
     * Tier 8+: Fortune II
     */
    public static int calculateFortuneLevel(int tierLevel) {
        // Tiers 3 to 7 give level 1, 8 and up give level 2.
        if (tierLevel < 3) {
            return 0;
        }
        if (tierLevel >= 8) {
            return 2;
        }
        return 1;
    }
    
    /**
     * Get Fortune level for an item
     */
    public static int getFortuneLevel(ItemStack stack) {
        if (!isTiered(stack)) {
            return 0;
        }
        
        return calculateFortuneLevel(getTierLevel(stack));
    }
}
