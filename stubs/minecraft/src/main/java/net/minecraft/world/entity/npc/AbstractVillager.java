// Stand-in for Minecraft's AbstractVillager.
package net.minecraft.world.entity.npc;

public class AbstractVillager {}
