// Stand-in for Minecraft's ContainerLevelAccess.
package net.minecraft.world.inventory;

public class ContainerLevelAccess {}
