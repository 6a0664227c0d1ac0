// Stand-in for Minecraft 1.21's Fireworks: the FIREWORKS component of a rocket.
package net.minecraft.world.item.component;

import java.util.List;

public record Fireworks(int flightDuration, List<FireworkExplosion> explosions) {}
