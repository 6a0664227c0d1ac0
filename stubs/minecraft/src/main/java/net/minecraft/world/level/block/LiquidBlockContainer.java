// Stand-in for Minecraft's LiquidBlockContainer.
package net.minecraft.world.level.block;

public class LiquidBlockContainer {}
