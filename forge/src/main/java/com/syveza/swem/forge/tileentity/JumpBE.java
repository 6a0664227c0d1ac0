/*
 * Backs the jump controller block: it names and opens the jump builder menu, and destroyJump
 * clears the structure attached to it. destroyJump searches outward from the controller through
 * face-adjacent jump pieces and standards, collects every one it can reach, and only then turns
 * them all into air.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.blocks.jumps.JumpBlock;
import com.syveza.swem.forge.blocks.jumps.JumpStandardBlock;
import com.syveza.swem.forge.container.JumpContainer;
import com.syveza.swem.registry.BlockEntitySetup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The jump controller's entity: it opens the jump builder, and breaking the controller takes its
 * jump down with it.
 */
public class JumpBE extends BlockEntity implements MenuProvider {

    public JumpBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.JUMP.get(), pos, state);
    }

    /**
     * Removes, without drops, every jump piece and standard joined to the controller.
     */
    public void destroyJump() {
        // The start position is not put into seen, so the controller itself is removed only if a
        // neighbour path reaches it and its own block counts as a piece.
        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> open = new ArrayDeque<>();
        open.add(this.f_58858_);
        while (!open.isEmpty()) {
            BlockPos pos = open.poll();
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.m_121945_(direction);
                Block block = this.f_58857_.m_8055_(next).m_60734_();
                // seen.add returns false for a position already found, so each piece is queued
                // once and the search ends even when pieces form loops.
                if ((block instanceof JumpBlock || block instanceof JumpStandardBlock) && seen.add(next)) {
                    open.add(next);
                }
            }
        }
        // Removal runs only after the search has finished, so clearing blocks cannot cut the
        // search short. Setting air directly leaves no drops.
        for (BlockPos pos : seen) {
            this.f_58857_.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Jump");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new JumpContainer(containerId, 1, this);
    }
}
