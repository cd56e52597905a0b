// Stand-in for Forge 47 (the host): loads the mods of the class path as Forge does. Each mod of a
// META-INF/mods.toml is found by its @Mod class, constructed with a mod bus of its own, and its COMMON
// config read from config/ in the working folder; setup then posts FMLCommonSetupEvent and reads the recipes.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    public static final RecipeManager RECIPES = new RecipeManager();
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";
    private static final List<IEventBus> modBuses = new ArrayList<>();
    private static final List<Path> modRoots = new ArrayList<>();

    public static void constructMods() throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = rootOf(url);
            Config modsToml = new TomlParser().parse(url);
            for (Config mod : modsToml.<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                IEventBus modBus = new EventBus();
                FMLJavaModLoadingContext.get().setModEventBus(modBus);
                ModLoadingContext.get().setActiveModId(modId);
                Class.forName(findModClass(root, modId), true, loader).getConstructor().newInstance();
                for (ModConfig config : ModLoadingContext.get().takeConfigs()) {
                    loadConfig(config);
                }
                modBuses.add(modBus);
            }
            modRoots.add(root);
        }
    }

    public static void setupMods() throws IOException {
        // The setup event goes to one mod bus after another on this thread. Forge dispatches
        // common setup to the mods in parallel.
        modBuses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        for (Path root : modRoots) {
            // Recipes are read once, only from the mods' own folders and jars. The game reads them
            // from data packs each time server resources reload.
            RECIPES.load(root);
        }
    }

    /** Reads the config file, writing it with the defaults and comments when it is missing or was corrected. */
    private static void loadConfig(ModConfig config) throws IOException {
        Path file = Path.of("config", config.getFileName());
        Files.createDirectories(file.getParent());
        boolean exists = Files.exists(file);
        // The file is closed once its values are taken. Forge keeps config files open and reloads
        // the values when the file changes on disk.
        try (CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            if (exists) {
                data.load();
            }
            if (config.getSpec().correct(data) || !exists) {
                data.save();
            }
            config.getSpec().acceptConfig(data);
        }
    }

    /** The folder or jar that holds META-INF/mods.toml. */
    private static Path rootOf(URL modsToml) throws IOException {
        try {
            URI uri = modsToml.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // the jar's file system is open already
                }
            }
            return Path.of(uri).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static String findModClass(Path root, String modId) throws IOException {
        List<Path> classFiles;
        try (Stream<Path> walk = Files.walk(root)) {
            classFiles = walk.filter(file -> file.getFileName().toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String[] found = new String[1];
            new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                private String className;

                @Override
                public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                    className = name.replace('/', '.');
                }

                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return !descriptor.equals(MOD_ANNOTATION) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if (name.equals("value") && modId.equals(value)) {
                                found[0] = className;
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            if (found[0] != null) {
                return found[0];
            }
        }
        throw new IOException("No @Mod class for " + modId + " in " + root);
    }
}
