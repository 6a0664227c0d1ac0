// Stand-in for Minecraft's DyeItem.
package net.minecraft.world.item;

public class DyeItem {}
