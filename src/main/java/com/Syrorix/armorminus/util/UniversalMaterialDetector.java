package com.Syrorix.armorminus.util;

import com.Syrorix.armorminus.tier.MaterialIdentity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Универсальный детектор материалов для предметов
 * Работает как с vanilla предметами, так и с модовыми
 */
public class UniversalMaterialDetector {

    /**
     * Определяет материал предмета универсально
     * 
     * @param stack ItemStack для анализа
     * @return Optional с MaterialIdentity или пустой, если материал не определен
     */
    public static Optional<MaterialIdentity> detectMaterial(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return Optional.empty();
        }

        Item item = stack.m_41720_();

        // Проверяем TieredItem (мечи, инструменты)
        if (item instanceof TieredItem tieredItem) {
            MaterialIdentity identity = MaterialIdentity.fromTier(tieredItem.m_43314_());
            // A null from fromTier becomes an empty Optional, so callers never see null.
            return Optional.ofNullable(identity);
        }

        // Проверяем SwordItem (мечи)
        if (item instanceof SwordItem swordItem) {
            MaterialIdentity identity = MaterialIdentity.fromTier(swordItem.m_43314_());
            return Optional.ofNullable(identity);
        }

        // Проверяем ArmorItem (броня)
        if (item instanceof ArmorItem armorItem) {
            MaterialIdentity identity = MaterialIdentity.fromArmorMaterial(armorItem.m_40401_());
            return Optional.ofNullable(identity);
        }

        // Items that are neither tiered nor armor have no detected material.
        return Optional.empty();
    }

    /**
     * Универсальный метод для определения материала предмета по ID предмета
     * Работает даже если ItemStack недоступен
     * 
     * @param item предмет для анализа
     * @return Optional с MaterialIdentity или пустой, если материал не определен
     */
    public static Optional<MaterialIdentity> detectMaterial(Item item) {
        if (item == null) {
            return Optional.empty();
        }
        
        // Проверяем TieredItem (мечи, инструменты)
        if (item instanceof TieredItem tieredItem) {
            MaterialIdentity identity = MaterialIdentity.fromTier(tieredItem.m_43314_());
            return Optional.ofNullable(identity);
        }

        // Проверяем SwordItem (мечи)
        if (item instanceof SwordItem swordItem) {
            MaterialIdentity identity = MaterialIdentity.fromTier(swordItem.m_43314_());
            return Optional.ofNullable(identity);
        }

        // Проверяем ArmorItem (броня)
        if (item instanceof ArmorItem armorItem) {
            MaterialIdentity identity = MaterialIdentity.fromArmorMaterial(armorItem.m_40401_());
            return Optional.ofNullable(identity);
        }

        return Optional.empty();
    }

    /**
     * Определяет, можно ли использовать предмет для апгрейда данного снаряжения
     * 
     * @param equipment снаряжение для апгрейда
     * @param upgradeMaterial предмет для апгрейда
     * @return true, если предмет подходит для апгрейда
     */
    public static boolean isValidUpgradeMaterial(ItemStack equipment, ItemStack upgradeMaterial) {
        // Neither stack is checked for null here, unlike detectMaterial.
        if (equipment.m_41619_() || upgradeMaterial.m_41619_()) {
            return false;
        }

        // Получаем материал снаряжения
        Optional<MaterialIdentity> equipMat = detectMaterial(equipment);
        if (equipMat.isEmpty()) {
            return false;
        }

        // Используем встроенный repairIngredient из MaterialIdentity
        // Но добавляем логику поиска блок-формы предметов
        Optional<Ingredient> repairIngredient = equipMat.get().getRepairIngredient();
        if (repairIngredient.isPresent()) {
            Ingredient ingredient = repairIngredient.get();
            
            // Если ingredient не пуст, находим блок-форму ПЕРВОГО предмета
            if (!ingredient.m_43947_()) {
                // Only the first matching stack decides the block form. Further alternatives in
                // the ingredient are looked at only through ingredient.test below, and only when
                // no block form exists.
                ItemStack[] repairItems = ingredient.m_43908_();
                if (repairItems.length > 0) {
                    Item primaryRepairItem = repairItems[0].m_41720_();
                    ResourceLocation blockForm = findBlockFormOfRepairItem(primaryRepairItem);
                    
                    // Once a block form exists, the result is final: the ingot or gem itself is
                    // rejected, and neither fallback below is reached.
                    if (blockForm != null) {
                        // Если найдена блок-форма, апгрейд ТОЛЬКО через неё
                        // НЕ разрешаем обычные предметы (ingot/gem)
                        ResourceLocation upgradeItemId = BuiltInRegistries.f_257033_.m_7981_(upgradeMaterial.m_41720_());
                        // Compares registry ids, so any item registered under the block id passes
                        // regardless of its count or tag data.
                        return blockForm.equals(upgradeItemId); // true только для блока
                    }
                    // Если блок-форма не найдена, используем обычную логику Ingredient
                    if (ingredient.test(upgradeMaterial)) {
                        return true;
                    }
                }
            }
        }

        // Fallback: проверяем, является ли предмет тем же материалом
        Optional<MaterialIdentity> upgradeMat = detectMaterial(upgradeMaterial);
        // Second check: the upgrade item is itself equipment whose material matches.
        if (upgradeMat.isPresent() && equipMat.get().matches(upgradeMat.get())) {
            return true;
        }

        // Универсальный fallback: проверяем паттерны имени для любых кастомных материалов
        ResourceLocation materialItemId = BuiltInRegistries.f_257033_.m_7981_(upgradeMaterial.m_41720_());
        // Both paths are lower-cased, so the name check ignores case but also ignores namespace:
        // "copper_ingot" from any namespace matches a "copper" material.
        String materialPath = materialItemId.m_135815_().toLowerCase();
        String equipMatPath = equipMat.get().getMaterialId().m_135815_().toLowerCase();
        
        // Проверяем различные паттерны имени (блок, слиток, камень, сам материал)
        if (materialPath.equals(equipMatPath + "_block") ||
            materialPath.equals(equipMatPath + "_ingot") ||
            materialPath.equals(equipMatPath + "_gem") ||
            materialPath.equals(equipMatPath)) {
            return true;
        }

        return false;
    }

    /**
     * Определяет блок-форму первого предмета в рецепте ремонта
     * Если первый предмет - блок, то используем сам блок
     * Если первый предмет - ingot/gem, ищем соответствующий блок
     * 
     * @param repairItem первый предмет из рецепта ремонта
     * @return ResourceLocation блок-формы, или null если не найден
     */
    public static ResourceLocation findBlockFormOfRepairItem(Item repairItem) {
        if (repairItem == null) {
            return null;
        }
        
        ResourceLocation repairItemId = BuiltInRegistries.f_257033_.m_7981_(repairItem);
        String path = repairItemId.m_135815_();
        String namespace = repairItemId.m_135827_();
        
        // Убираем суффиксы ingot/gem/nugget/dust
        String baseName = path;
        if (baseName.endsWith("_ingot")) {
            // Each cut length equals its suffix length: "_ingot" is 6 characters, so
            // "copper_ingot" (12) becomes "copper" (6). Only the first matching suffix is removed,
            // checked in this order.
            baseName = baseName.substring(0, baseName.length() - 6);
        } else if (baseName.endsWith("_gem")) {
            baseName = baseName.substring(0, baseName.length() - 4);
        } else if (baseName.endsWith("_dust")) {
            baseName = baseName.substring(0, baseName.length() - 5);
        } else if (baseName.endsWith("_nugget")) {
            baseName = baseName.substring(0, baseName.length() - 7);
        }
        
        // Ищем блок-форму с разными паттернами
        String[] blockPatterns = {
            baseName + "_block",           // copper_block, titanium_block
            baseName + "block",            // copperblock (варианты)
            "block_of_" + baseName,        // block_of_copper
            baseName                       // Если сам предмет - блок
        };
        
        for (String pattern : blockPatterns) {
            // The block id keeps the repair item's namespace, so a block form under another
            // namespace is never found.
            ResourceLocation blockId = new ResourceLocation(namespace, pattern);
            if (BuiltInRegistries.f_257033_.m_7804_(blockId)) {
                return blockId;
            }
        }
        
        // Если паттерны не сработали, ищем блок-форму по исходному названию
        if (!path.equals(baseName)) {
            String[] originalPatterns = {
                path + "_block",           // Если repairItem уже содержит суффикс
                path + "block",            
                "block_of_" + path
            };
            
            for (String pattern : originalPatterns) {
                ResourceLocation blockId = new ResourceLocation(namespace, pattern);
                if (BuiltInRegistries.f_257033_.m_7804_(blockId)) {
                    return blockId;
                }
            }
        }
        
        return null;
    }

    /**
     * Ищет блок-форму материала по его ID
     * 
     * @param materialId ID материала
     * @return ResourceLocation блок-формы, или null если не найден
     */
    public static ResourceLocation findBlockForm(ResourceLocation materialId) {
        String path = materialId.m_135815_();
        String namespace = materialId.m_135827_();

        // Same pattern order as findBlockFormOfRepairItem, without suffix stripping; the last
        // pattern returns materialId itself when it is a registered item.
        String[] patterns = {
            path + "_block",
            path + "block",
            "block_of_" + path,
            path
        };

        for (String pattern : patterns) {
            ResourceLocation blockId = new ResourceLocation(namespace, pattern);
            if (BuiltInRegistries.f_257033_.m_7804_(blockId)) {
                return blockId;
            }
        }

        return null;
    }

    /**
     * Проверяет, есть ли у снаряжения тот же материал
     * 
     * @param stack1 первый предмет
     * @param stack2 второй предмет
     * @return true, если материалы одинаковые
     */
    public static boolean hasSameMaterial(ItemStack stack1, ItemStack stack2) {
        Optional<MaterialIdentity> mat1 = detectMaterial(stack1);
        Optional<MaterialIdentity> mat2 = detectMaterial(stack2);

        // Two stacks with no detectable material are not treated as the same material.
        if (mat1.isEmpty() || mat2.isEmpty()) {
            return false;
        }

        return mat1.get().matches(mat2.get());
    }

    /**
     * Проверяет, является ли снаряжение "более прочным" (более высокий уровень)
     * 
     * @param stack1 первый предмет
     * @param stack2 второй предмет
     * @return положительное число если stack1 > stack2, отрицательное если stack2 > stack1, 0 если равны
     */
    public static int compareMaterials(ItemStack stack1, ItemStack stack2) {
        Optional<MaterialIdentity> mat1 = detectMaterial(stack1);
        Optional<MaterialIdentity> mat2 = detectMaterial(stack2);

        // Ordering rule: a stack with a detected material always ranks above one without, and two
        // without are equal.
        if (mat1.isEmpty() && mat2.isEmpty()) {
            return 0;
        }

        if (mat1.isEmpty()) {
            return -1;
        }

        if (mat2.isEmpty()) {
            return 1;
        }

        // The sign follows compareHarvestLevel of the first material against the second.
        return mat1.get().compareHarvestLevel(mat2.get());
    }

    /**
     * Возвращает ингредиент ремонта для материала
     * 
     * @param material MaterialIdentity материала
     * @return Optional с Ingredient или пустой, если материал не задан
     */
    public static Optional<Ingredient> getRepairIngredient(MaterialIdentity material) {
        // A null material yields empty instead of throwing.
        if (material == null) {
            return Optional.empty();
        }
        
        // Используем встроенный механизм MaterialIdentity
        return material.getRepairIngredient();
    }

}
