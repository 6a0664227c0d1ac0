// Stand-in for Minecraft's TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

public class TargetingConditions {}
