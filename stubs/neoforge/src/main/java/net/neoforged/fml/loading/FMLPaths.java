// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

public class FMLPaths {}
