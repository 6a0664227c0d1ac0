// Stand-in for Minecraft's EntityCollisionContext.
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext {}
