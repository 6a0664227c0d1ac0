// Stand-in for Minecraft's AdvancementType.
package net.minecraft.advancements;

public class AdvancementType {}
