/*
 * Defines a pluggable feature module as two hook sets: one feeds the data generators, the other
 * adds entries to the mod's deferred registers. Every hook has an empty default, so a feature
 * overrides only the steps it takes part in.
 */
package com.syveza.swem.features;

import com.syveza.swem.datagen.client.BlockStateGen;
import com.syveza.swem.datagen.server.BlockTagGen;
import com.syveza.swem.datagen.server.EntityTypeTagGen;
import com.syveza.swem.datagen.server.RecipeGen;
import com.syveza.swem.datagen.server.loot.BlockLoot;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;

public interface IModFeature {
    /**
     * Callers use this object's hooks for block states, recipes, block loot and block and entity
     * tags.
     */
    DataGen getDataGen();

    Setup getSetup();

    interface DataGen {
        default void genBlockStates(BlockStateGen gen) {}

        default void genRecipes(RecipeGen gen, RecipeOutput builder, HolderLookup.Provider registries) {}

        default void genBlockLoot(BlockLoot gen) {}

        default void genBlockTags(BlockTagGen gen) {}

        default void genEntityTags(EntityTypeTagGen gen) {}
    }

    /**
     * Each hook receives the register it should add to; a feature that needs none of them can
     * leave every hook as its default.
     */
    interface Setup {
        default void setupBlocks(DeferredRegister.Blocks blocks, DeferredRegister.Items items) {}

        default void setupComponents(DeferredRegister.DataComponents registry) {}

        default void setupAttachments(DeferredRegister<AttachmentType<?>> registry) {}

        default void setupBlockEntities(DeferredRegister<BlockEntityType<?>> registry) {}

        default void setupEntities(DeferredRegister<EntityType<?>> registry) {}

        default void setupItems(DeferredRegister.Items registry) {}
    }
}
