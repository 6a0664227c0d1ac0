// Stand-in for Minecraft's EntityTypeTagsProvider.
package net.minecraft.data.tags;

public class EntityTypeTagsProvider {}
