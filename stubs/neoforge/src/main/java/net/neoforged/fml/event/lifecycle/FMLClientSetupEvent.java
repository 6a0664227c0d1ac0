// Stand-in for NeoForge's FMLClientSetupEvent: client-only setup, after common setup.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
