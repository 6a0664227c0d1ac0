/*
 * Supplies the shared storage for horse feeders: the subclass builds an item handler, which is
 * saved under "inv", copied into the client update data and offered to other code as the
 * item-handler capability. Horses look at a slot through peekStack and take from it through eat,
 * which pulls out a single item and hands it to the horse's hunger. The capability wrapper is
 * invalidated when the block entity is removed, so holders of the old wrapper stop reaching the
 * handler.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the feeders: an item handler made by the subclass, saved under "inv", synced to clients
 * and offered as the item-handler capability.
 */
public abstract class FeederBlockEntity extends BlockEntity implements HorseFeeder {

    /**
     * Set by a field initializer, so createHandler runs inside this constructor, before any
     * subclass field is set; an override must not depend on subclass fields.
     */
    protected final ItemStackHandler itemHandler = createHandler();
    /**
     * Wraps the same handler instance, so capability users, eat and peekStack all work on one
     * inventory.
     */
    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> this.itemHandler);

    public FeederBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract ItemStackHandler createHandler();

    @Override
    public ItemStack peekStack(int slot) {
        // A copy is returned, so changing the result leaves the slot untouched.
        return this.itemHandler.getStackInSlot(slot).m_41777_();
    }

    @Override
    public ItemStack eat(int slot, SWEMHorseEntityBase horse) {
        // A real extraction of one item: it leaves the slot before the horse is fed. An empty slot
        // yields an empty stack, and that empty stack is still passed to feedWith.
        ItemStack stack = this.itemHandler.extractItem(slot, 1, false);
        horse.getNeeds().getHunger().feedWith(stack);
        return stack;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The inventory is written before the base data; load checks for the key, so a tag without
        // "inv" leaves the current contents in place.
        tag.m_128365_("inv", this.itemHandler.serializeNBT());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("inv")) {
            this.itemHandler.deserializeNBT(tag.m_128469_("inv"));
        }
        super.m_142466_(tag);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update data is the full saved data, so clients receive the inventory as well.
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet carries this entity's update tag.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Every side, including null, gets the same handler.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return this.handler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Invalidated after removal, so any capability handed out earlier stops resolving to the
        // handler.
        this.handler.invalidate();
    }
}
