// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public class IEventBus {}
