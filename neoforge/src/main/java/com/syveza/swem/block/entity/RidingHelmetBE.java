/*
 * Stores one helmet item stack for a placed helmet block, plus a fixed texture path. The stack is
 * copied on the way in and out and written to the save tag only when it is not empty. The same
 * saved data is also sent to clients as the block entity's update tag and packet.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the helmet stack a placed helmet block stands for, and the texture path it renders with.
 */
public class RidingHelmetBE extends BlockEntity {

    /**
     * Set only by the constructor and never written to the tag, so a loaded tag never changes it.
     */
    private final String texturePath;
    private ItemStack helmet = ItemStack.EMPTY;

    public RidingHelmetBE(BlockPos pos, BlockState state) {
        this("", pos, state);
    }

    public RidingHelmetBE(String texturePath, BlockPos pos, BlockState state) {
        super(BlockEntitySetup.RIDING_HELMET.get(), pos, state);
        this.texturePath = texturePath;
    }

    public ItemStack getHelmet() {
        // Returns a copy, so callers cannot change the stored stack.
        return this.helmet.copy();
    }

    public void setHelmet(ItemStack helmet) {
        // The argument is copied, so later changes to the caller's stack do not reach this entity;
        // setChanged marks it for saving.
        this.helmet = helmet.copy();
        this.setChanged();
    }

    public String getTexturePath() {
        return this.texturePath;
    }

    /**
     * Saved under "Helmet"; an empty stack writes nothing.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!this.helmet.isEmpty()) {
            tag.put("Helmet", this.helmet.save(registries, new CompoundTag()));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing "Helmet" key gives an empty compound, which parses to an empty stack, so every
        // load replaces the current helmet, clearing it when nothing was saved.
        this.helmet = ItemStack.parseOptional(registries, tag.getCompound("Helmet"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        this.saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
