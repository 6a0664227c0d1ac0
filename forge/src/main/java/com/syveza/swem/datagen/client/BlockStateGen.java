/*
 * Generates blockstate and block model JSON for the mod's blocks: the amethyst cluster as a
 * facing-aware cross model, sixteen-way banner variants built from four existing models,
 * horizontally rotated wall banner and spigot models, plus the banner's item model.
 */
package com.syveza.swem.datagen.client;

import com.syveza.swem.ModRef;
import com.syveza.swem.blocks.SWEMBannerBlock;
import com.syveza.swem.forge.registry.BlockSetup;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;

public class BlockStateGen extends BlockStateProvider {
    public BlockStateGen(PackOutput pOutput, ExistingFileHelper exFileHelper) {
        super(pOutput, "swem", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Builds a cross model named after the id's m_135815_ value, textured from block/ plus
        // that same value; directionalBlock then rotates it for each facing.
        directionalBlock(BlockSetup.SHINING_AMETHYST_CLUSTER.get(), models().cross(BlockSetup.SHINING_AMETHYST_CLUSTER.getId().m_135815_(), modLoc("block/" + BlockSetup.SHINING_AMETHYST_CLUSTER.getId().m_135815_())));

        getVariantBuilder(BlockSetup.BANNER.get()).forAllStates(state -> {
            // The rotation picks both model and turn: rotation 6 gives orientation 6 % 4 = 2, so
            // alaharran_banner_2, and y rotation (180 + (6 / 4) * 90) % 360 = 270.
            int rotation = state.m_61143_(SWEMBannerBlock.ROTATION);
            int orientation = rotation % 4;
            ModelFile model = models().getExistingFile(ModRef.res("block/alaharran_banner_" + orientation));


            return ConfiguredModel.builder()
                    .rotationY((180 + (rotation / 4) * 90) % 360)
                    .modelFile(model)
                    .build();
        });
        // The wall banner reuses one existing model, and horizontalBlock rotates it for each
        // horizontal facing.
        horizontalBlock(BlockSetup.WALL_BANNER.get(), models().getExistingFile(ModRef.res("block/alaharran_banner_wall")));
        // The banner item model inherits from the orientation-0 banner block model.
        itemModels().withExistingParent("alaharran_banner", ModRef.res("block/alaharran_banner_0"));

        registerSpigot();
    }

    private void registerSpigot() {
        // Both spigot models must already exist as resources, since getExistingFile only
        // references files and generates nothing.
        ModelFile.ExistingModelFile spigotWall = models().getExistingFile(ModRef.res("spigot_wall"));
        ModelFile.ExistingModelFile spigotGround = models().getExistingFile(ModRef.res("spigot_ground"));

        horizontalBlock(BlockSetup.SPIGOT.get(), spigotGround);
        horizontalBlock(BlockSetup.WALL_SPIGOT.get(), spigotWall);
    }
}
