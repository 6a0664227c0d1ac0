// Stand-in for Forge's ModList.
package net.minecraftforge.fml;

public class ModList {}
