/*
 * Base class for feeders whose single inventory is built by the subclass. The inventory is created
 * in the constructor, saved under "inv", and its full contents go to clients in the update tag and
 * packet. peekStack and eat implement the horse-feeding interface on top of that inventory.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Base of the feeders: an item handler made by the subclass, saved under "inv" and synced to
 * clients so the feed can be rendered.
 */
public abstract class FeederBlockEntity extends BlockEntity implements HorseFeeder {

    protected final ItemStackHandler inventory;

    public FeederBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // createInventory runs inside this constructor, before any subclass field initializers
        // run, so the handler it returns must not depend on subclass fields.
        this.inventory = this.createInventory();
    }

    protected abstract ItemStackHandler createInventory();

    public IItemHandler getHandler() {
        return this.inventory;
    }

    @Override
    public ItemStack peekStack(int slot) {
        // A copy is returned, so a caller that changes it leaves the slot alone.
        return this.inventory.getStackInSlot(slot).copy();
    }

    @Override
    public ItemStack eat(int slot, AbstractSwemHorse horse) {
        // Takes one item for real, not as a simulation; an empty slot yields an empty stack, which
        // is still passed to feedWith.
        ItemStack stack = this.inventory.extractItem(slot, 1, false);
        horse.getNeeds().getHunger().feedWith(stack);
        return stack;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // The inventory is written before the parent's data.
        tag.put("inv", this.inventory.serializeNBT(registries));
        super.saveAdditional(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // With no "inv" entry, the inventory stays as createInventory built it.
        if (tag.contains("inv")) {
            this.inventory.deserializeNBT(registries, tag.getCompound("inv"));
        }
        super.loadAdditional(tag, registries);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The update tag is the same data as the save, so clients receive the inventory contents.
        this.saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
