// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

public class Slot {}
