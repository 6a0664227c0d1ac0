/*
 * Occasionally plays three delayed footstep sounds near the entity holding the item. A
 * per-instance scheduled executor waits out the delays, and each sound is handed to the game
 * thread of the level's side. Positions and sound type are fixed when the sounds are scheduled.
 */
package com.syveza.swem.forge.items;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.common.util.LogicalSidedProvider;
import net.minecraftforge.fml.LogicalSide;

public class PendantItem extends Item {

    /**
     * One worker thread per item instance times every delayed sound this item schedules.
     */
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public PendantItem() {
        super(new Properties());
    }

    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // Every 200 ticks, 20% chance to play step sounds behind the entity.
        if (entityIn.f_19797_ % 200 == 0) {
            // m_188503_(5) has five outcomes, and only 4 triggers.
            if (worldIn.m_213780_().m_188503_(5) == 4) {
                // Offsets are 3, 2 and 1 blocks along m_122424_ of m_6350_. The farthest one plays
                // first, so the steps move toward the entity.
                final BlockPos posToPlay1 = entityIn.m_20183_().m_5484_(entityIn.m_6350_().m_122424_(), 3);
                final BlockPos posToPlay2 = entityIn.m_20183_().m_5484_(entityIn.m_6350_().m_122424_(), 2);
                final BlockPos posToPlay3 = entityIn.m_20183_().m_5484_(entityIn.m_6350_().m_122424_(), 1);
                // The sound type comes from the block at m_7495_ of the entity's position, read
                // once here.
                final SoundType soundType = worldIn.m_8055_(entityIn.m_20183_().m_7495_()).getSoundType(worldIn, entityIn.m_20183_().m_7495_(), entityIn);
                // The worker thread only waits; each sound is handed back to this side's game thread.
                final BlockableEventLoop<?> gameThread = LogicalSidedProvider.WORKQUEUE.get(worldIn.m_5776_() ? LogicalSide.CLIENT : LogicalSide.SERVER);
                // Delays of 1, 2 and 3 seconds are wall-clock time, not game ticks. Volume is 0.2,
                // and pitch comes from the captured sound type.
                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        gameThread.execute(() -> worldIn.m_5594_((Player)entityIn, posToPlay1, soundType.m_56776_(), SoundSource.PLAYERS, 0.2f, soundType.m_56774_()));
                    }
                }, 1, TimeUnit.SECONDS);

                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        gameThread.execute(() -> worldIn.m_5594_((Player)entityIn, posToPlay2, soundType.m_56776_(), SoundSource.PLAYERS, 0.2f, soundType.m_56774_()));
                    }
                }, 2, TimeUnit.SECONDS);

                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        gameThread.execute(() -> worldIn.m_5594_((Player)entityIn, posToPlay3, soundType.m_56776_(), SoundSource.PLAYERS, 0.2f, soundType.m_56774_()));
                    }
                }, 3, TimeUnit.SECONDS);
            }
        }

        // The base call runs every tick, whether or not sounds were scheduled.
        super.m_6883_(stack, worldIn, entityIn, itemSlot, isSelected);
    }
}
