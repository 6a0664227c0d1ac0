// Stand-in for Minecraft's AbstractVillager: a trading mob.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

    // A villager takes no lead. The 1.21 form asks the 1.20.1 one (which names the player holding the lead; here none),
    // so a change to either form answers.
    @Override public boolean canBeLeashed() { return canBeLeashed(null); }
    public boolean canBeLeashed(Player player) { return false; }
}
