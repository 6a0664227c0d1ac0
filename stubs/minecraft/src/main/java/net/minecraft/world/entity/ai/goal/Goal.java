// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

public class Goal {}
