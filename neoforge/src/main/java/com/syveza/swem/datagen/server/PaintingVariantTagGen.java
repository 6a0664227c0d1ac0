/*
 * Supplies painting-variant tag data for the "swem" mod during data generation. addTags appends
 * the mod's own painting variants to the vanilla placeable tag, so they can come up when a player
 * places a painting. The parent provider calls addTags with the resolved registry lookup and
 * writes the resulting tag file.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.setup.PaintingSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.PaintingVariantTagsProvider;
import net.minecraft.tags.PaintingVariantTags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class PaintingVariantTagGen extends PaintingVariantTagsProvider {

    public PaintingVariantTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookup, "swem", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {

        // The entries are appended to the vanilla tag rather than replacing it, so the vanilla
        // placeable paintings stay in it alongside these.
        tag(PaintingVariantTags.PLACEABLE).add(

                PaintingSetup.LUCY_REAR,
                PaintingSetup.LUCY_SMILE,
                PaintingSetup.LUCY_WITH_BARN,
                PaintingSetup.LUCY_LUNGE,
                PaintingSetup.LUCY_IN_LAKE,
                PaintingSetup.LUCY_CHARGING,
                PaintingSetup.LUCY_AND_JESSIE,
                PaintingSetup.CHARLIE_DARK_OAK,
                PaintingSetup.GINGER_SPRUCE,
                PaintingSetup.JIGGS_ARMORED_SPRUCE,
                PaintingSetup.LADY_IN_BLANKET_BIRCH,
                PaintingSetup.PHOENIX_WESTERN_DARK_OAK,
                PaintingSetup.SMOKEY_ACACIA,
                PaintingSetup.SPIRIT_SPRUCE,
                PaintingSetup.TROUBADOUR_AND_BELLA_DARK_OAK,
                PaintingSetup.ZIPPY_CANTER_DARK_OAK,
                PaintingSetup.ZIPPY_JUMP_DARK_OAK,
                PaintingSetup.ZIPPY_WINNER_DARK_OAK,

                PaintingSetup.LADY_IN_MEMORY

        );
    }
}
