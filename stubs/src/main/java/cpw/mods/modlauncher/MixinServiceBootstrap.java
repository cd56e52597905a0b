// Stand-in for ModLauncher's Mixin service bootstrap (the host): names the service for the real Mixin.
package cpw.mods.modlauncher;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "ModLauncher stand-in";
    }

    @Override
    public String getServiceClassName() {
        return MixinService.class.getName();
    }

    @Override
    public void bootstrap() {
        // the service needs no preparation
    }
}
