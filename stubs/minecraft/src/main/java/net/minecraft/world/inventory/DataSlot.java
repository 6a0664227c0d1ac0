// Stand-in for Minecraft's DataSlot.
package net.minecraft.world.inventory;

public class DataSlot {}
