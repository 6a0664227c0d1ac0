// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

public class ModLoadingContext {}
