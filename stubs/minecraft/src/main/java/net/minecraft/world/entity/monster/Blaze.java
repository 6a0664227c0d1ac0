// Stand-in for Minecraft's Blaze.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob; Minecraft's extends Monster.
 */
public class Blaze extends PathfinderMob {
    public Blaze(EntityType<? extends Blaze> type, Level level) { super(type, level); }
}
