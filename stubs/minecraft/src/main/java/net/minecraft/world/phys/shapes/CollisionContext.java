// Stand-in for Minecraft's CollisionContext.
package net.minecraft.world.phys.shapes;

public class CollisionContext {}
