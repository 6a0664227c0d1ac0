/*
 * Defines the key of the cantazarite ore feature and, when datagen calls bootstrap, binds that key
 * to an ore configuration built from the mod's ore block.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

/**
 * World-gen features written to the data pack by datagen.
 */
public class ConfiguredFeatureSetup {

    /**
     * Bootstrap registers under this key; other data refers to the feature only through this id.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> CANTAZARITE_ORE = ResourceKey.create(Registries.CONFIGURED_FEATURE, ModRef.res("cantazarite_ore"));

    /**
     * Cantazarite ore veins of up to 4 blocks, replacing stone and deepslate alike.
     */
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // Both targets place the same default state of CANTAZARITE_ORE, so ore in deepslate is the
        // ordinary ore block; the get() calls need blocks registered before bootstrap runs.
        FeatureUtils.register(context, CANTAZARITE_ORE, Feature.ORE, new OreConfiguration(List.of(
                OreConfiguration.target(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), BlockSetup.CANTAZARITE_ORE.get().defaultBlockState()),
                OreConfiguration.target(new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES), BlockSetup.CANTAZARITE_ORE.get().defaultBlockState())), 4));
    }
}
