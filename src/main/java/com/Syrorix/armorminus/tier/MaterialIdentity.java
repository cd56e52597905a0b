package com.Syrorix.armorminus.tier;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Represents the identity of a material used in crafting an item.
 * Used to determine tier upgrades based on material quality.
 */
public class MaterialIdentity {
    private final ResourceLocation materialId;
    private final int harvestLevel;
    private final float miningSpeed;
    private final int durability;
    private final int enchantability;
    private final Tier sourceTier; // Original Tier, if created from a tool tier
    private final ArmorMaterial sourceArmorMaterial; // Original ArmorMaterial, if created from armor
    
    public MaterialIdentity(ResourceLocation materialId, int harvestLevel, float miningSpeed, 
                           int durability, int enchantability, Tier sourceTier, 
                           ArmorMaterial sourceArmorMaterial) {
        this.materialId = materialId;
        this.harvestLevel = harvestLevel;
        this.miningSpeed = miningSpeed;
        this.durability = durability;
        this.enchantability = enchantability;
        this.sourceTier = sourceTier;
        this.sourceArmorMaterial = sourceArmorMaterial;
    }
    
    public ResourceLocation getMaterialId() {
        return materialId;
    }
    
    public int getHarvestLevel() {
        return harvestLevel;
    }
    
    public float getMiningSpeed() {
        return miningSpeed;
    }
    
    public int getDurability() {
        return durability;
    }
    
    public int getEnchantability() {
        return enchantability;
    }
    
    /**
     * Get the repair ingredient for this material from its source tier or armor material
     */
    public Optional<Ingredient> getRepairIngredient() {
        // A tool tier is checked before an armor material; a tier-built identity has no armor
        // material.
        if (sourceTier != null) {
            // Tier has getRepairIngredient()
            return Optional.ofNullable(sourceTier.m_6282_());
        } else if (sourceArmorMaterial != null) {
            // ArmorMaterial has getRepairIngredient()
            return Optional.ofNullable(sourceArmorMaterial.m_6230_());
        }
        return Optional.empty();
    }
    
    /**
     * Create MaterialIdentity from a Tier
     */
    public static MaterialIdentity fromTier(Tier tier) {
        if (tier == null) {
            return null;
        }
        
        // Generate ID from tier properties using class name for uniqueness
        ResourceLocation tierId = generateTierId(tier);
        
        return new MaterialIdentity(
            tierId,
            tier.m_6604_(), // getLevel()
            tier.m_6624_(), // getSpeed()
            tier.m_6609_(), // getUses()
            tier.m_6601_(), // getEnchantmentValue()
            tier,
            null
        );
    }
    
    /**
     * Create MaterialIdentity from an ArmorMaterial
     */
    public static MaterialIdentity fromArmorMaterial(ArmorMaterial material) {
        if (material == null) {
            return null;
        }
        
        // Generate ID from material using class name for uniqueness
        ResourceLocation materialId = generateArmorMaterialId(material);
        
        // Estimate harvest level from durability, per point of the chestplate's base durability of 16
        int harvestLevel = estimateHarvestLevelFromDurability(material.m_266425_(ArmorItem.Type.CHESTPLATE) / 16);
        
        return new MaterialIdentity(
            materialId,
            harvestLevel,
            material.m_6646_() / 2.0f, // Enchantability to speed estimate
            material.m_266425_(ArmorItem.Type.CHESTPLATE), // Use chestplate as reference
            material.m_6646_(),
            null,
            material
        );
    }
    
    private static ResourceLocation generateTierId(Tier tier) {
        // Use class name to generate unique ID
        String className = tier.getClass().getSimpleName();
        
        // For anonymous classes, try to get more specific name
        if (className.isEmpty()) {
            className = tier.getClass().getName();
            // Extract last part after last dot
            int lastDot = className.lastIndexOf('.');
            if (lastDot >= 0) {
                className = className.substring(lastDot + 1);
            }
        }
        
        // Add material properties to make it even more unique
        String uniqueKey = className + "_" + tier.m_6604_() + "_" + (int)tier.m_6624_() + "_" + tier.m_6609_();
        
        // Sanitize for ResourceLocation
        uniqueKey = uniqueKey.toLowerCase().replace("$", "_").replace(".", "_").replace(" ", "_");
        
        return new ResourceLocation("modded", uniqueKey);
    }
    
    private static ResourceLocation generateArmorMaterialId(ArmorMaterial material) {
        // Use class name to generate unique ID
        String className = material.getClass().getSimpleName();
        
        // For anonymous classes, try to get more specific name
        if (className.isEmpty()) {
            className = material.getClass().getName();
            // Extract last part after last dot
            int lastDot = className.lastIndexOf('.');
            if (lastDot >= 0) {
                className = className.substring(lastDot + 1);
            }
        }
        
        // Add material properties to make it even more unique
        int chestDurability = material.m_266425_(ArmorItem.Type.CHESTPLATE);
        String uniqueKey = className + "_" + chestDurability + "_" + material.m_6646_();
        
        // Sanitize for ResourceLocation
        uniqueKey = uniqueKey.toLowerCase().replace("$", "_").replace(".", "_").replace(" ", "_");
        
        return new ResourceLocation("modded", uniqueKey);
    }
    
    private static int estimateHarvestLevelFromDurability(int durability) {
        // Basic estimation
        if (durability <= 11) return 0;
        if (durability <= 15) return 2;
        if (durability <= 33) return 3;
        return 4;
    }
    
    /**
     * Check if this material matches another material
     */
    public boolean matches(MaterialIdentity other) {
        if (other == null) {
            return false;
        }
        
        // Compare repair ingredients if available
        Optional<Ingredient> thisRepair = this.getRepairIngredient();
        Optional<Ingredient> otherRepair = other.getRepairIngredient();
        
        // When both repair ingredients exist they alone decide the match, so distinct ids that
        // share a repair item still match.
        if (thisRepair.isPresent() && otherRepair.isPresent()) {
            // Check if ingredients are compatible
            return ingredientsOverlap(thisRepair.get(), otherRepair.get());
        }
        
        // Fallback: compare by ID
        return Objects.equals(this.materialId, other.materialId);
    }
    
    private boolean ingredientsOverlap(Ingredient ing1, Ingredient ing2) {
        if (ing1 == null || ing2 == null) {
            return false;
        }
        
        // Empty ingredients never overlap
        if (ing1.m_43947_() || ing2.m_43947_()) {
            return false;
        }
        
        // Check if any item in ing1 matches any item in ing2
        ItemStack[] stacks1 = ing1.m_43908_();
        ItemStack[] stacks2 = ing2.m_43908_();
        
        for (ItemStack s1 : stacks1) {
            for (ItemStack s2 : stacks2) {
                // Any single shared item is enough for the two ingredients to overlap.
                if (ItemStack.m_41656_(s1, s2)) { // isSame
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Compare harvest levels to determine if this is an upgrade
     */
    public int compareHarvestLevel(MaterialIdentity other) {
        if (other == null) {
            // A null other counts as a lower material, so the result is positive.
            return 1; // This is better (unknown other)
        }
        
        return Integer.compare(this.harvestLevel, other.harvestLevel);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialIdentity that = (MaterialIdentity) o;
        // The source tier and armor material are left out of equality and the hash, so two
        // identities with the same stats are equal.
        return harvestLevel == that.harvestLevel &&
               Float.compare(that.miningSpeed, miningSpeed) == 0 &&
               durability == that.durability &&
               enchantability == that.enchantability &&
               Objects.equals(materialId, that.materialId);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(materialId, harvestLevel, miningSpeed, durability, enchantability);
    }
    
    @Override
    public String toString() {
        return "MaterialIdentity{" +
               "materialId=" + materialId +
               ", harvestLevel=" + harvestLevel +
               ", miningSpeed=" + miningSpeed +
               ", durability=" + durability +
               ", enchantability=" + enchantability +
               '}';
    }
}
