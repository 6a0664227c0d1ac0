package com.syveza.swem.forge.container;

import com.syveza.swem.forge.util.ILockableContainer;
import com.syveza.swem.forge.util.TagLockContainer;
import com.syveza.swem.registry.MenuSetup;

import net.minecraft.network.FriendlyByteBuf;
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
    public TagLockMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        this(containerId, inventory, ((ILockableContainer) inventory.f_35978_.m_9236_().m_7702_(data.m_130135_())).getLocks());
    }

    public TagLockMenu(int containerId, Inventory inventory, TagLockContainer locks) {
        super(MenuSetup.TAG_LOCK_MENU.get(), containerId);
        this.locks = locks;

        // The lock row is centred above the player's inventory.
        int left = 89 - locks.m_6643_() * 9;
        for (int i = 0; i < locks.m_6643_(); i++) {
            this.m_38897_(new Slot(locks, i, left + i * 18, 20) {
                @Override
                public boolean m_8010_(Player player) {
                    return TagLockMenu.this.locks.canModifyLock(player);
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 109));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        int lockSlots = this.locks.m_6643_();
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index < lockSlots) {
            if (!this.m_38903_(stack, lockSlots, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(stack, 0, lockSlots, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.locks.m_6542_(player);
    }
}
