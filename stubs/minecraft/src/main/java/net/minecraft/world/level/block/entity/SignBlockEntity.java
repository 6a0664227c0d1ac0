// Stand-in for Minecraft's SignBlockEntity.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity {}
