// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

public class ItemEntity {}
