/*
 * Generates painting variant tag data for the "swem" namespace by putting every key registered in
 * PaintingVariantGen.bootstrap into the vanilla tag PaintingVariantTags.f_215870_.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.registry.PaintingSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.PaintingVariantTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.PaintingVariantTags;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class PaintingVariantTagGen extends PaintingVariantTagsProvider {

    public PaintingVariantTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup, @Nullable ExistingFileHelper existingFileHelper) {
        // Unlike ItemTagGen, no block tag provider is involved. Only the output, the lookup, the
        // namespace and the possibly null file helper reach the superclass.
        super(output, lookup, "swem", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // All nineteen keys go into a single m_211101_ call, in bootstrap order. A key left out
        // here would still exist as a variant but would not be a member of this tag.
        this.m_206424_(PaintingVariantTags.f_215870_).m_211101_(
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
