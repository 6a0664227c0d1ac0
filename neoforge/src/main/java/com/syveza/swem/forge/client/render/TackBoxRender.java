/*
 * Renders the tack box block entity with GeckoLib's stock block renderer and TackBoxModel, with no
 * per-block changes; the renderer context goes unused.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.forge.client.model.TackBoxModel;
import com.syveza.swem.forge.tileentity.TackBoxBE;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class TackBoxRender extends GeoBlockRenderer<TackBoxBE> {
    public TackBoxRender(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(new TackBoxModel());
    }

}
