// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

public class Inventory {}
