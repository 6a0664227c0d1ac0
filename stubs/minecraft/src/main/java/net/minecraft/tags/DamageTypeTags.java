// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

public class DamageTypeTags {}
