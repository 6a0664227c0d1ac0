// Stand-in for Minecraft's Variant.
package net.minecraft.world.entity.animal.horse;

public class Variant {}
