package com.syveza.swem.forge.items;

import com.syveza.swem.forge.client.render.IFeedRenderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * A damageable bag of grain feed: each serving into a feeder costs one point of durability.
 */
public class GrainFeedItem extends Item implements IFeedRenderer {

    private final ResourceLocation feedTexture;

    public GrainFeedItem(ResourceLocation feedTexture, Item.Properties properties) {
        super(properties);
        this.feedTexture = feedTexture;
    }

    @Override
    public ResourceLocation getFeedTexture() {
        return this.feedTexture;
    }
}
