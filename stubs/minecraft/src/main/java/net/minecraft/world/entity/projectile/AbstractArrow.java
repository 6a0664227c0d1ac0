// Stand-in for Minecraft's AbstractArrow: a shot arrow and whether it can be picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    public Pickup pickup = Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
