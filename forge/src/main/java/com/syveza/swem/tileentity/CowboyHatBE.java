/*
 * Block entity that holds one hat item stack and a texture path, and acts as a GeckoLib
 * animatable. The hat is written into the tag under "Hat" by m_183515_ and read back under that
 * key in m_142466_, which routes it through setHat. m_5995_ reuses the same writer, so the tag it
 * returns carries the hat as well. m_58483_ wraps this block entity in a
 * ClientboundBlockEntityDataPacket. The one animation controller always answers STOP.
 */
package com.syveza.swem.tileentity;

import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CowboyHatBE extends BlockEntity implements GeoBlockEntity {

	/**
	 * Returned as-is by getAnimatableInstanceCache, so GeckoLib keeps animation state for this
	 * block entity here.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
	/**
	 * Set only by the constructor; the position-and-state constructor passes an empty path.
	 */
	private String texturePath;

	/**
	 * Holds ItemStack.f_41583_ until setHat or a tag load replaces it.
	 */
	private ItemStack hat = ItemStack.f_41583_;

	public CowboyHatBE(BlockPos pPos, BlockState pBlockState) {
		this("", pPos, pBlockState);
	}

	public CowboyHatBE(String texturePath, BlockPos pPos, BlockState pBlockState) {
		super(BlockEntitySetup.COWBOY_HAT.get(), pPos, pBlockState);
		this.texturePath = texturePath;
	}

	public void setHat(ItemStack hat) {
		// Keeps the caller's stack object itself and then calls m_6596_, so changes the caller
		// makes to that object later also reach this field.
		this.hat = hat;
		this.m_6596_();
	}

	public ItemStack getHat() {
		// Hands out the result of m_41777_ rather than the field itself.
		return hat.m_41777_();
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		// The key "Hat" must match the key read in m_142466_.
		tag.m_128365_("Hat", this.hat.m_41739_(new CompoundTag()));
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// Going through setHat means loading also triggers the m_6596_ call.
		this.setHat(ItemStack.m_41712_(tag.m_128469_("Hat")));
	}

	@Nullable
	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		var compound = super.m_5995_();
		// Adding the hat to the super tag keeps this tag in step with what m_183515_ saves.
		this.m_183515_(compound);
		return compound;
	}

	public String getTexturePath() {
		return this.texturePath;
	}

	private <P extends GeoAnimatable> PlayState predicate(final AnimationState<P> event) {
		// Returning STOP on every call means the controller never runs an animation.
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Registers a single controller named "controller" with a transition length of 20, driven
		// by predicate.
		controllers.add(new AnimationController<>(this, "controller", 20, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
