package com.syveza.swem.menu;

import com.syveza.swem.setup.MenuSetup;
import com.syveza.swem.util.ILockableContainer;
import com.syveza.swem.util.TagLockContainer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Edits the name-tag locks of a lockable block: one row of lock slots, then the player's inventory
 * and hotbar. Only players the container lets change its locks may take a tag out.
 */
public class TagLockMenu extends AbstractContainerMenu {

    private final TagLockContainer locks;

    /**
     * Client side: the buffer holds the position of the locked block entity.
     */
    public TagLockMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        this(containerId, inventory, ((ILockableContainer) inventory.player.level().getBlockEntity(data.readBlockPos())).getLocks());
    }

    public TagLockMenu(int containerId, Inventory inventory, TagLockContainer locks) {
        super(MenuSetup.TAG_LOCK_MENU.get(), containerId);
        this.locks = locks;

        // The lock row is centred above the player's inventory.
        int left = 89 - locks.getContainerSize() * 9;
        for (int i = 0; i < locks.getContainerSize(); i++) {
            this.addSlot(new LockSlot(locks, i, left + i * 18, 20, locks::canModifyLock));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inventory, col, 8 + col * 18, 109));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        int lockSlots = this.locks.getContainerSize();
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index < lockSlots) {
            if (!this.moveItemStackTo(stack, lockSlots, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, lockSlots, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.locks.stillValid(player);
    }
}
