// Stand-in for Minecraft's TameAnimalTrigger.
package net.minecraft.advancements.critereon;

public class TameAnimalTrigger {}
