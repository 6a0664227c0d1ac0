// Stand-in for Minecraft's FireworkRocketEntity.
package net.minecraft.world.entity.projectile;

public class FireworkRocketEntity {}
