// Stand-in for Forge's IForgeMenuType.
package net.minecraftforge.common.extensions;

public class IForgeMenuType {}
