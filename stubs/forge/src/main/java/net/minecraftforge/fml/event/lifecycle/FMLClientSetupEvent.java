// Stand-in for Forge's FMLClientSetupEvent: mod-bus setup on the client, after common setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
