// Stand-in for Minecraft's LeadItem.
package net.minecraft.world.item;

public class LeadItem {}
