// Stand-in for Minecraft's ItemContainerContents.
package net.minecraft.world.item.component;

public class ItemContainerContents {}
