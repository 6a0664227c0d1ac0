// Stand-in for Minecraft's EntityTypeTags.
package net.minecraft.tags;

public class EntityTypeTags {}
