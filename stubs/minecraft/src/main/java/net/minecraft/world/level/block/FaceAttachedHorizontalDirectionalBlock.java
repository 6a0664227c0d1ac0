// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock.
package net.minecraft.world.level.block;

public class FaceAttachedHorizontalDirectionalBlock {}
