// Stand-in for Minecraft's CustomData.
package net.minecraft.world.item.component;

public class CustomData {}
