/*
 * Item holding a feed texture location, set once at construction and exposed through
 * IFeedRenderer's getFeedTexture.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.client.render.IFeedRenderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ScoopFeedItem extends Item implements IFeedRenderer {

    private final ResourceLocation feedTexture;
    public ScoopFeedItem(ResourceLocation feedTexture, Properties props) {
        super(props);
        this.feedTexture = feedTexture;
    }

    @Override
    public ResourceLocation getFeedTexture() {
        // Returns the same location given to the constructor, unchanged for the item's lifetime.
        return this.feedTexture;
    }
}
