/*
 * Writes block state and model files for the swem namespace: the shining amethyst cluster gets a
 * cross model turned by its facing, then each feature module adds its own blocks through this same
 * provider.
 */
package com.syveza.swem.datagen.client;

import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.setup.BlockSetup;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;

/**
 * Block states and models of the swem namespace: the shining amethyst cluster, then every
 * feature's own blocks.
 */
public class BlockStateGen extends BlockStateProvider {
    public BlockStateGen(PackOutput pOutput, ExistingFileHelper exFileHelper) {
        super(pOutput, "swem", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        String cluster = BlockSetup.SHINING_AMETHYST_CLUSTER.getId().getPath();
        // The cluster's registry path names both the model and its texture, so the texture must
        // sit at block/<path> under the swem namespace.
        directionalBlock(BlockSetup.SHINING_AMETHYST_CLUSTER.get(), models().cross(cluster, modLoc("block/" + cluster)));

        ModFeatures.streamDataGens().forEach(module -> module.genBlockStates(this));
    }
}
