// Stand-in for Forge's ForgeCapabilities.
package net.minecraftforge.common.capabilities;

public class ForgeCapabilities {}
