/*
 * Holds the key of one placed feature and, in the data generation bootstrap, binds that key to the
 * configured cantazarite ore together with its placement rules. The bootstrap looks up
 * ConfiguredFeatureSetup's key in the same run, and getOrThrow throws if that configured feature
 * is not present.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Placements of the features in ConfiguredFeatureSetup.
 */
public class PlacedFeatureSetup {

    public static final ResourceKey<PlacedFeature> CANTAZARITE_ORE = ResourceKey.create(Registries.PLACED_FEATURE, ModRef.res("cantazarite_ore"));

    /**
     * Four tries per chunk, spread over the chunk, between y -64 and 32.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // The modifiers run in order: four positions are made, each is moved to a random column of
        // the chunk, each gets a uniform height between the two absolute anchors, and each is kept
        // only if the biome there lists this feature.
        PlacementUtils.register(context, CANTAZARITE_ORE, context.lookup(Registries.CONFIGURED_FEATURE).getOrThrow(ConfiguredFeatureSetup.CANTAZARITE_ORE),
                List.of(CountPlacement.of(4), InSquarePlacement.spread(), HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(32)), BiomeFilter.biome()));
    }
}
