/*
 * Builds translucent, non-culled entity render types for horse armor textures, caching one per
 * texture and outline flag. The class extends RenderType so it can reach that class's protected
 * shader, transparency and cull shards and its create factory. Callers go through horseArmor.
 */
package com.syveza.swem.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.BiFunction;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class SWEMRenderTypes extends RenderType {
    /**
     * Util.memoize caches by the (location, outline) pair. Repeated calls with the same texture
     * and flag return the same RenderType instance, so create runs only once per pair.
     */
    private static final BiFunction<ResourceLocation, Boolean, RenderType> HORSE_ARMOR = Util.memoize((pLocation, pOutline) -> {
        CompositeState renderState = CompositeState.builder()
                .setShaderState(RENDERTYPE_ENTITY_TRANSLUCENT_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(pLocation, false, false))
                .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                .setCullState(NO_CULL)
                .setDepthTestState(LEQUAL_DEPTH_TEST)
                .setLightmapState(LIGHTMAP)
                .setOverlayState(OVERLAY)
                .createCompositeState(pOutline);
        // The buffer size is 256, and affectsCrumbling is true. sortOnUpload is true, so
        // translucent quads are depth-sorted before drawing and overlapping armor layers blend in
        // order.
        return create("horse_armor", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 256, true, true, renderState);
    });

    public SWEMRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    public static RenderType horseArmor(ResourceLocation pLocation, boolean pOutline) {
        return HORSE_ARMOR.apply(pLocation, pOutline);
    }
}
