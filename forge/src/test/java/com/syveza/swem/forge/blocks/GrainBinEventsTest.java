/*
 * Checks that a sneaking, bare-handed click on a red grain bin flips its OPEN property, and that a
 * second click flips it back. The starting value is read, not assumed, so the test holds whichever
 * way the default state is set.
 */
package com.syveza.swem.forge.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.forge.registry.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class GrainBinEventsTest extends TestGame {

    @Test
    void aSneakingClickOpensAndClosesTheBin() {
        BlockPos pos = new BlockPos(300, 64, 300);
        level.setBlockAndUpdate(pos, BlockSetup.GRAIN_BINS_COLOR.get(DyeColor.RED).get().defaultBlockState());
        boolean open = level.getBlockState(pos).getValue(GrainBinBlock.OPEN);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        // Shift stays down for both clicks and is released before the last assertion, so the
        // player is not left sneaking.
        player.setShiftKeyDown(true);
        // useItemOn goes through the server game mode with an empty stack, as a bare-handed click
        // on the bin's top face.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit);
        assertEquals(!open, level.getBlockState(pos).getValue(GrainBinBlock.OPEN));
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit);
        player.setShiftKeyDown(false);
        assertEquals(open, level.getBlockState(pos).getValue(GrainBinBlock.OPEN));
    }
}
