package com.Syrorix.armorminus;

import com.Syrorix.armorminus.config.EquipmentConfig;
import com.Syrorix.armorminus.event.EquipmentEventHandler;
import com.Syrorix.armorminus.recipe.ModRecipes;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Armor Minus main mod class.
 * 
 * Sets up the equipment tier system: configuration, recipe serializers
 * and the equipment effects event handler.
 */
@Mod(ArmorMinus.MODID)
public class ArmorMinus {
    public static final String MODID = "armorminus";
    
    /**
     * One logger shared by the constructor and setup.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Constructor for mod instantiation.
     * Registers configuration, recipe serializers, and the setup listener.
     */
    public ArmorMinus() {
        // Get the mod event bus for registration
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register configuration
        EquipmentConfig.register();

        // Register custom recipe serializer
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);

        // Register the mod setup event
        modEventBus.addListener(this::setup);

        // Runs during construction, before the common setup listener has fired, so effect handlers
        // are not yet on the Forge bus here.
        LOGGER.info("Armor Minus initialized");
        LOGGER.info("Equipment tier system active with universal material support");
    }

    /**
     * Common setup event - runs after registration is complete.
     *
     * @param event The common setup event
     */
    private void setup(final FMLCommonSetupEvent event) {
        // Register event handler for equipment effects
        EquipmentEventHandler.register();
        
        // Reached only after common setup, so effects begin once registration is complete and
        // config values can be read.
        LOGGER.info("Equipment event handler registered - Effects active");
    }
}
