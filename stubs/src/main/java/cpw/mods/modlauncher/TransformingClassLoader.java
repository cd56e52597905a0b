// Stand-in for ModLauncher, Forge's launcher (the host): the system class loader the game's and the mod's
// classes are defined by, each passed through the real Mixin's transformer. The mixin configs are those the
// MixinConfigs attribute of the manifests on the class path names. Every other class is left to the parent.
package cpw.mods.modlauncher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends ClassLoader {
    private static final String[] TRANSFORMED_PACKAGES = {"net.minecraft.", "net.minecraftforge.", "com.mojang.", "com.Syrorix."};

    static {
        ClassLoader.registerAsParallelCapable();
    }

    private IMixinTransformer transformer;
    private boolean startingMixin;

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isTransformed(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = transform(name, MixinService.readClass(getParent(), name));
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            return loaded;
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    private static boolean isTransformed(String name) {
        for (String prefix : TRANSFORMED_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private byte[] transform(String name, byte[] bytes) {
        IMixinTransformer mixin = transformer();
        return mixin == null ? bytes : mixin.transformClassBytes(name, name, bytes);
    }

    /** Starts Mixin on the first class to transform; classes loaded while it starts stay as they are. */
    private synchronized IMixinTransformer transformer() {
        if (transformer == null && !startingMixin) {
            startingMixin = true;
            transformer = MixinService.start(mixinConfigs());
        }
        return transformer;
    }

    private List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            for (URL url : Collections.list(getParent().getResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (names != null) {
                        for (String config : names.split(",")) {
                            configs.add(config.trim());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the manifests", e);
        }
        return configs;
    }
}
