// Stand-in for NeoForge's IModelBuilder: assembles a baked model (nothing is drawn here, so it keeps only its settings).
package net.neoforged.neoforge.client.model;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.neoforged.neoforge.client.RenderTypeGroup;

public interface IModelBuilder<T extends IModelBuilder<T>> {
    static IModelBuilder<?> of(boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, ItemTransforms transforms,
            ItemOverrides overrides, TextureAtlasSprite particle, RenderTypeGroup renderTypes) {
        return new Simple(new Model(hasAmbientOcclusion, usesBlockLight, isGui3d, transforms, overrides, particle, renderTypes));
    }

    /**
     * NeoForge's builder also takes quads through addCulledFace and addUnculledFace; this one has
     * neither, so build never carries geometry.
     */
    BakedModel build();

    record Model(boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, ItemTransforms transforms,
            ItemOverrides overrides, TextureAtlasSprite particle, RenderTypeGroup renderTypes) implements BakedModel {}

    record Simple(Model model) implements IModelBuilder<Simple> {
        @Override public BakedModel build() { return model; }
    }
}
