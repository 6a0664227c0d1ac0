/*
 * Block entity that holds an optional custom display name and saves it with the block. getName
 * returns the custom name when one is set and the block's own name otherwise. The name is stored
 * as a JSON component string under the CustomName key.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Nameable;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AwardBE extends BlockEntity implements Nameable {

    private Component customName;

    public AwardBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.AWARD.get(), pos, state);
    }

    /**
     * Only sets the field and does not call setChanged, so the caller is responsible for marking
     * the block entity dirty for the name to be saved.
     */
    public void setCustomName(Component name) {
        this.customName = name;
    }

    @Override
    public Component getName() {
        return this.hasCustomName() ? this.getCustomName() : this.getBlockState().getBlock().getName();
    }

    @Nullable
    @Override
    public Component getCustomName() {
        return this.customName;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // While no name is set nothing is written, so the saved tag then has no CustomName key.
        if (this.customName != null) {
            tag.putString("CustomName", Component.Serializer.toJson(this.customName, registries));
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Without the key the current name is kept rather than cleared.
        if (tag.contains("CustomName")) {
            this.customName = Component.Serializer.fromJson(tag.getString("CustomName"), registries);
        }
    }
}
