// Stand-in for Minecraft's BlockAttachedEntity.
package net.minecraft.world.entity.decoration;

public class BlockAttachedEntity {}
