/*
 * Binds a placed tack box to one horse by UUID and keeps that horse's name for display.
 * setHorseData sets both fields; saving writes them only while a UUID is set, and the full saved
 * data doubles as the client update tag. Opening the box looks the horse up in the server level
 * and hands the menu its numeric entity id, or -1 when the horse is not loaded. It is a GeckoLib
 * animatable that registers no controllers.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.menu.TackBoxMenu;
import com.syveza.swem.setup.BlockEntitySetup;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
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

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A tack box bound to one horse. The binding is saved under "HorseId" and "HorseName" (the name as
 * component JSON), the same keys the tack box item carries.
 */
public class TackBoxBE extends BlockEntity implements MenuProvider, GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * A null UUID means unbound; isBound and saveAdditional both test it.
     */
    private UUID horseId;
    private Component horseName;

    public TackBoxBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean isBound() {
        return this.horseId != null;
    }

    @Nullable
    public UUID getHorseId() {
        return this.horseId;
    }

    public Component getHorseName() {
        // A null name reads as an empty component, so the display name and the saved JSON never
        // see null.
        return this.horseName == null ? Component.empty() : this.horseName;
    }

    public void setHorseData(UUID horseId, Component horseName) {
        // No null checks; passing a null UUID leaves the box unbound. setChanged marks it for
        // saving.
        this.horseId = horseId;
        this.horseName = horseName;
        this.setChanged();
    }

    @Override
    public Component getDisplayName() {
        return this.getHorseName();
    }

    /**
     * The bound horse's tack, when the horse is loaded in this level.
     */
    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The cast means createMenu must run on the server. getEntity returns null when the horse
        // is not loaded in this level.
        Entity horse = ((ServerLevel) this.level).getEntity(this.horseId);
        // -1 stands for no loaded horse. The menu also gets the block position and the horse's
        // name for its title.
        return new TackBoxMenu(containerId, inventory, this.getBlockPos(), horse == null ? -1 : horse.getId(), this.getHorseName());
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.horseId != null) {
            tag.putUUID("HorseId", this.horseId);
            // Goes through getHorseName, so a bound box with a null name saves an empty component.
            tag.putString("HorseName", Component.Serializer.toJson(this.getHorseName(), registries));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Both fields change only when a UUID is present. A tag without one leaves any existing
        // binding as it was.
        if (tag.hasUUID("HorseId")) {
            this.horseId = tag.getUUID("HorseId");
            this.horseName = Component.Serializer.fromJson(tag.getString("HorseName"), registries);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full saved data, so clients receive the binding and the name shown as the display
        // name.
        CompoundTag tag = new CompoundTag();
        this.saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
