/*
 * Writes a config file by hand, loads the mod through ModLoader.constructMods and checks three
 * things: a valid value is read, an out-of-range one is replaced by its default, and missing
 * entries are written back into the file.
 */
package com.Syrorix.armorminus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Syrorix.armorminus.config.EquipmentConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void theFileIsReadAndAValueOutOfRangeFallsBackToItsDefault() throws Exception {
        // The path is relative, so it resolves against the test's working directory; the finally
        // block deletes the file so the next run starts without it.
        Path file = Path.of("config", "armorminus-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[tier_limits]\nmaxTierLevel = 99\n[sword_effects]\nenableSwordStatusEffects = true\n");
        try {
            ModLoader.constructMods();

            assertTrue(EquipmentConfig.COMMON.enableSwordStatusEffects.get());
            assertEquals(15, EquipmentConfig.COMMON.maxTierLevel.get());
            assertTrue(Files.readString(file).contains("enableArmorTiering = true"), "missing values are written");
        } finally {
            Files.delete(file);
        }
    }
}
