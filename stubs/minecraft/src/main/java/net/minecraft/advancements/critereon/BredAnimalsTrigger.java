// Stand-in for Minecraft's BredAnimalsTrigger.
package net.minecraft.advancements.critereon;

public class BredAnimalsTrigger {}
