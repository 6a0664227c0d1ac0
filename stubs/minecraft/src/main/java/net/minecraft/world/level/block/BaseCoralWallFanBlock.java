// Stand-in for Minecraft's BaseCoralWallFanBlock.
package net.minecraft.world.level.block;

public class BaseCoralWallFanBlock {}
