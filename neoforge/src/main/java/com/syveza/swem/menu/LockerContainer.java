package com.syveza.swem.menu;

import com.syveza.swem.block.entity.LockerBE;
import com.syveza.swem.setup.MenuSetup;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * One door of a locker: its slots in two rows, the lock slot at the right, then the player's
 * inventory. Only players allowed to change the lock can take the tag out.
 */
public class LockerContainer extends AbstractContainerMenu {

    public final LockerBE locker;
    private final Container side;

    /**
     * Client side: the server sent the locker's position, then which door was opened.
     */
    public LockerContainer(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        this(containerId, playerInventory, (LockerBE) playerInventory.player.level().getBlockEntity(data.readBlockPos()), data.readBoolean());
    }

    public LockerContainer(int containerId, Inventory playerInventory, LockerBE locker, boolean left) {
        super(MenuSetup.LOCKER_CONTAINER.get(), containerId);
        this.locker = locker;
        this.side = locker.getSide(left);

        for (int i = 0; i < LockerBE.SIDE_SIZE; ++i) {
            this.addSlot(new Slot(this.side, i, 8 + (i % 8) * 18, 18 + (i / 8) * 18));
        }
        this.addSlot(new LockSlot(locker.getLockSlot(), 0, 152, 27, locker::canModifyLock));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 78 + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 136));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return this.side.stillValid(player);
    }

    /**
     * Locker and lock stacks go to the player's inventory; the player's go to the lock slot when
     * they fit there, else to the locker.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            int lockerEnd = LockerBE.SIDE_SIZE + 1;
            if (index < lockerEnd) {
                if (!slot.mayPickup(player) || !this.moveItemStackTo(stack, lockerEnd, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(stack, LockerBE.SIDE_SIZE, lockerEnd, false)
                    && !this.moveItemStackTo(stack, 0, LockerBE.SIDE_SIZE, false)) {
                return ItemStack.EMPTY;
            }

            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return result;
    }
}
