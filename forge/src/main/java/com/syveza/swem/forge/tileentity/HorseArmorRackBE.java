/*
 * Stores one horse armor piece and one saddle for a rack block, guarded by an owner and a set of
 * name-tag locks. The two-slot item handler is served through the item-handler capability and
 * marks the block entity changed on every edit, and the lock container does the same. Saving
 * writes inventory, locks and owner into one tag, and that same tag is what clients receive
 * through the update tag and packet. Access passes for the owner, for holders of the access
 * permission, or through the lock container; only the first two may change locks, and the menu
 * opened here works on the locks rather than the stored items.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.container.TagLockMenu;
import com.syveza.swem.forge.items.SWEMHorseArmorItem;
import com.syveza.swem.forge.items.tack.AdventureSaddleItem;
import com.syveza.swem.forge.items.tack.PastureBlanketItem;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.util.ILockableContainer;
import com.syveza.swem.forge.util.NameTagLock;
import com.syveza.swem.util.PermissionNodes;
import com.syveza.swem.forge.util.TagLockContainer;

import java.util.UUID;

import javax.annotation.Nullable;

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

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HorseArmorRackBE extends BlockEntity implements GeoBlockEntity, MenuProvider, ILockableContainer {

    /**
     * Slot 0 holds armor and slot 1 holds a saddle; the filters live in createHandler.
     */
    protected final ItemStackHandler itemHandler = createHandler();

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
    /**
     * Wraps itemHandler for capability callers; it is invalidated in m_7651_ so references handed
     * out earlier stop reaching this inventory.
     */
    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> this.itemHandler);

    /**
     * Null until setOwner runs or a saved "Owner" entry is loaded; hasOwner tests only this field.
     */
    private UUID ownerId;
    /**
     * Display name of the owner, filled in later by m_5446_ when it is still null.
     */
    private String ownerName;
    /**
     * Built with this block entity and 5; its m_6596_ forwards to the block entity's own, so lock
     * edits are saved along with the inventory.
     */
    private final TagLockContainer lockContainer = new TagLockContainer(this, 5) {
        @Override
        public void m_6596_() {
            HorseArmorRackBE.this.m_6596_();
        }
    };


    public HorseArmorRackBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.HORSE_ARMOR_RACK_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Owner match first, then the permission node, then the lock container's own decision. With no
     * owner, equals against a null ownerId is false, so access falls through to the other two
     * checks.
     */
    public boolean canAccess(Player player) {
        if (player.m_20148_().equals(this.ownerId)) return true;
        if (Keys.hasPermission(player, PermissionNodes.CAN_ACCESS)) return true;
        return this.lockContainer.canAccess(player);
    }

    /**
     * Stores both the UUID and the current display name, replacing any earlier owner without
     * consulting hasOwner.
     */
    public void setOwner(Player player) {
        this.ownerId = player.m_20148_();
        this.ownerName = player.m_5446_().getString();
    }

    public boolean hasOwner() {
        return this.ownerId != null;
    }

    @Override
    public void m_183515_(CompoundTag pTag) {
        // "Locks" is written on every save, while the owner entries are written only when set, so
        // loading such a tag leaves them untouched.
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
        // Older saves stored a single lock under "Lock"
        if (pTag.m_128441_("Lock")) {
            NameTagLock lock = new NameTagLock();
            lock.deserializeNBT(pTag.m_128469_("Lock"));
            this.lockContainer.setLock(0, lock);
        } else if (pTag.m_128441_("Locks")) {
            this.lockContainer.fromTag(pTag.m_128437_("Locks", 10));
        }
        // Owner fields are replaced only when present, so a tag without them keeps whatever values
        // are already in memory.
        if (pTag.m_128441_("Owner")) {
            this.ownerId = pTag.m_128342_("Owner");
        }
        if (pTag.m_128441_("OwnerName")) {
            this.ownerName = pTag.m_128461_("OwnerName");
        }
        super.m_142466_(pTag);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        // Reuses the save routine, so clients get the inventory, locks and owner data in one tag.
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this block entity and carries its update data.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only the item handler is served here, for every side including null; every other
        // capability defers to the parent.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {

            return handler.cast();
        }

        return super.getCapability(cap, side);
    }

    private ItemStackHandler createHandler() {
        // Every content change marks the block entity changed so the inventory is persisted.
        return new ItemStackHandler(2) {

            @Override
            protected void onContentsChanged(int slot) {
                HorseArmorRackBE.this.m_6596_();
            }

            @Override
            public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                // Slot 0 takes horse armor but rejects pasture blankets; any other index, in
                // practice slot 1, takes only adventure saddles.
                if (slot == 0) {
                    return stack.m_41720_() instanceof SWEMHorseArmorItem && !(stack.m_41720_() instanceof PastureBlanketItem);
                } else {
                    return stack.m_41720_() instanceof AdventureSaddleItem;
                }
            }

            @Override
            @NotNull
            public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // A rejected stack comes back whole, which tells the caller nothing was inserted,
                // so capability callers cannot get past the slot filters.
                if (!isItemValid(slot, stack)) {
                    return stack;
                }

                return super.insertItem(slot, stack, simulate);
            }
        };
    }

    @Override
    public void m_7651_()
    {
        // Parent removal runs first, then the capability is invalidated so holders of the
        // LazyOptional no longer reach this inventory.
        super.m_7651_();
        if(itemHandler != null) {
            handler.invalidate();
        }}


    /**
     * Empties both the item slots and the lock slots into the world, clearing each slot after its
     * stack is spawned so the same stack is not dropped twice.
     */
    public void dropItems() {
        for (int i = 0; i < this.itemHandler.getSlots(); i++) {
            if (this.itemHandler.getStackInSlot(i) != ItemStack.f_41583_) {
                ItemEntity entity = new ItemEntity(this.f_58857_, this.m_58899_().m_123341_(), this.m_58899_().m_123342_(), this.m_58899_().m_123343_(), this.itemHandler.getStackInSlot(i));
                RandomSource random = this.f_58857_.m_213780_();
                // Each drop gets a random horizontal push scaled by 0.05 and an upward push of 0.2
                // plus scaled spread; a random value of 1.0 gives a vertical speed of 0.25.
                entity.m_20334_(random.m_188583_() * 0.05F, random.m_188583_() * 0.05F + 0.2F, random.m_188583_() * 0.05F);

                this.f_58857_.m_7967_(entity);
                this.itemHandler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
        // Lock slots are walked over the container's full size, skipping stacks for which m_41619_
        // is true.
        for (int i = 0; i < this.lockContainer.m_6643_(); i++) {
            ItemStack item = this.lockContainer.m_8020_(i);
            if (!item.m_41619_()) {
                ItemEntity entity = new ItemEntity(this.f_58857_, this.m_58899_().m_123341_(), this.m_58899_().m_123342_(), this.m_58899_().m_123343_(), item);
                RandomSource random = this.f_58857_.m_213780_();
                entity.m_20334_(random.m_188583_() * 0.05F, random.m_188583_() * 0.05F + 0.2F, random.m_188583_() * 0.05F);

                this.f_58857_.m_7967_(entity);
                this.lockContainer.m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public TagLockContainer getLocks() {
        return this.lockContainer;
    }

    @Override
    public boolean canModifyLocks(Player player) {
        // Unlike canAccess, lock holders are left out: only the owner or a permission holder may
        // change the locks.
        return player.m_20148_().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
    }

    @Override
    public Component m_5446_() {
        // Without a stored name, looks the owner up among the level's players; when found, the
        // name is kept, otherwise "Unknown" is returned without being stored, so a later call
        // tries again.
        if (this.ownerName == null) {
            Player player = this.f_58857_.m_46003_(this.ownerId);
            if (player == null) {
                return Component.m_237113_("Unknown");
            }
            this.ownerName = player.m_5446_().getString();
        }
        return Component.m_237113_(this.ownerName);
    }


    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu is built over the lock container only; the armor and saddle slots are not part
        // of it.
        return new TagLockMenu(containerId, playerInventory, this.getLocks());
    }

    /**
     * Always continues, so the controller is never stopped; no animation is chosen here.
     */
    public <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named "controller" with a transition length of 0, driven by
        // predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
