/*
 * Presents a list of NameTagLock entries as a Container whose slots are the locks' name tags, so
 * menus can insert and remove tags. Access is open while no slot holds a tag; otherwise any lock
 * whose canAccess accepts the player grants it. Who may edit the locks is decided by the parent.
 * createTag and fromTag save and load the locks as a ListTag, one entry per slot in index order.
 */
package com.syveza.swem.forge.util;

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
        this.locks = NonNullList.m_122780_(size, new NameTagLock());
    }

    /**
     * The slot count comes from the number of locks passed, and a fresh NameTagLock serves as the
     * list's default element.
     */
    public TagLockContainer(ILockableContainer parent, NameTagLock... locks) {
        this.parent = parent;
        this.size = locks.length;
        this.locks = NonNullList.m_122783_(new NameTagLock(), locks);
    }

    @Override
    public int m_6893_() {
        // Each slot holds at most one item; m_6836_ trims larger stacks to this count.
        return 1;
    }

    @Override
    public boolean m_7013_(int pIndex, ItemStack pStack) {
        // Only stacks matching Items.f_42656_ are accepted, whatever the slot index.
        return pStack.m_150930_(Items.f_42656_);
    }

    @Override
    public ItemStack m_8020_(int pIndex) {
        // An out-of-range index yields ItemStack.f_41583_ here, whereas the other slot methods
        // index the list directly.
        return (pIndex >= 0 && pIndex < this.locks.size() ? this.locks.get(pIndex).getNameTag() : ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_7407_(int pIndex, int pCount) {
        // pCount is ignored: because a slot holds at most one tag, the whole tag is taken and the
        // slot gets a new empty lock.
        ItemStack itemstack = this.locks.get(pIndex).getNameTag();
        if (!itemstack.m_41619_()) {
            this.locks.set(pIndex, new NameTagLock());
            this.m_6596_();
        }

        return itemstack;
    }

    @Override
    public ItemStack m_8016_(int pIndex) {
        // Same removal as m_7407_ but without calling m_6596_.
        ItemStack itemstack = this.locks.get(pIndex).getNameTag();
        if (itemstack.m_41619_()) {
            return ItemStack.f_41583_;
        } else {
            this.locks.set(pIndex, new NameTagLock());
            return itemstack;
        }
    }

    @Override
    public void m_6836_(int pIndex, ItemStack pStack) {
        this.locks.set(pIndex, new NameTagLock(pStack));
        // A stack of 3 is cut down to 1 here, after the lock has been built from that same stack.
        if (!pStack.m_41619_() && pStack.m_41613_() > this.m_6893_()) {
            pStack.m_41764_(this.m_6893_());
        }
        this.m_6596_();
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public int m_6643_() {
        return this.size;
    }

    @Override
    public boolean m_7983_() {
        // True when every lock's tag is empty, which also holds for a container with no slots.
        for(NameTagLock lock : this.locks) {
            if (!lock.getNameTag().m_41619_()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean m_6542_(Player pPlayer) {
        return true;
    }

    @Override
    public void m_6211_() {
        // size is not changed, so m_6643_ still reports the slot count given at construction.
        this.locks.clear();
        this.m_6596_();
    }

    /**
     * Lists the locks holding a name tag as a string.
     */
    @Override
    public String toString() {
        return this.locks.stream().filter((lock) -> !lock.getNameTag().m_41619_()).toList().toString();
    }

    public void fromTag(ListTag pContainerNbt) {
        // Tag i replaces lock i; slots beyond the list's length keep their current locks, and the
        // list must not be longer than the container.
        for(int i = 0; i < pContainerNbt.size(); ++i) {
            CompoundTag lockTag = pContainerNbt.m_128728_(i);
            NameTagLock lock = new NameTagLock();
            lock.deserializeNBT(lockTag);
            this.locks.set(i, lock);
        }
    }


    public ListTag createTag() {
        ListTag listtag = new ListTag();

        // Writes exactly m_6643_ entries in slot order, so fromTag restores each lock to the same
        // index.
        for(int i = 0; i < this.m_6643_(); ++i) {
            NameTagLock lock = this.locks.get(i);
            // Every lock is written, including those without a name tag.
            listtag.add(lock.serializeNBT());
        }

        return listtag;
    }

    @Override
    public boolean canAccess(Player player) {
        if (this.m_7983_()) return true; // No name tags set, so anyone may access
        // Otherwise one lock accepting the player is enough.
        for(NameTagLock lock : this.locks) {
            if (lock.canAccess(player)) return true;
        }

        return false;
    }

    @Override
    public boolean canModifyLock(Player player) {
        return this.parent.canModifyLocks(player);
    }

    /**
     * Replaces the lock directly, without the item check of m_7013_ or a call to m_6596_.
     */
    public void setLock(int i, NameTagLock lock) {
        this.locks.set(i, lock);
    }
}
