// Stand-in for Minecraft's DispenserBlock.
package net.minecraft.world.level.block;

public class DispenserBlock {}
