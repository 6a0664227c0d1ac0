// Stand-in for Minecraft's ArmorStand.
package net.minecraft.world.entity.decoration;

public class ArmorStand {}
