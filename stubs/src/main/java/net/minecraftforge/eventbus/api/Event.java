// Stand-in for Forge 47 (the host): the base of every event posted on a bus.
package net.minecraftforge.eventbus.api;

/**
 * No cancel or result here, unlike Forge's Event.
 */
public class Event {
}
