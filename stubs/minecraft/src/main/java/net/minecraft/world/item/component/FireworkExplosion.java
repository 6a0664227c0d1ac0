// Stand-in for Minecraft's FireworkExplosion.
package net.minecraft.world.item.component;

public class FireworkExplosion {}
