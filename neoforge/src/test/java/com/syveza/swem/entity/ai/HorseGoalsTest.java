/*
 * Runs a horse in the live test world and checks three of its goals by their outcome alone:
 * relieving itself when its timers are overdue, turning toward a whistling player who has moved
 * behind it, and walking to food on the ground when hungry. Each test sets the needed state
 * directly, lets the game tick, then reads saved timers, the horse's position or whether the item
 * is gone.
 */
package com.syveza.swem.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.PeeBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.PoopBehavior;
import com.syveza.swem.entity.horse.needs.HungerNeed.HungerState;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class HorseGoalsTest extends SwemGameTest {

    @Test
    void aTamedHorseDueToPeeAndPoopDoesSoOnItsOwn() {
        // The site at -400, -400 lies apart from the spots the other tests build on, and the 9 by
        // 9 grass layer sits one block below the centre, where the horse is placed.
        BlockPos centre = new BlockPos(-400, 64, -400);
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-4, -1, -4), centre.offset(4, -1, 4))) level.setBlockAndUpdate(pos, Blocks.GRASS_BLOCK.defaultBlockState());
        AbstractSwemHorse horse = horse();
        horse.setPos(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5);
        CompoundTag due = new CompoundTag();
        // A timestamp a million ticks in the past makes both the pee and the poo timer overdue
        // from the first of the 400 ticks; both behaviours load from this one tag.
        due.putLong("LastPeeTime", -1_000_000L);
        due.putLong("LastPooTime", -1_000_000L);
        horse.getBehavior(PeeBehavior.class).load(due, level.registryAccess());
        horse.getBehavior(PoopBehavior.class).load(due, level.registryAccess());
        ticks(400);
        // Each resets its timer to the game time when done (the pile may already be trodden into an item).
        assertTrue(horse.getBehavior(PoopBehavior.class).save(new CompoundTag(), level.registryAccess()).getLong("LastPooTime") > 0, "the horse pooped");
        assertTrue(horse.getBehavior(PeeBehavior.class).save(new CompoundTag(), level.registryAccess()).getLong("LastPeeTime") > 0, "the horse peed");
    }

    @Test
    void aWhistledHorseTurnsBackWhenThePlayerPassesBehindIt() {
        double x = player.getX();
        AbstractSwemHorse horse = horse();
        // The horse starts 40 blocks east of the player, so the whistle sets it off westward;
        // after 3 ticks the player jumps to 40 blocks east of the horse, behind it.
        horse.setPos(x + 40, player.getY(), player.getZ());
        horse.onPlayerWhistle(player, AbstractSwemHorse.Gait.TROT);
        ticks(3);
        double xBefore = horse.getX();
        player.teleportTo(xBefore + 40, player.getY(), player.getZ());
        ticks(5);
        // Moving the player back does not move the horse, so the check reads only where the horse
        // got to in the 5 ticks.
        player.teleportTo(x, player.getY(), player.getZ());
        assertTrue(horse.getX() > xBefore, "the horse heads for the player, not for where the player was");
    }

    @Test
    void aHungryHorseEatsFeedLyingOnTheGroundNearby() {
        AbstractSwemHorse horse = horse();
        horse.setPos(-450.5, 64, -450.5);
        horse.getNeeds().getHunger().setFromState(HungerState.HUNGRY);
        // The carrot lies two blocks east of the horse on the same row; 200 ticks is ten seconds
        // of game time to reach and eat it.
        ItemEntity carrot = new ItemEntity(level, -448.5, 64, -450.5, new ItemStack(Items.CARROT));
        level.addFreshEntity(carrot);
        ticks(200);
        assertTrue(carrot.isRemoved(), "the horse walked to the carrot and ate it");
    }
}
