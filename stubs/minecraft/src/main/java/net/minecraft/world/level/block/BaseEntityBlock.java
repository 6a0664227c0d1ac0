// Stand-in for Minecraft's BaseEntityBlock.
package net.minecraft.world.level.block;

public class BaseEntityBlock {}
