// Stand-in for Forge's FMLPaths.
package net.minecraftforge.fml.loading;

public class FMLPaths {}
