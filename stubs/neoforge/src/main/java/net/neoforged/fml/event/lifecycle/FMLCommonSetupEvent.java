// Stand-in for NeoForge's FMLCommonSetupEvent: common setup, after registration.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
