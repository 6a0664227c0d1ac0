/*
 * Writes painting variants, built by PaintingVariantGen's bootstrap, into the data pack as
 * registry entries under this mod's namespace.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.ModRef;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;

/**
 * Writes the mod's data-driven registry entries (its painting variants) into the data pack.
 */
public class WorldGenGen extends DatapackBuiltinEntriesProvider {

    public WorldGenGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // Only entries in the ModRef.ID namespace are written. Another registry needs its own
        // m_254916_ call on the builder.
        super(output, registries, new RegistrySetBuilder().m_254916_(Registries.PAINTING_VARIANT, PaintingVariantGen::bootstrap), Set.of(ModRef.ID));
    }
}
