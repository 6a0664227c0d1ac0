// Stand-in for Forge's FMLCommonSetupEvent: mod-bus setup on both sides, after registration.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
