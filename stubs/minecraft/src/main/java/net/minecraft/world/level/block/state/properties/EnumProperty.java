// Stand-in for Minecraft's EnumProperty.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T> {}
