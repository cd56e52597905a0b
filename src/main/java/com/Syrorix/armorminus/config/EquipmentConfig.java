/*
 * Declares the mod's common configuration as a Forge config spec and holds the live value handles
 * that the rest of the mod reads. A static initializer builds the spec and the CommonConfig holder
 * together, so both exist as soon as the class loads. The mod constructor then calls register() to
 * attach the spec to the COMMON config type. Each CommonConfig field is a handle whose get()
 * returns the current setting, as onLivingHurt does with enableSwordStatusEffects. Matching push
 * and pop calls group the options into named sections of the file.
 */
package com.Syrorix.armorminus.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Configuration class for the Armor Minus mod.
 * Provides configurable settings for the equipment tier system.
 */
public class EquipmentConfig {
    /**
     * The spec describes every key, default and range; Forge uses it to load, validate and write
     * the config file.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    /**
     * Shared holder of value handles; callers read settings through it, for example
     * COMMON.maxTierLevel.get().
     */
    public static final CommonConfig COMMON;
    
    static {
        // configure runs the CommonConfig constructor on this builder, then builds the spec,
        // returning the holder on the left and the spec on the right.
        Pair<CommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(CommonConfig::new);
        COMMON = specPair.getLeft();
        COMMON_SPEC = specPair.getRight();
    }
    
    /**
     * Registers the configuration with Forge.
     */
    public static void register() {
        // The COMMON type applies one set of values on both client and server; until this
        // registration runs, the spec is not tied to any config file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
    }
    
    /**
     * Common configuration options for equipment tiering.
     */
    public static class CommonConfig {
        // Tier limits
        public final ForgeConfigSpec.IntValue maxTierLevel;
        
        // What equipment types can be tiered
        public final ForgeConfigSpec.BooleanValue enableArmorTiering;
        public final ForgeConfigSpec.BooleanValue enableSwordTiering;
        public final ForgeConfigSpec.BooleanValue enableToolTiering;
        
        // Raw material tier limit (for non-storage-block materials)
        public final ForgeConfigSpec.BooleanValue allowRawMaterialTier;
        public final ForgeConfigSpec.BooleanValue enableRawMaterialLimit;
        public final ForgeConfigSpec.IntValue rawMaterialTierLimit;
        
        // Durability requirement for tiering
        public final ForgeConfigSpec.BooleanValue enableDurabilityCheck;
        public final ForgeConfigSpec.IntValue minimumDurabilityAmount;
        
        // Experimental balance system
        public final ForgeConfigSpec.BooleanValue enableExperimentalBalance;
        
        // Sword effects (default OFF)
        public final ForgeConfigSpec.BooleanValue enableSwordStatusEffects;
        
        /**
         * Constructs the common configuration with all options.
         * 
         * @param builder The forge config builder
         */
        public CommonConfig(ForgeConfigSpec.Builder builder) {
            // The builder holds this comment until the next push or define, so it attaches to the
            // tier_limits section.
            builder.comment("Armor Minus Configuration - Equipment Tier System");
            
            // Each push opens a section, so this key is stored as tier_limits.maxTierLevel; every
            // push needs a matching pop or later keys would nest inside it.
            builder.push("tier_limits");
            
            // Defaults to 15, and a file value outside 1 to 50 fails validation.
            maxTierLevel = builder.comment("Maximum tier level that can be achieved")
                    .defineInRange("maxTierLevel", 15, 1, 50);
            
            builder.pop();
            
            builder.push("equipment_types");
            
            enableArmorTiering = builder.comment("Enable tier upgrades for armor pieces")
                    .define("enableArmorTiering", true);
            
            enableSwordTiering = builder.comment("Enable tier upgrades for swords")
                    .define("enableSwordTiering", true);
            
            enableToolTiering = builder.comment("Enable tier upgrades for tools (pickaxe, axe, shovel, hoe)")
                    .define("enableToolTiering", true);
            
            builder.pop();
            
            builder.push("raw_materials");
            
            allowRawMaterialTier = builder.comment("Allow using raw materials (ingots, gems) for tiering, not just blocks")
                    .define("allowRawMaterialTier", true);
            
            enableRawMaterialLimit = builder.comment("Enable a limit on how many tiers can be added using raw materials")
                    .define("enableRawMaterialLimit", true);
            
            // With the defaults, raw materials stop at tier 6 while the overall maximum is 15.
            rawMaterialTierLimit = builder.comment("Maximum tier level achievable using raw materials (block materials bypass this)")
                    .defineInRange("rawMaterialTierLimit", 6, 1, 50);
            
            builder.pop();
            
            builder.push("requirements");
            
            enableDurabilityCheck = builder.comment("Check minimum durability requirement before allowing tier upgrade")
                    .define("enableDurabilityCheck", true);
            
            // Defaults to 80, with an accepted range of 0 to 10000.
            minimumDurabilityAmount = builder.comment("Minimum max durability an item must have to be eligible for tiering")
                    .defineInRange("minimumDurabilityAmount", 80, 0, 10000);
            
            builder.pop();
            
            // Experimental balance configuration
            builder.push("experimental_balance");
            
            enableExperimentalBalance = builder.comment(
                    "Enable experimental balance system: scales bonuses and max tier based on item durability.\n" +
                    "Low durability = weaker effects, lower max tier. High durability = stronger effects, higher max tier.\n" +
                    "Below 0.4x baseline: max tier 40 | 0.4-0.8x: max tier 30 | 0.8x+: max tier 20")
                    .define("enableExperimentalBalance", true);
            
            builder.pop();
            
            // Sword effects (default OFF)
            builder.push("sword_effects");
            
            // Defaults to false; onLivingHurt checks it on each tiered sword hit before applying
            // status effects, while the bonus damage is added either way.
            enableSwordStatusEffects = builder.comment(
                    "Enable sword status effects on hit (slowness, weakness, poison, fire). Default OFF for balanced gameplay.")
                    .define("enableSwordStatusEffects", false);
            
            // Closes the last section, so the builder is back at the root when configure builds
            // the spec.
            builder.pop();
        }
    }
}
