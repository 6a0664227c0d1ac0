/*
 * Stores one horse saddle on a rack and guards it with an owner and a set of name-tag locks. The
 * saddle slot is exposed through the item-handler capability. Changes to it and to the lock
 * container both mark the block entity changed, so both are saved together with the owner's id and
 * name. canAccess decides who may use the rack and canModifyLocks decides who may edit locks,
 * while the menu this entity provides opens on the locks rather than the saddle. The update tag
 * reuses the full save, so clients receive inventory, locks and owner. dropItems empties both the
 * saddle slot and the lock container into the world.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.container.TagLockMenu;
import com.syveza.swem.forge.items.tack.HorseSaddleItem;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SaddleRackBE extends BlockEntity implements GeoBlockEntity, MenuProvider, ILockableContainer {

    protected final ItemStackHandler itemHandler = createHandler();
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Wraps the same handler instance lazily; the wrapper is shared by every capability caller
     * until setRemoved invalidates it.
     */
    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> this.itemHandler);
    /**
     * Null until setOwner runs or a saved Owner is loaded; hasOwner checks exactly this.
     */
    private UUID ownerId;
    private String ownerName;
    private final TagLockContainer lockContainer = new TagLockContainer(this, 5) {
        // Forwards the container's change notice to this block entity, so edited locks are written
        // on the next save.
        @Override
        public void m_6596_() {
            SaddleRackBE.this.m_6596_();
        }
    };

    public SaddleRackBE(BlockPos pWorldPosition, BlockState pBlockState) {
        super(BlockEntitySetup.SADDLE_RACK_BLOCK_ENTITY.get(), pWorldPosition, pBlockState);
    }

    public boolean canAccess(Player player) {
        // The owner can always access.
        if (player.m_20148_().equals(this.ownerId)) {
            return true;
        }

        // If the player has the permission to access all containers.
        if (Keys.hasPermission(player, PermissionNodes.CAN_ACCESS)) {
            return true;
        }

        // If the player has the correct tag.
        return this.lockContainer.canAccess(player);
    }

    public void setOwner(Player player) {
        this.ownerId = player.m_20148_();
        // Keeps the display name as well, so the rack can show it without looking the owner up.
        this.ownerName = player.m_5446_().getString();
    }

    public boolean hasOwner() {
        return this.ownerId != null;
    }

    @Override
    public void m_183515_(CompoundTag pTag) {
        // Owner entries are skipped while unset, and load reads each key back only when it exists.
        pTag.m_128365_("inv", this.itemHandler.serializeNBT());
        pTag.m_128365_("Locks", this.lockContainer.createTag());
        if (this.ownerId != null) {
            pTag.m_128362_("Owner", this.ownerId);
        }
        if (this.ownerName != null) {
            pTag.m_128359_("OwnerName", this.ownerName);
        }
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        if (pTag.m_128441_("inv")) {
            this.itemHandler.deserializeNBT(pTag.m_128469_("inv"));
        }

        // For migration, if the saved BE has the old format, we need to just make that the only item in the new system
        if (pTag.m_128441_("Lock")) {
            NameTagLock nameTagLock = new NameTagLock();
            nameTagLock.deserializeNBT(pTag.m_128469_("Lock"));
            this.lockContainer.setLock(0, nameTagLock);
        } else if (pTag.m_128441_("Locks")) {
            this.lockContainer.fromTag(pTag.m_128437_("Locks", 10));
        }

        if (pTag.m_128441_("Owner")) {
            this.ownerId = pTag.m_128342_("Owner");
        }

        if (pTag.m_128441_("OwnerName")) {
            this.ownerName = pTag.m_128461_("OwnerName");
        }
        super.m_142466_(pTag);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        // Sends the whole saved state to the client, including inventory, locks and owner.
        this.m_183515_(nbt);
        return nbt;
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }


    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return this.handler.cast();
        }

        return super.getCapability(cap, side);
    }

    private ItemStackHandler createHandler() {
        return new ItemStackHandler(1) {

            @Override
            protected void onContentsChanged(int slot) {
                SaddleRackBE.this.m_6596_();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Accepts HorseSaddleItem and any subclass of it.
                return stack.m_41720_() instanceof HorseSaddleItem;
            }

            @NotNull
            @Override
            public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // Invalid stacks come back whole before the base insert runs.
                if (!this.isItemValid(slot, stack)) {
                    return stack;
                }
                return super.insertItem(slot, stack, simulate);


            }
        };
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (this.itemHandler != null) {
            // Invalidating the capability tells holders of it that the handler is gone once the
            // block entity is removed.
            this.handler.invalidate();
        }
    }

    public void dropItems() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (itemHandler.getStackInSlot(i) != ItemStack.f_41583_) {
                // Each stored stack is spawned at the block position with a small random push plus
                // an upward push of about 0.2, then its slot is cleared so the same items are not
                // dropped twice.
                ItemEntity entity = new ItemEntity(f_58857_, this.m_58899_().m_123341_(), this.m_58899_().m_123342_(), this.m_58899_().m_123343_(), itemHandler.getStackInSlot(i));
                RandomSource random = f_58857_.m_213780_();
                entity.m_20334_(random.m_188583_() * 0.05F, random.m_188583_() * 0.05F + 0.2F, random.m_188583_() * 0.05F);
                f_58857_.m_7967_(entity);

                itemHandler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }

        for (int i = 0; i < lockContainer.m_6643_(); i++) {
            // Lock items are dropped the same way, skipping empty slots, and their slots are
            // cleared.
            ItemStack stack = lockContainer.m_8020_(i);
            if (!stack.m_41619_()) {
                ItemEntity entity = new ItemEntity(f_58857_, this.m_58899_().m_123341_(), this.m_58899_().m_123342_(), this.m_58899_().m_123343_(), stack);
                RandomSource random = f_58857_.m_213780_();
                entity.m_20334_(random.m_188583_() * 0.05F, random.m_188583_() * 0.05F + 0.2F, random.m_188583_() * 0.05F);
                f_58857_.m_7967_(entity);

                lockContainer.m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public TagLockContainer getLocks() {
        return this.lockContainer;
    }

    @Override
    public boolean canModifyLocks(Player player) {
        // Only the owner or a player with the access permission can modify the locks.
        return player.m_20148_().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
    }

    @Override
    public Component m_5446_() {
        if (this.ownerName == null) {
            // With no saved name, the owner is looked up among players by id and the name cached.
            // If that player is not found, Unknown is shown and nothing is cached, so the lookup
            // repeats next time.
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
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu works on the lock container only; the saddle is reached through the capability.
        return new TagLockMenu(pContainerId, pPlayerInventory, this.getLocks());
    }

    public <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named controller with zero transition ticks; predicate always continues.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
