// Stand-in for Minecraft's AbstractHorse.
package net.minecraft.world.entity.animal.horse;

public class AbstractHorse {}
