// Stand-in for Forge 47 (the host): posted on each mod bus once the mods are constructed and registered.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
