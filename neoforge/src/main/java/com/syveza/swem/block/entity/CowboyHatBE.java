/*
 * Holds a copy of the hat item a placed hat block stands for, plus a texture path fixed at
 * construction. The stack is copied on the way in and on the way out, saved under "Hat", and sent
 * to clients through the update tag and packet. The texture path is not saved; it comes only from
 * the constructor.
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
 * Holds the hat stack a placed hat block stands for, and the texture path it renders with.
 */
public class CowboyHatBE extends BlockEntity {

    private final String texturePath;
    private ItemStack hat = ItemStack.EMPTY;

    public CowboyHatBE(BlockPos pos, BlockState state) {
        // The position-and-state constructor passes an empty texture path.
        this("", pos, state);
    }

    public CowboyHatBE(String texturePath, BlockPos pos, BlockState state) {
        super(BlockEntitySetup.COWBOY_HAT.get(), pos, state);
        this.texturePath = texturePath;
    }

    public ItemStack getHat() {
        // A copy is returned, so changing the result leaves the stored hat alone.
        return this.hat.copy();
    }

    public void setHat(ItemStack hat) {
        // Copied so later changes to the caller's stack do not reach this block entity; setChanged
        // marks it to be saved.
        this.hat = hat.copy();
        this.setChanged();
    }

    public String getTexturePath() {
        return this.texturePath;
    }

    /**
     * Saved under "Hat"; an empty stack writes nothing.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!this.hat.isEmpty()) {
            tag.put("Hat", this.hat.save(registries, new CompoundTag()));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // When "Hat" is absent, getCompound yields an empty tag, and parseOptional turns that into
        // an empty stack.
        this.hat = ItemStack.parseOptional(registries, tag.getCompound("Hat"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The update tag carries the same hat data as the save, so clients get the stack they need
        // to render.
        this.saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
