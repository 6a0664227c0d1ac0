// Stand-in for Minecraft's AdvancementType: (1.21) the frame of an advancement.
package net.minecraft.advancements;

public enum AdvancementType { TASK, CHALLENGE, GOAL }
