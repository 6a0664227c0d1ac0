/*
 * Draws the tack box block entity with its GeckoLib model, using the default GeoBlockRenderer
 * behaviour with no bone or colour changes.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.block.entity.TackBoxBE;
import com.syveza.swem.client.model.TackBoxModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class TackBoxRender extends GeoBlockRenderer<TackBoxBE> {

    public TackBoxRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new TackBoxModel());
    }
}
