/*
 * Holds a fixed number of name-tag locks as a container with one item per slot, so name tags
 * placed in slots lock a parent object. A player may access it when no slot holds a tag or when at
 * least one lock admits them, while the right to change locks is decided by the parent. Contents
 * persist only through createTag and fromTag, which map slot i to list entry i, because setChanged
 * does nothing.
 */
package com.syveza.swem.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TagLockContainer implements Container, ILockable {

    private final ILockableContainer parent;
    private final int size;
    private final NonNullList<NameTagLock> locks;

    public TagLockContainer(ILockableContainer parent, int size) {
        this.parent = parent;
        this.size = size;
        // Every slot starts as the same empty lock instance, which is also what clearContent
        // resets slots to.
        this.locks = NonNullList.withSize(size, new NameTagLock());
    }

    public TagLockContainer(ILockableContainer parent, NameTagLock... locks) {
        this.parent = parent;
        this.size = locks.length;
        // The fresh lock is only the list's default, used when clearContent resets slots.
        this.locks = NonNullList.of(new NameTagLock(), locks);
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean canPlaceItem(int pIndex, ItemStack pStack) {
        return pStack.is(Items.NAME_TAG);
    }

    @Override
    public ItemStack getItem(int pIndex) {
        return (pIndex >= 0 && pIndex < locks.size()) ? locks.get(pIndex).getNameTag() : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int pIndex, int pCount) {
        // pCount is ignored: with a stack limit of one, the whole tag is removed and the slot gets
        // a new empty lock. Unlike getItem, an out-of-range index throws.
        ItemStack itemstack = locks.get(pIndex).getNameTag();
        if (!itemstack.isEmpty()) {
            locks.set(pIndex, new NameTagLock());
            this.setChanged();
        }
        return itemstack;
    }

    @Override
    public ItemStack removeItemNoUpdate(int pIndex) {
        ItemStack itemstack = locks.get(pIndex).getNameTag();
        if (itemstack.isEmpty()) {
            return ItemStack.EMPTY;
        } else {
            this.locks.set(pIndex, new NameTagLock());
            return itemstack;
        }
    }

    @Override
    public void setItem(int pIndex, ItemStack pStack) {
        // The lock is built before the count is trimmed, and the trim changes the caller's stack,
        // so a stack of 3 tags is left with 1.
        this.locks.set(pIndex, new NameTagLock(pStack));
        if (!pStack.isEmpty() && pStack.getCount() > this.getMaxStackSize()) {
            pStack.setCount(this.getMaxStackSize());
        }

        this.setChanged();
    }

    @Override
    public void setChanged() {
    }

    @Override
    public int getContainerSize() {
        return this.size;
    }

    @Override
    public boolean isEmpty() {
        for (NameTagLock nametagLock : this.locks) {
            if (!nametagLock.getNameTag().isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean stillValid(Player pPlayer) {
        return true;
    }

    @Override
    public void clearContent() {
        // NonNullList.clear refills each slot with the list's default lock instead of shrinking,
        // so the slot count stays equal to size.
        this.locks.clear();
        this.setChanged();
    }

    @Override
    public String toString() {
        return this.locks.stream().filter(lock -> !lock.getNameTag().isEmpty()).toList().toString();
    }

    /**
     * Entry i goes to slot i, slots past the end of the list keep their current lock, and a list
     * longer than the container throws on locks.set.
     */
    public void fromTag(HolderLookup.Provider provider, ListTag pContainerNbt) {
        for (int i = 0; i < pContainerNbt.size(); ++i) {
            CompoundTag compoundtag = pContainerNbt.getCompound(i);
            NameTagLock namelock = new NameTagLock();
            namelock.deserializeNBT(provider, compoundtag);
            this.locks.set(i, namelock);
        }
    }

    public ListTag createTag(HolderLookup.Provider provider) {
        ListTag listtag = new ListTag();

        // Empty slots are written too, so fromTag puts each tag back in its own slot.
        for (int i = 0; i < this.getContainerSize(); ++i) {
            NameTagLock namelock = this.locks.get(i);
            listtag.add(namelock.serializeNBT(provider));
        }

        return listtag;
    }

    @Override
    public boolean canAccess(Player player) {
        // An unlocked container is open to everyone; otherwise one admitting lock is enough.
        if (this.isEmpty()) return true;
        for (var lock : locks) {
            if (lock.canAccess(player)) return true;
        }
        return false;
    }

    @Override
    public boolean canModifyLock(Player player) {
        return this.parent.canModifyLocks(player);
    }

    public void setLock(int slot, NameTagLock lock) {
        this.locks.set(slot, lock);
    }
}
