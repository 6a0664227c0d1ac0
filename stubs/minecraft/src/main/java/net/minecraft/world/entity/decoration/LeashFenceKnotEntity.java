// Stand-in for Minecraft's LeashFenceKnotEntity.
package net.minecraft.world.entity.decoration;

public class LeashFenceKnotEntity {}
