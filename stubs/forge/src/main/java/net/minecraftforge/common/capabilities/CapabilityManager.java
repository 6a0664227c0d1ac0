// Stand-in for Forge's CapabilityManager.
package net.minecraftforge.common.capabilities;

public class CapabilityManager {}
