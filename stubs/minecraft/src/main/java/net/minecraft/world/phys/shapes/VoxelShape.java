// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

public class VoxelShape {}
