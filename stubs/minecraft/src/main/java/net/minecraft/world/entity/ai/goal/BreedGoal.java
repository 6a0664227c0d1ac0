// Stand-in for Minecraft's BreedGoal.
package net.minecraft.world.entity.ai.goal;

public class BreedGoal {}
