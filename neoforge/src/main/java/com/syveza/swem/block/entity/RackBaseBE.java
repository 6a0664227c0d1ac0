/*
 * Base class for tack racks. It owns a subclass-built item handler, an optional owner, and a
 * name-tag lock container, and keeps them saved and synced to clients. handleSlottedInteraction
 * either places the held item into a slot or pops that slot's contents out as a dropped entity.
 * Access goes first to the owner, then to permission holders, and otherwise through the locks.
 * setChanged also pushes a block update, and the update tag is the full save data, so clients see
 * current items, locks and owner. A GeckoLib controller keeps the model animation running.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.community.RackType;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.menu.TagLockMenu;
import com.syveza.swem.util.ILockableContainer;
import com.syveza.swem.util.NameTagLock;
import com.syveza.swem.util.PermissionNodes;
import com.syveza.swem.util.TagLockContainer;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class RackBaseBE extends BlockEntity implements GeoBlockEntity, MenuProvider, ILockableContainer {

	/**
	 * Built inside the base constructor, so a subclass's createInventory runs before that
	 * subclass's own field initialisers and must not depend on them.
	 */
	protected final ItemStackHandler inventory;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * A null ownerId means the rack is unowned. hasOwner and the owner checks rely on this.
	 */
	private UUID ownerId;
	private String ownerName;

	/**
	 * Forwards lock edits to the rack's setChanged, so they are saved and sent to clients.
	 */
	private final TagLockContainer lockContainer = new TagLockContainer(this, 5) {
		@Override
		public void setChanged() {
			RackBaseBE.this.setChanged();
		}
	};

	protected RackBaseBE(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
		// Passes zero slots on to createInventory.
		this(pType, pPos, pBlockState, 0);
	}

	protected RackBaseBE(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState, int slots) {
		super(pType, pPos, pBlockState);
		this.inventory = this.createInventory(slots);
	}

	public ItemInteractionResult handleSlottedInteraction(Player player, ItemStack stack, int slot) {
		boolean inserted = true;
		// Works on a copy so the dry run and the real insert never touch the player's held stack.
		// In survival that stack shrinks by exactly one.
		ItemStack copy = stack.copy();
		ItemStack leftover = this.inventory.insertItem(slot, copy, true);
		// If nothing was accepted, the click takes from the slot instead. That happens when the
		// slot is full, the item is invalid, or the hand is empty.
		if (leftover.getCount() == copy.getCount()) {
			inserted = false;
		}

		if (inserted) {
			this.inventory.insertItem(slot, copy, false);
			if (!player.isCreative()) {
				stack.shrink(1);
			}

		} else {
			ItemStackHandler inv = this.getInventory();

			// Removes up to 64 items. An empty slot returns PASS_TO_DEFAULT_BLOCK_INTERACTION
			// without playing a sound.
			ItemStack extracted = inv.extractItem(slot, 64, false);
			if (extracted.isEmpty()) {
				return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
			}
			ItemEntity itementity = new ItemEntity(this.level,
					this.getBlockPos().getX(),
					this.getBlockPos().getY(),
					this.getBlockPos().getZ(),
					extracted);
			// Gives the drop a small random sideways scatter and a 0.2 upward pop, the same as
			// createItemDrop.
			itementity.setDeltaMovement(this.level.random.nextGaussian() * (double)0.05F, this.level.random.nextGaussian() * (double)0.05F + (double)0.2F, this.level.random.nextGaussian() * (double)0.05F);

			this.getLevel().addFreshEntity(itementity);
		}
		// The sound plays for both placing and removing.
		this.getLevel().playSound(null, this.getBlockPos(), SoundEvents.ARMOR_EQUIP_LEATHER.value(), SoundSource.NEUTRAL, 0.5F, 1.0F);
		this.setChanged();
		this.getLevel().sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
		return ItemInteractionResult.SUCCESS;
	}

	abstract public RackType getRackType();

	abstract protected ItemStackHandler createInventory(int slots);

	public ItemStackHandler getInventory() {
		return this.inventory;
	}

	/**
	 * A null ownerId never equals a player UUID, so an unowned rack relies on the permission node
	 * or the locks.
	 */
	public boolean canAccess(Player player) {
		if (player.getUUID().equals(this.ownerId)) {
			return true;
		}

		if (Keys.hasPermission(player, PermissionNodes.CAN_ACCESS)) {
			return true;
		}

		return this.lockContainer.canAccess(player);
	}

	public void setOwner(Player player) {
		this.ownerId = player.getUUID();
		this.ownerName = player.getDisplayName().getString();
	}

	public boolean hasOwner() {
		return this.ownerId != null;
	}

	@Override
	public void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		tag.put("inv", this.inventory.serializeNBT(registries));
		tag.put("Locks", this.lockContainer.createTag(registries));
		if (this.ownerId != null) {
			tag.putUUID("Owner", this.ownerId);
		}
		if (this.ownerName != null) {
			tag.putString("OwnerName", this.ownerName);
		}
		super.saveAdditional(tag, registries);
	}

	@Override
	public void loadAdditional(CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		if (tag.contains("inv")) {
			this.inventory.deserializeNBT(registries, tag.getCompound("inv"));
		}

		// Single "Lock" entry is the older save format
		if (tag.contains("Lock")) {
			// An old single lock is placed into lock slot 0. If both keys exist, the old format
			// wins.
			NameTagLock lock = new NameTagLock();
			lock.deserializeNBT(registries, tag.getCompound("Lock"));
			this.lockContainer.setLock(0, lock);
		} else if (tag.contains("Locks")) {
			this.lockContainer.fromTag(registries, tag.getList("Locks", Tag.TAG_COMPOUND));
		}

		if (tag.contains("Owner")) {
			this.ownerId = tag.getUUID("Owner");
		}

		if (tag.contains("OwnerName")) {
			this.ownerName = tag.getString("OwnerName");
		}
		super.loadAdditional(tag, registries);
	}

	@Override
	public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
		CompoundTag nbt = new CompoundTag();
		this.saveAdditional(nbt, registries);
		return nbt;
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public void setChanged() {
		super.setChanged();
		this.getLevel().sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
	}

	/**
	 * Drops everything at the block position, first the inventory and then every lock item,
	 * clearing each slot as it goes.
	 */
	public void dropItems() {
		for (int i = 0; i < this.inventory.getSlots(); ++i) {
			if (this.inventory.getStackInSlot(i) != ItemStack.EMPTY) {

				ItemEntity entity = this.createItemDrop(this.inventory.getStackInSlot(i));

				this.level.addFreshEntity(entity);

				this.inventory.setStackInSlot(i, ItemStack.EMPTY);
			}
		}

		for(int i = 0; i < this.lockContainer.getContainerSize(); ++i) {
			ItemStack item = this.lockContainer.getItem(i);

			if (!item.isEmpty()) {

				ItemEntity entity = this.createItemDrop(item);
				this.level.addFreshEntity(entity);
				this.lockContainer.setItem(i, ItemStack.EMPTY);
			}
		}
	}

	@NotNull
	private ItemEntity createItemDrop(ItemStack item) {
		ItemEntity entity = new ItemEntity(this.level,
				this.getBlockPos().getX(),
				this.getBlockPos().getY(),
				this.getBlockPos().getZ(),
				item);
		RandomSource random = this.level.getRandom();
		entity.setDeltaMovement(random.nextGaussian() * (double)0.05F, random.nextGaussian() * (double)0.05F + (double)0.2F, random.nextGaussian() * (double)0.05F);
		return entity;
	}

	@Override
	public TagLockContainer getLocks() {
		return this.lockContainer;
	}

	@Override
	public boolean canModifyLocks(Player player) {
		// Unlike canAccess, the locks themselves never grant the right to change locks. Only the
		// owner or a permission holder can.
		return player.getUUID().equals(this.ownerId) || Keys.hasPermission(player, PermissionNodes.CAN_ACCESS);
	}

	@Override
	public Component getDisplayName() {
		// Caches the name once the owner is online. With no owner, or an offline owner, it returns
		// "Unknown" without caching, so a later call tries again.
		if (this.ownerName == null) {
			Player player = this.ownerId == null ? null : this.level.getPlayerByUUID(this.ownerId);
			if (player == null) {
				// Player offline
				return Component.literal("Unknown");
			} else {
				this.ownerName = player.getDisplayName().getString();
			}
		}
		return Component.literal(this.ownerName);
	}

	@Override
	public @Nullable AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
		// The menu exposes only the lock container, not the rack's items.
		return new TagLockMenu(pContainerId, pPlayerInventory, this.getLocks());
	}

	/**
	 * ========================== GECKO LIB ==========================
	 */

	public <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
		// Always continues, so the controller never stops the animation.
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The controller is named "controller" and uses zero transition ticks.
		controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
