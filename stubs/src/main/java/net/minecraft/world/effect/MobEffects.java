// Stand-in for Minecraft 1.20.1 (the host): the vanilla status effects the mod uses.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect f_19614_ = new MobEffect("poison");
}
