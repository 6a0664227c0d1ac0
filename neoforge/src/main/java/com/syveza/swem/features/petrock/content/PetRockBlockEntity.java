/*
 * Stores the data of a placed pet rock block: a saved entity compound tag and an affinity value,
 * with -1 meaning "no affinity". The data moves from item components into the block when it is
 * placed from a stack (applyImplicitComponents), back into components when the block becomes an
 * item again (collectImplicitComponents), and to and from NBT on save and load. Personality is not
 * kept in this object; it is read from the block state whenever components are collected. The
 * update tag and packet send the same custom data to clients.
 */
package com.syveza.swem.features.petrock.content;

import com.syveza.swem.features.petrock.PetRockFeature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PetRockBlockEntity extends BlockEntity {
    /**
     * Null until a stack or saved NBT supplies entity data; while null, nothing is written for it.
     */
    private CompoundTag entityTag;
    /**
     * -1 is the "affinity not enabled" sentinel. It is compared exactly, so no real affinity value
     * may equal -1.
     */
    private float affinity = -1.0f;

    public PetRockBlockEntity(BlockPos pPos, BlockState pBlockState) {
        this(PetRockFeature.Setup.BlockEntities.PET_ROCK.get(), pPos, pBlockState);
    }

    public PetRockBlockEntity(BlockEntityType<?> type, BlockPos pPos, BlockState pBlockState) {
        super(type, pPos, pBlockState);
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput pComponentInput) {
        final CustomData entityData = pComponentInput.get(DataComponents.ENTITY_DATA);
        if (entityData != null) {
            this.entityTag = entityData.copyTag();
        }

        // When the stack has no affinity component, the default resets the field to -1, even if it
        // held a value before.
        this.affinity = pComponentInput.getOrDefault(PetRockFeature.Setup.DataComponents.AFFINITY.get(), -1.0f);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        if (entityTag != null) {
            components.set(DataComponents.ENTITY_DATA, CustomData.of(entityTag));
        }

        // The affinity component is set only for a real value, so a stack made from a block
        // without affinity carries none.
        if (affinity != -1.0f) {
            components.set(PetRockFeature.Setup.DataComponents.AFFINITY.get(), affinity);
        }

        // Personality is always written, taken from the block state's PERSONALITY property; the
        // item always gets one, even without entity data.
        components.set(PetRockFeature.Setup.DataComponents.PERSONALITY.get(), this.getBlockState().getValue(PetRockBlock.PERSONALITY));

    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        if (this.entityTag != null) {
            // "EntityData" and "Affinity" are the NBT keys that loadAdditional reads back.
            pTag.put("EntityData", this.entityTag);
        }

        if (this.affinity != -1) {
            pTag.putFloat("Affinity", this.affinity);
        }

    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);

        // Absent keys leave the fields untouched, so a block saved without affinity keeps -1.
        if (pTag.contains("EntityData")) {
            this.entityTag = pTag.getCompound("EntityData");
        }

        if (pTag.contains("Affinity")) {
            this.affinity = pTag.getFloat("Affinity");
        }

    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider pRegistries) {
        // saveCustomOnly writes what saveAdditional adds, so clients get the entity data and
        // affinity in the initial chunk data.
        return this.saveCustomOnly(pRegistries);
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the update tag returned above when the block entity asks to sync.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
