// Stand-in for Minecraft's DyedItemColor.
package net.minecraft.world.item.component;

public class DyedItemColor {}
