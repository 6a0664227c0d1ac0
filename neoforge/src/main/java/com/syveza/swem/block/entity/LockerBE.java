/*
 * A locker with two doors over one shared array of items, owned by a single player. The left door
 * uses slots 0 to 15 and the right door uses slots 16 to 31. getSide returns a live view of one
 * door's slots, and leftSideOpened must be set before createMenu reads it. The owner, or a player
 * with the access permission, always gets in; anyone else is let through only by the name-tag lock
 * container. Items, locks and owner are saved together.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.keys.Keys;
import com.syveza.swem.menu.LockerContainer;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.util.ILockableContainer;
import com.syveza.swem.util.PermissionNodes;
import com.syveza.swem.util.TagLockContainer;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A two-door locker owned by the player who placed or first used it. Each door opens its own
 * SIDE_SIZE slots; one name-tag lock decides who else may open it.
 */
public class LockerBE extends BlockEntity implements MenuProvider, ILockableContainer {

    /**
     * Size of one door; the item array holds two doors' worth.
     */
    public static final int SIDE_SIZE = 16;

    /**
     * Left door at indices 0 to 15, right door at 16 to 31.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(SIDE_SIZE * 2, ItemStack.EMPTY);
    /**
     * A one-slot lock container whose setChanged is routed to the locker, so a change to the lock
     * marks the locker to be saved.
     */
    private final TagLockContainer lockContainer = new TagLockContainer(this, 1) {
        @Override
        public void setChanged() {
            LockerBE.this.setChanged();
        }
    };
    /**
     * Null until initializeWithOwner runs or a save with an owner is loaded.
     */
    private UUID ownerId;
    /**
     * Chooses which door createMenu opens; it is not saved.
     */
    private boolean leftSideOpened;

    public LockerBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.LOCKER_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean hasOwner() {
        return this.ownerId != null;
    }

    public void initializeWithOwner(Player player) {
        this.ownerId = player.getUUID();
        this.setChanged();
    }

    public boolean canOpen(Player player) {
        // The owner or a player with the permission may open it even when the lock would refuse
        // them.
        return this.canModifyLock(player) || this.lockContainer.canAccess(player);
    }

    public boolean canModifyLock(Player player) {
        return this.canModifyLocks(player);
    }

    @Override
    public boolean canModifyLocks(Player player) {
        // With no owner set, equals(null) is false, so only the permission grants access.
        return player.getUUID().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
    }

    @Override
    public TagLockContainer getLocks() {
        return this.lockContainer;
    }

    public Container getLockSlot() {
        return this.lockContainer;
    }

    public void setLeftSideOpened(boolean leftSideOpened) {
        this.leftSideOpened = leftSideOpened;
    }

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    /**
     * A view of one door's slots; changes write through to this locker.
     */
    public Container getSide(boolean left) {
        // Example: getSide(false).getItem(3) reads items index 16 + 3 = 19.
        int offset = left ? 0 : SIDE_SIZE;
        return new SimpleContainer(SIDE_SIZE) {
            @Override
            public ItemStack getItem(int index) {
                return LockerBE.this.items.get(offset + index);
            }

            @Override
            public ItemStack removeItem(int index, int count) {
                // split shrinks the stored stack in place and returns the part taken off, so the
                // array sees the change without a set.
                ItemStack taken = LockerBE.this.items.get(offset + index).split(count);
                this.setChanged();
                return taken;
            }

            @Override
            public ItemStack removeItemNoUpdate(int index) {
                // Unlike removeItem, this does not mark the locker changed.
                ItemStack taken = LockerBE.this.items.get(offset + index);
                LockerBE.this.items.set(offset + index, ItemStack.EMPTY);
                return taken;
            }

            @Override
            public void setItem(int index, ItemStack stack) {
                LockerBE.this.items.set(offset + index, stack);
                this.setChanged();
            }

            @Override
            public boolean isEmpty() {
                // Checks only this door's 16 slots, not the other door.
                for (int i = 0; i < SIDE_SIZE; i++) {
                    if (!LockerBE.this.items.get(offset + i).isEmpty()) return false;
                }
                return true;
            }

            @Override
            public void setChanged() {
                LockerBE.this.setChanged();
            }

            @Override
            public boolean stillValid(Player player) {
                // The menu closes once the block entity is removed or the player can no longer
                // open the locker.
                return !LockerBE.this.isRemoved() && LockerBE.this.canOpen(player);
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.swem.locker");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Passes the door chosen last through setLeftSideOpened.
        return new LockerContainer(containerId, inventory, this, this.leftSideOpened);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ListTag list = new ListTag();
        for (int i = 0; i < this.items.size(); i++) {
            if (!this.items.get(i).isEmpty()) {
                CompoundTag entry = new CompoundTag();
                // Indices run from 0 to 31, so each fits in a byte.
                entry.putByte("Slot", (byte) i);
                list.add(this.items.get(i).save(registries, entry));
            }
        }
        tag.put("Items", list);
        // The lock slot is saved in its own list, apart from the items.
        tag.put("Locks", this.lockContainer.createTag(registries));
        if (this.ownerId != null) {
            // Only written when there is an owner, so an unowned locker stays unowned after it is
            // reloaded.
            tag.putUUID("Owner", this.ownerId);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Cleared first, so slots missing from the list load as empty.
        this.items.clear();
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            // The byte is read as unsigned, giving 0 to 255.
            int slot = entry.getByte("Slot") & 255;
            // Entries past the end of the array are skipped.
            if (slot < this.items.size()) {
                this.items.set(slot, ItemStack.parseOptional(registries, entry));
            }
        }
        this.lockContainer.fromTag(registries, tag.getList("Locks", Tag.TAG_COMPOUND));
        // When no Owner is stored, ownerId keeps its current value.
        if (tag.hasUUID("Owner")) {
            this.ownerId = tag.getUUID("Owner");
        }
    }
}
