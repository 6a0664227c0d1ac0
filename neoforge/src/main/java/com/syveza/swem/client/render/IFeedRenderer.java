/*
 * Lets a feed item supply the texture that the grain bin and feeder renderers draw on their feed
 * plane.
 */
package com.syveza.swem.client.render;

import com.syveza.swem.ModRef;

import net.minecraft.resources.ResourceLocation;

public interface IFeedRenderer {

    ResourceLocation SWEET_FEED = ModRef.res("textures/block/feed_sweet.png");
    ResourceLocation ROSE_FEED = ModRef.res("textures/block/feed_rose.png");

    ResourceLocation getFeedTexture();
}
