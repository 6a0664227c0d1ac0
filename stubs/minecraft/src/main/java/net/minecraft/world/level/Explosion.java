// Stand-in for Minecraft's Explosion: an explosion (only the type is named; nothing explodes).
package net.minecraft.world.level;

public class Explosion {}
