package com.Syrorix.armorminus.recipe;

import com.Syrorix.armorminus.config.EquipmentConfig;
import com.Syrorix.armorminus.tier.DurabilityBalance;
import com.Syrorix.armorminus.tier.EquipmentCategory;
import com.Syrorix.armorminus.tier.EquipmentTierHelper;
import com.Syrorix.armorminus.tier.MaterialIdentity;
import com.Syrorix.armorminus.util.UniversalMaterialDetector;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;

/**
 * Custom crafting recipe for equipment tier upgrades.
 * Material matching is done through UniversalMaterialDetector.
 *
 * - Disables crafting when max tier is reached (using DurabilityBalance.getMaxTier)
 * - Validates blocks BEFORE raw materials
 * - Only accepts materials that match the equipment's material
 * - Respects config settings for enabling/disabling tiering per equipment type
 */
public class EquipmentTierRecipe extends CustomRecipe {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final String group;
    private final CraftingBookCategory category;

    public EquipmentTierRecipe(ResourceLocation id, String group, CraftingBookCategory category) {
        super(id, category);
        this.group = group;
        this.category = category;
    }

    @Override
    public boolean matches(CraftingContainer input, Level level) {
        // The full grid scan runs on every match check, so it must stay free of side effects on
        // the input stacks.
        return findEquipmentAndMaterials(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingContainer input, RegistryAccess registryAccess) {
        // The grid is scanned again rather than cached, because the container may have changed
        // since matches was called.
        RecipeResult result = findEquipmentAndMaterials(input);
        if (result == null) {
            return ItemStack.f_41583_;
        }

        // Create upgraded equipment
        ItemStack equipmentStack = result.equipmentStack.m_41777_();

        // Initialize tier data if not already tiered
        if (!EquipmentTierHelper.isTiered(equipmentStack)) {
            EquipmentTierHelper.initializeTier(equipmentStack);
        }

        // Apply tier upgrades from materials
        for (ItemStack material : result.upgradeMaterials) {
            EquipmentTierHelper.applyTierUpgrade(equipmentStack, material);
        }

        // Clamp the tier to the maximum after all tier upgrades, and to the raw material limit
        int maxTier = DurabilityBalance.getMaxTier(equipmentStack);
        if (result.usesRawMaterial && EquipmentConfig.COMMON.enableRawMaterialLimit.get()) {
            maxTier = Math.min(maxTier, EquipmentConfig.COMMON.rawMaterialTierLimit.get());
        }
        int currentTier = EquipmentTierHelper.getTierLevel(equipmentStack);

        if (currentTier > maxTier) {
            EquipmentTierHelper.setTierLevel(equipmentStack, maxTier);
            if (result.equipmentCategory == EquipmentCategory.SWORD) {
                EquipmentTierHelper.applySwordEffects(equipmentStack, maxTier);
            }
        }

        return equipmentStack;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // At least two slots are needed, one for the equipment and one for a material, so 1x1
        // grids never show this recipe.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.EQUIPMENT_TIER_SERIALIZER.get();
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return category;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer input) {
        // Slots without a remainder stay empty, so the equipment and the materials are consumed.
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(input.m_6643_(), ItemStack.f_41583_);

        for (int i = 0; i < remaining.size(); i++) {
            ItemStack item = input.m_8020_(i);
            if (item.hasCraftingRemainingItem()) {
                remaining.set(i, item.getCraftingRemainingItem());
            }
        }

        return remaining;
    }

    /**
     * Find equipment and upgrade materials in the crafting grid.
     * Returns null if the grid doesn't match this recipe.
     */
    private RecipeResult findEquipmentAndMaterials(CraftingContainer input) {
        ItemStack equipmentStack = ItemStack.f_41583_;
        EquipmentCategory equipmentCategory = null;
        int equipmentSlot = -1;

        // Find the single piece of equipment in the grid
        for (int i = 0; i < input.m_6643_(); i++) {
            ItemStack stack = input.m_8020_(i);
            if (!stack.m_41619_()) {
                EquipmentCategory category = EquipmentCategory.fromItemStack(stack);
                if (category != null) {
                    // A second equipment piece makes the whole grid invalid instead of being
                    // treated as a material.
                    if (!equipmentStack.m_41619_()) {
                        // Already found one piece of equipment - invalid
                        return null;
                    }
                    equipmentStack = stack;
                    equipmentCategory = category;
                    equipmentSlot = i;
                }
            }
        }

        // Must have exactly one piece of equipment
        if (equipmentStack.m_41619_() || equipmentCategory == null) {
            return null;
        }

        // Check if tiering is enabled for this equipment category
        if (!isEquipmentCategoryEnabled(equipmentCategory)) {
            return null;
        }

        // Equipment whose maximum durability is below the configured minimum can't be tiered
        if (EquipmentConfig.COMMON.enableDurabilityCheck.get()
                && equipmentStack.m_41776_() < EquipmentConfig.COMMON.minimumDurabilityAmount.get()) {
            return null;
        }

        // Detect equipment's material identity
        Optional<MaterialIdentity> equipmentMaterialOpt =
                UniversalMaterialDetector.detectMaterial(equipmentStack);

        if (equipmentMaterialOpt.isEmpty()) {
            LOGGER.debug("Cannot determine material for equipment: {}",
                    equipmentStack.m_41611_().getString());
            return null;
        }

        MaterialIdentity equipmentMaterial = equipmentMaterialOpt.get();

        // Check if equipment has reached max tier
        int currentTier = EquipmentTierHelper.getTierLevel(equipmentStack);
        int maxTier = DurabilityBalance.getMaxTier(equipmentStack);

        // An item already at or above the cap gives no result, so materials are never used up for
        // nothing.
        if (currentTier >= maxTier) {
            // Equipment is at max tier - disable crafting
            return null;
        }

        // Collect all other items as potential upgrade materials
        List<ItemStack> upgradeMaterials = new ArrayList<>();
        boolean usesRawMaterial = false;

        for (int i = 0; i < input.m_6643_(); i++) {
            // The equipment slot is skipped by index, so an identical second stack elsewhere would
            // already have been rejected in the first pass.
            if (i == equipmentSlot) continue;

            ItemStack stack = input.m_8020_(i);
            if (!stack.m_41619_()) {
                // Check if this item is a valid upgrade material
                if (isValidUpgradeMaterial(equipmentStack, stack, equipmentMaterial)) {
                    upgradeMaterials.add(stack);
                    // A raw material (an ingot with no block beside it) is not its own block form
                    ResourceLocation materialId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
                    usesRawMaterial |= !materialId.equals(
                            UniversalMaterialDetector.findBlockFormOfRepairItem(stack.m_41720_()));
                } else {
                    LOGGER.debug("Invalid upgrade material: {} for equipment: {}",
                            stack.m_41611_().getString(),
                            equipmentStack.m_41611_().getString());
                    // One foreign item anywhere in the grid rejects the whole recipe, not just
                    // that slot.
                    return null;
                }
            }
        }

        // Must have at least one upgrade material
        if (upgradeMaterials.isEmpty()) {
            return null;
        }

        // Raw materials may be refused, or limited to a tier the equipment has already reached
        if (usesRawMaterial && (!EquipmentConfig.COMMON.allowRawMaterialTier.get()
                || (EquipmentConfig.COMMON.enableRawMaterialLimit.get()
                        && currentTier >= EquipmentConfig.COMMON.rawMaterialTierLimit.get()))) {
            return null;
        }

        return new RecipeResult(equipmentStack, equipmentCategory, upgradeMaterials, usesRawMaterial);
    }

    /**
     * Check if equipment tiering is enabled for this category based on config.
     */
    private boolean isEquipmentCategoryEnabled(EquipmentCategory category) {
        if (category.isArmor()) {
            return EquipmentConfig.COMMON.enableArmorTiering.get();
        }
        if (category.isWeapon()) {
            return EquipmentConfig.COMMON.enableSwordTiering.get();
        }
        if (category.isTool()) {
            return EquipmentConfig.COMMON.enableToolTiering.get();
        }
        // A category that is none of armor, weapon or tool can never be tiered.
        return false;
    }

    /**
     * Check if an item is a valid upgrade material for the equipment.
     *
     * ORDER:
     * 1. If a block form of the repair item exists: the block is accepted, the raw repair item is rejected
     * 2. If no block form exists: an item matching the repair ingredient is accepted
     * 3. An item with a matching material identity is accepted
     * 4. The block form of the equipment material is accepted
     * 5. An item whose name matches the material name pattern is accepted
     * 6. Otherwise rejected
     */
    private boolean isValidUpgradeMaterial(ItemStack equipment, ItemStack material,
                                           MaterialIdentity equipmentMat) {
        if (material.m_41619_()) {
            return false;
        }

        // Priority 1 & 2: Check repair ingredient FIRST
        Optional<Ingredient> repairIngredientOpt = equipmentMat.getRepairIngredient();
        if (repairIngredientOpt.isPresent()) {
            Ingredient repairIngredient = repairIngredientOpt.get();

            // Skip empty repair ingredients
            if (!repairIngredient.m_43947_()) {
                // Ingredient must resolve to at least one item
                ItemStack[] repairItems = repairIngredient.m_43908_();
                // Only the first resolved item is used to look up the block form; later entries
                // only matter for the raw-item rejection loop.
                if (repairItems.length > 0) {
                    // Check if a block form exists for this material
                    Item primaryRepairItem = repairItems[0].m_41720_();
                    ResourceLocation blockForm =
                            UniversalMaterialDetector.findBlockFormOfRepairItem(primaryRepairItem);
                    ResourceLocation upgradeItemId = BuiltInRegistries.f_257033_.m_7981_(material.m_41720_());

                    if (blockForm != null) {
                        // Block exists - ONLY accept the block form, REJECT raw materials (ingots/gems)
                        if (blockForm.equals(upgradeItemId)) {
                            // This IS the block form - ACCEPT
                            LOGGER.debug("Material {} is valid block form for equipment",
                                    material.m_41611_().getString());
                            return true;
                        }

                        // Check if user provided raw material instead of block
                        for (ItemStack repairItem : repairItems) {
                            // Compares the item only, ignoring count and tags, so any stack of an
                            // accepted raw item is refused while a block form exists.
                            if (ItemStack.m_41656_(material, repairItem)) {
                                // User provided raw material when block exists - REJECT
                                LOGGER.debug("Raw material {} provided but block {} exists - use block instead",
                                        material.m_41611_().getString(), blockForm);
                                // This early false skips the identity, block and name checks
                                // below, which would otherwise accept the ingot again.
                                return false;
                            }
                        }
                    } else {
                        // No block exists - check if material matches repair ingredient
                        if (repairIngredient.test(material)) {
                            LOGGER.debug("Material {} matched repair ingredient (no block form exists)",
                                    material.m_41611_().getString());
                            return true;
                        }
                    }
                }
            }
        }

        // Priority 3: Universal material detection (handles other cases)
        Optional<MaterialIdentity> matIdentity = UniversalMaterialDetector.detectMaterial(material);
        // Also reached when a block form exists but the material is neither that block nor a
        // repair item, for example some other item of the same material.
        if (matIdentity.isPresent() && equipmentMat.matches(matIdentity.get())) {
            LOGGER.debug("Material {} has matching material identity",
                    material.m_41611_().getString());
            return true;
        }

        // Priority 4: Block form of the equipment material
        ResourceLocation blockForm = UniversalMaterialDetector.findBlockForm(equipmentMat.getMaterialId());
        if (blockForm != null) {
            ResourceLocation materialId = BuiltInRegistries.f_257033_.m_7981_(material.m_41720_());
            if (blockForm.equals(materialId)) {
                LOGGER.debug("Material {} is block form of equipment material",
                        material.m_41611_().getString());
                return true;
            }
        }

        // Priority 5: Fallback - check by name pattern
        ResourceLocation materialItemId = BuiltInRegistries.f_257033_.m_7981_(material.m_41720_());
        String materialPath = materialItemId.m_135815_().toLowerCase();
        String equipMatPath = equipmentMat.getMaterialId().m_135815_().toLowerCase();

        // Example: for material path "iron", the paths "iron_block", "iron_ingot", "iron_gem" and
        // "iron" match; the comparison ignores namespace and case.
        if (materialPath.equals(equipMatPath + "_block") ||
                materialPath.equals(equipMatPath + "_ingot") ||
                materialPath.equals(equipMatPath + "_gem") ||
                materialPath.equals(equipMatPath)) {
            LOGGER.debug("Material {} matched name pattern for equipment material",
                    material.m_41611_().getString());
            return true;
        }

        return false;
    }

    /**
     * Result of recipe matching.
     * Contains the equipment and all required upgrade materials.
     */
    private static class RecipeResult {
        /**
         * Holds the live grid stack, not a copy; assemble copies it before changing anything.
         */
        final ItemStack equipmentStack;
        final EquipmentCategory equipmentCategory;
        final List<ItemStack> upgradeMaterials;
        final boolean usesRawMaterial;

        RecipeResult(ItemStack equipmentStack, EquipmentCategory equipmentCategory,
                     List<ItemStack> upgradeMaterials, boolean usesRawMaterial) {
            this.equipmentStack = equipmentStack;
            this.equipmentCategory = equipmentCategory;
            this.upgradeMaterials = upgradeMaterials;
            this.usesRawMaterial = usesRawMaterial;
        }
    }
}
