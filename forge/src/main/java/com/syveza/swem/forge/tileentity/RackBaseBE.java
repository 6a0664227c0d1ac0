/*
 * Shares the behaviour of slotted tack racks: subclasses supply the slot rules and the rack type,
 * while this base handles clicks on a slot, access checks, dropping contents and persistence. A
 * click either inserts one held item or ejects the slot's contents as a dropped item, then plays a
 * sound and pushes a block update so clients redraw the rack. Access comes from ownership, the
 * access permission or the five-slot name-tag lock, and only the first two may change the locks.
 * Inventory, locks, owner id and cached owner name are saved and also make up the client update
 * data.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.container.TagLockMenu;
import com.syveza.swem.forge.util.ILockableContainer;
import com.syveza.swem.forge.util.TagLockContainer;
import com.syveza.swem.items.RackType;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.util.PermissionNodes;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base of the slotted tack racks: an owner, five name-tag locks and the tack slots, all saved and
 * synced to clients so the rack can draw its contents.
 */
public abstract class RackBaseBE extends BlockEntity implements GeoBlockEntity, MenuProvider, ILockableContainer {

    /**
     * Set once in the constructor from createInventory.
     */
    protected final ItemStackHandler inventory;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
    private UUID ownerId;
    /**
     * Cached display name, filled by setOwner or later by getDisplayName once the owner is found
     * online.
     */
    private String ownerName;
    /**
     * Five lock slots; their changes mark the rack itself changed so they get saved.
     */
    private final TagLockContainer lockContainer = new TagLockContainer(this, 5) {
        @Override
        public void m_6596_() {
            RackBaseBE.this.m_6596_();
        }
    };

    protected RackBaseBE(BlockEntityType<?> type, BlockPos pos, BlockState state, int slots) {
        super(type, pos, state);
        // Called from this constructor, so a subclass override sees none of its own fields set
        // yet.
        this.inventory = this.createInventory(slots);
    }

    public abstract RackType getRackType();

    /**
     * Runs inside the base constructor, before any subclass field is set.
     */
    protected abstract ItemStackHandler createInventory(int slots);

    public ItemStackHandler getInventory() {
        return this.inventory;
    }

    /**
     * Puts one of the held item into the slot if it takes it; otherwise takes the slot's contents
     * out onto the ground. An empty hand at an empty slot does nothing.
     */
    public InteractionResult handleSlottedInteraction(Player player, ItemStack held, int slot) {
        // A slot index past the rack's size is passed on to other handling.
        if (slot >= this.inventory.getSlots()) {
            return InteractionResult.PASS;
        }
        // A single-item copy is used both for the test and for the insert, so one item moves per
        // click.
        ItemStack one = held.m_41777_();
        one.m_41764_(1);
        // The simulated insert must leave nothing over. For example, a one-item slot that is
        // already full returns the item, and the click falls through to extraction instead.
        if (!held.m_41619_() && this.inventory.insertItem(slot, one, true).m_41619_()) {
            this.inventory.insertItem(slot, one, false);
            if (!player.m_7500_()) {
                held.m_41774_(1);
            }
        } else {
            // Takes up to 64; with the one-item limits of the halter, lead and blanket racks, that
            // empties the slot.
            ItemStack extracted = this.inventory.extractItem(slot, 64, false);
            // Empty hand at an empty slot: nothing changes, so no sound and no update.
            if (extracted.m_41619_()) {
                return InteractionResult.PASS;
            }
            this.f_58857_.m_7967_(this.createItemDrop(extracted));
        }
        // With a null player the sound is played for everyone nearby.
        this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11678_, SoundSource.NEUTRAL, 0.5F, 1.0F);
        this.m_6596_();
        // Sends the new contents to clients so the rack draws them.
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        return InteractionResult.SUCCESS;
    }

    public boolean canAccess(Player player) {
        // Unlike canModifyLocks, players the name-tag lock admits also pass.
        return player.m_20148_().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS) || this.lockContainer.canAccess(player);
    }

    public void setOwner(Player player) {
        this.ownerId = player.m_20148_();
        this.ownerName = player.m_5446_().getString();
    }

    public boolean hasOwner() {
        return this.ownerId != null;
    }

    @Override
    public TagLockContainer getLocks() {
        return this.lockContainer;
    }

    @Override
    public boolean canModifyLocks(Player player) {
        return player.m_20148_().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
    }

    /**
     * Drops the tack, then the name tags held as locks, clearing each slot.
     */
    public void dropItems() {
        for (int i = 0; i < this.inventory.getSlots(); i++) {
            if (!this.inventory.getStackInSlot(i).m_41619_()) {
                // The stored stack object goes into the drop and the slot is then emptied, so the
                // item is not duplicated.
                this.f_58857_.m_7967_(this.createItemDrop(this.inventory.getStackInSlot(i)));
                this.inventory.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
        for (int i = 0; i < this.lockContainer.m_6643_(); i++) {
            ItemStack item = this.lockContainer.m_8020_(i);
            if (!item.m_41619_()) {
                this.f_58857_.m_7967_(this.createItemDrop(item));
                this.lockContainer.m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    private ItemEntity createItemDrop(ItemStack item) {
        // Spawned at the block's corner coordinates, with random jitter scaled by 0.05 on each
        // axis and an extra 0.2 on the vertical component.
        ItemEntity entity = new ItemEntity(this.f_58857_, this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), item);
        RandomSource random = this.f_58857_.m_213780_();
        entity.m_20334_(random.m_188583_() * 0.05F, random.m_188583_() * 0.05F + 0.2F, random.m_188583_() * 0.05F);
        return entity;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Written before the base data; load checks each key, so missing entries keep their
        // current values.
        tag.m_128365_("inv", this.inventory.serializeNBT());
        tag.m_128365_("Locks", this.lockContainer.createTag());
        if (this.ownerId != null) {
            tag.m_128362_("Owner", this.ownerId);
        }
        if (this.ownerName != null) {
            tag.m_128359_("OwnerName", this.ownerName);
        }
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("inv")) {
            this.inventory.deserializeNBT(tag.m_128469_("inv"));
        }
        if (tag.m_128441_("Locks")) {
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

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * An offline owner whose name was never cached shows as "Unknown".
     */
    @Override
    public Component m_5446_() {
        if (this.ownerName == null) {
            // Looks the owner up among players in the level by UUID and caches the name once
            // found, so later calls skip the lookup.
            Player player = this.f_58857_.m_46003_(this.ownerId);
            if (player == null) {
                return Component.m_237113_("Unknown");
            }
            this.ownerName = player.m_5446_().getString();
        }
        return Component.m_237113_(this.ownerName);
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu shows only the lock slots, not the tack.
        return new TagLockMenu(containerId, playerInventory, this.getLocks());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
