/*
 * Implements a two-door locker with 54 slots: the left door shows slots 0 to 26 and the right door
 * slots 27 to 53. The door has to be chosen with setLeftSideOpened before the menu is built,
 * because createMenu fixes its offset at that moment. The owner, players with the access
 * permission and anyone the one-slot name-tag lock admits may open it, but only the first two may
 * change the lock. Items, the lock and the owner are saved together.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.util.ILockableContainer;
import com.syveza.swem.forge.util.TagLockContainer;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.util.PermissionNodes;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A two-door locker owned by the player who placed or first used it. Each door opens its own
 * SIDE_SIZE slots; one name-tag lock decides who else may open it.
 */
public class LockerBE extends BlockEntity implements MenuProvider, ILockableContainer {

    /**
     * Size of one door; the item list holds two of these.
     */
    public static final int SIDE_SIZE = 27;

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SIDE_SIZE * 2, ItemStack.f_41583_);
    /**
     * One lock slot; its change signal is routed to this locker so lock edits get saved.
     */
    private final TagLockContainer lockContainer = new TagLockContainer(this, 1) {
        @Override
        public void m_6596_() {
            LockerBE.this.m_6596_();
        }
    };
    /**
     * Null until initializeWithOwner runs or a saved Owner is loaded.
     */
    private UUID ownerId;
    /**
     * Read only when a menu is built; false picks the right door.
     */
    private boolean leftSideOpened;

    public LockerBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.LOCKER_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean hasOwner() {
        return this.ownerId != null;
    }

    public void initializeWithOwner(Player player) {
        this.ownerId = player.m_20148_();
        this.m_6596_();
    }

    public boolean m_7525_(Player player) {
        // Players who may modify the lock always get in; everyone else needs the name-tag lock to
        // admit them.
        return this.canModifyLock(player) || this.lockContainer.canAccess(player);
    }

    public boolean canModifyLock(Player player) {
        return this.canModifyLocks(player);
    }

    @Override
    public boolean canModifyLocks(Player player) {
        // A null owner never equals a player's UUID, so an unowned locker grants this only to
        // permission holders.
        return player.m_20148_().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
    }

    @Override
    public TagLockContainer getLocks() {
        return this.lockContainer;
    }

    public void setLeftSideOpened(boolean leftSideOpened) {
        this.leftSideOpened = leftSideOpened;
    }

    public NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.swem.locker");
    }

    /**
     * The opened door's slots, as a view that writes through to this locker.
     */
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The left door starts at slot 0 and the right at 27; for example, index 4 of the right
        // door is slot 31.
        int offset = this.leftSideOpened ? 0 : SIDE_SIZE;
        SimpleContainer side = new SimpleContainer(SIDE_SIZE) {
            @Override
            public ItemStack m_8020_(int index) {
                return LockerBE.this.items.get(offset + index);
            }

            @Override
            public ItemStack m_7407_(int index, int count) {
                // Splitting shrinks the stored stack in place, so the removed count leaves the
                // locker before it is marked changed.
                ItemStack taken = LockerBE.this.items.get(offset + index).m_41620_(count);
                LockerBE.this.m_6596_();
                return taken;
            }

            @Override
            public ItemStack m_8016_(int index) {
                // Hands back the stored stack itself and puts an empty stack in the slot.
                ItemStack taken = LockerBE.this.items.get(offset + index);
                LockerBE.this.items.set(offset + index, ItemStack.f_41583_);
                return taken;
            }

            @Override
            public void m_6836_(int index, ItemStack stack) {
                LockerBE.this.items.set(offset + index, stack);
                LockerBE.this.m_6596_();
            }

            @Override
            public boolean m_6542_(Player player) {
                // The menu stays usable only while the locker still exists and the player may
                // still open it.
                return !LockerBE.this.m_58901_() && LockerBE.this.m_7525_(player);
            }
        };
        // The chest menu is built over the 27-slot view, so every click goes through the overrides
        // above.
        return ChestMenu.m_39237_(containerId, inventory, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (int i = 0; i < this.items.size(); i++) {
            // Empty slots are skipped; each entry keeps its index as a byte, which fits because 54
            // is under 128.
            if (!this.items.get(i).m_41619_()) {
                CompoundTag entry = new CompoundTag();
                entry.m_128344_("Slot", (byte) i);
                list.add(this.items.get(i).m_41739_(entry));
            }
        }
        tag.m_128365_("Items", list);
        tag.m_128365_("Locks", this.lockContainer.createTag());
        if (this.ownerId != null) {
            tag.m_128362_("Owner", this.ownerId);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Clearing first means any slot missing from the tag loads as empty.
        this.items.clear();
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // The mask reads the byte as unsigned, and indexes beyond the list are dropped.
            int slot = entry.m_128445_("Slot") & 255;
            if (slot < this.items.size()) {
                this.items.set(slot, ItemStack.m_41712_(entry));
            }
        }
        this.lockContainer.fromTag(tag.m_128437_("Locks", 10));
        // The current owner is kept when the tag has none.
        if (tag.m_128403_("Owner")) {
            this.ownerId = tag.m_128342_("Owner");
        }
    }
}
