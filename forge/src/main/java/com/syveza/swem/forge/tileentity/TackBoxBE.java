/*
 * Binds a tack box block to one horse by UUID and display name, and opens that horse's inventory
 * menu. setHorseData sets both fields together. isBound and the save path treat a non-null horseId
 * as bound, and m_142466_ restores both fields only when "HorseId" is present, so an unbound box
 * saves and loads with no horse keys. The name is stored as chat JSON through Component.Serializer
 * and doubles as the block's display name. m_5995_ builds the update tag from m_183515_ alone, so
 * the client gets the same horse keys as the save.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.container.SWEMHorseInventoryContainer;
import com.syveza.swem.registry.BlockEntitySetup;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A tack box bound to one horse, saved under "HorseId" and "HorseName" (the name as chat JSON,
 * the form the block reads from its item). It opens that horse's tack inventory.
 */
public class TackBoxBE extends BlockEntity implements MenuProvider, GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
    private UUID horseId;
    private Component horseName;

    public TackBoxBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean isBound() {
        return this.horseId != null;
    }

    public UUID getHorseId() {
        return this.horseId;
    }

    public Component getHorseName() {
        // Never returns null: an unset name gives Component.m_237119_() instead.
        return this.horseName == null ? Component.m_237119_() : this.horseName;
    }

    public void setHorseData(UUID horseId, Component horseName) {
        this.horseId = horseId;
        this.horseName = horseName;
        // Both values change together with one m_6596_ call; passing a null horseId unbinds the
        // box, since isBound checks only horseId.
        this.m_6596_();
    }

    @Override
    public Component m_5446_() {
        return this.getHorseName();
    }

    /**
     * -1 stands for a horse that is not loaded in this level.
     */
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The level is cast to ServerLevel, so this may only run on the server; the horse is
        // looked up with horseId, and its m_19879_ value is passed to the container in place of
        // the UUID.
        Entity horse = ((ServerLevel) this.f_58857_).m_8791_(this.horseId);
        return new SWEMHorseInventoryContainer(containerId, playerInventory, horse == null ? -1 : horse.m_19879_());
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Both keys are written only for a bound box; the name goes through getHorseName, so a
        // bound box with a null name saves the JSON of m_237119_.
        if (this.horseId != null) {
            tag.m_128362_("HorseId", this.horseId);
            tag.m_128359_("HorseName", Component.Serializer.m_130703_(this.getHorseName()));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // m_128403_ checks the key as a UUID entry, matching m_128362_ in m_183515_; when it is
        // absent, both fields keep their current values rather than being reset.
        if (tag.m_128403_("HorseId")) {
            this.horseId = tag.m_128342_("HorseId");
            this.horseName = Component.Serializer.m_130701_(tag.m_128461_("HorseName"));
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // Starts from an empty tag rather than super's, so only the fields written by m_183515_
        // reach the client.
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * No controllers are registered, so GeckoLib has nothing to animate here.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
