/*
 * Backs a rack block that stores one halter behind an owner, a permission check and a five-slot
 * name tag lock container, and plays a GeckoLib animation. The halter slot is offered to other
 * code through the Forge item handler capability, and the locks through a TagLockMenu. Owner id,
 * owner name, the slot and the locks are written by m_183515_ and read back by m_142466_. m_5995_
 * reuses that writer, so the data it hands out carries the same fields as the saved data.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.container.TagLockMenu;
import com.syveza.swem.forge.items.tack.HalterItem;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.util.ILockableContainer;
import com.syveza.swem.forge.util.NameTagLock;
import com.syveza.swem.util.PermissionNodes;
import com.syveza.swem.forge.util.TagLockContainer;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BridleRackBE extends BlockEntity implements GeoBlockEntity, ICapabilityProvider, MenuProvider, ILockableContainer {

    protected final ItemStackHandler itemHandler = createHandler();
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> this.itemHandler);
    /**
     * Cached display name, filled by setOwner, m_142466_ or on demand by m_5446_; it can be null
     * while ownerId is set.
     */
    private String ownerName;
    private UUID ownerId;
    /**
     * The override forwards the container's m_6596_ to this block entity's own m_6596_, so a
     * change to a lock is flagged on the rack just like a change to the halter slot.
     */
    private final TagLockContainer lockContainer = new TagLockContainer(this, 5) {
        @Override
        public void m_6596_() {
            BridleRackBE.this.m_6596_();
        }
    };

    public BridleRackBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.BRIDLE_RACK_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Checks three rules in order and stops at the first that passes: the owner by UUID, then a
     * holder of PermissionNodes.CAN_ACCESS, then whoever the lock container admits. With no owner
     * set, the first check fails because equals on a null argument returns false.
     */
    public boolean canAccess(Player player) {
        if (player.m_20148_().equals(this.ownerId)) {
            return true;
        }
        if (Keys.hasPermission(player, PermissionNodes.CAN_ACCESS)) {
            return true;
        }
        return this.lockContainer.canAccess(player);
    }

    public void setOwner(Player player) {
        this.ownerId = player.m_20148_();
        this.ownerName = player.m_5446_().getString();
    }

    public boolean hasOwner() {
        return this.ownerId != null;
    }

    /**
     * Owner fields are written only when set, so an unowned rack saves no Owner or OwnerName
     * entry.
     */
    @Override
    protected void m_183515_(final CompoundTag tag) {
        tag.m_128365_("inv", this.itemHandler.serializeNBT());
        tag.m_128365_("Locks", this.lockContainer.createTag());

        if (this.ownerId != null) {
            tag.m_128362_("Owner", this.ownerId);
        }

        if (this.ownerName != null) {
            tag.m_128359_("OwnerName", this.ownerName);
        }

        super.m_183515_(tag);
    }

    /**
     * A missing key leaves its field unchanged. A single "Lock" compound is read into slot 0 of
     * the lock container and takes priority over a "Locks" list if both exist; m_183515_ only
     * writes the "Locks" form.
     */
    @Override
    public void m_142466_(final CompoundTag tag) {
        if (tag.m_128441_("inv")) {
            this.itemHandler.deserializeNBT(tag.m_128469_("inv"));
        }
        if (tag.m_128441_("Lock")) {
            NameTagLock lock = new NameTagLock();
            lock.deserializeNBT(tag.m_128469_("Lock"));
            this.lockContainer.setLock(0, lock);
        } else if (tag.m_128441_("Locks")) {
            this.lockContainer.fromTag(tag.m_128437_("Locks", 10));
        }

        if (tag.m_128441_("Owner")) {
            this.ownerId = tag.m_128342_("Owner");
        }

        if (tag.m_128441_("OwnerName")) {
            this.ownerName = tag.m_128461_("OwnerName");
        }

        super.m_142466_(tag);
    }

    /**
     * Returns a new tag each call, filled by m_183515_, so the halter, the locks and the owner
     * fields all travel with it.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Returns the halter slot for the item handler capability on every side, null included; any
     * other capability goes to the parent class.
     */
    @javax.annotation.Nullable
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return this.handler.cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * insertItem returns a non-halter stack untouched, e.g. offering three of another item gives
     * back the same three and leaves the slot as it was.
     */
    private ItemStackHandler createHandler() {
        return new ItemStackHandler(1) {

            @Override
            protected void onContentsChanged(int slot) {
                BridleRackBE.this.m_6596_();
            }

            /**
             * Returns true if the given item is valid for this slot.
             *
             * @param slot  Slot to check
             * @param stack Stack to check
             */
            @Override
            public boolean isItemValid(final int slot, final ItemStack stack) {
                return stack.m_41720_() instanceof HalterItem;
            }

            @Override
            public ItemStack insertItem(final int slot, final ItemStack stack, final boolean simulate) {
                if (!isItemValid(slot, stack)) {
                    return stack;
                }
                return super.insertItem(slot, stack, simulate);
            }
        };
    }

    /**
     * Invalidates the capability after the parent call, so code holding the LazyOptional stops
     * reaching this rack's handler.
     */
    @Override
    public void m_7651_() {
        super.m_7651_();
        if (this.itemHandler != null) {
            this.handler.invalidate();
        }
    }

    /**
     * Spawns each non-empty stack from the halter slot, then from each lock slot, at the block
     * position. It then clears that slot, so a second call drops nothing.
     */
    public void dropItems() {
        for (int i = 0; i < this.itemHandler.getSlots(); i++) {
            if (this.itemHandler.getStackInSlot(i) != ItemStack.f_41583_) {
                ItemEntity entity = new ItemEntity(f_58857_, m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(), this.itemHandler.getStackInSlot(i));

                RandomSource random = this.f_58857_.m_213780_();
                float f3 = 0.05F;
                // Each axis gets a value from m_188583_ scaled by 0.05, with 0.2 added to the
                // middle one; values of 1.0 give 0.05, 0.25 and 0.05.
                entity.m_20334_((random.m_188583_() * f3), (random.m_188583_() * f3 + 0.2F), (random.m_188583_() * f3));
                f_58857_.m_7967_(entity);
                this.itemHandler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }

        for (int i = 0; i < this.lockContainer.m_6643_(); i++) {
            ItemStack item = this.lockContainer.m_8020_(i);
            if (!item.m_41619_()) {
                ItemEntity entity = new ItemEntity(f_58857_, m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(), item);

                RandomSource random = this.f_58857_.m_213780_();
                float f3 = 0.05F;
                entity.m_20334_((random.m_188583_() * f3), (random.m_188583_() * f3 + 0.2F), (random.m_188583_() * f3));
                f_58857_.m_7967_(entity);
                this.lockContainer.m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    public TagLockContainer getLocks() {
        return this.lockContainer;
    }

    /**
     * Stricter than canAccess: the lock container is not consulted, so a player admitted only by a
     * lock can open the rack but not edit its locks.
     */
    public boolean canModifyLocks(Player player) {
        return player.m_20148_().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
    }

    /**
     * When the name is not cached, it looks the owner up in the level and caches the name if
     * found. If the owner is not found, it returns "Unknown" without caching, so a later call
     * tries again.
     */
    @Override
    public Component m_5446_() {
        if (this.ownerName == null) {
            Player player = this.f_58857_.m_46003_(this.ownerId);
            if (player == null) {
                return Component.m_237113_("Unknown");
            }
            this.ownerName = player.m_5446_().getString();
        }
        return Component.m_237113_(this.ownerName);
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(final int containerId, final Inventory playerInventory, final Player player) {
        return new TagLockMenu(containerId, playerInventory, getLocks());
    }

    /**
     * Always continues, so the one controller registered below is never stopped by the rack's
     * state.
     */
    public <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
