// Stand-in for NeoForge's BlockModelProvider: builds block models (assets/<ns>/models/block/<name>.json).
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockModelProvider extends ModelProvider<BlockModelBuilder> {
    public BlockModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "block", BlockModelBuilder::new, existingFileHelper);
    }

    public BlockModelBuilder cross(String name, net.minecraft.resources.ResourceLocation cross) { return withExistingParent(name, "block/cross").texture("cross", cross); }

    @Override
    public String getName() { return "Block Models: " + modid; }
}
