// Stand-in for Forge 47 (the host): takes the configs the mod being constructed registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, activeModId));
    }

    void setActiveModId(String modId) {
        activeModId = modId;
    }

    /** Hands the host the configs registered since the last call. */
    List<ModConfig> takeConfigs() {
        List<ModConfig> taken = new ArrayList<>(configs);
        configs.clear();
        return taken;
    }
}
