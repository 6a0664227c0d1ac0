// Stand-in for Minecraft's StandingSignBlock.
package net.minecraft.world.level.block;

public class StandingSignBlock {}
