// Stand-in for Minecraft's AbstractVillager: a trading mob.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

    // A villager takes no lead (1.21 form, then the 1.20.1 form with the player holding the lead).
    @Override public boolean canBeLeashed() { return false; }
    public boolean canBeLeashed(Player player) { return false; }
}
