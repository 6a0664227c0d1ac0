/*
 * Holds two shared feed texture locations and requires each implementer to supply the feed texture
 * it draws.
 */
package com.syveza.swem.forge.client.render;

import com.syveza.swem.ModRef;

import net.minecraft.resources.ResourceLocation;

public interface IFeedRenderer {

    ResourceLocation SWEET_FEED = ModRef.res("textures/block/feed_sweet.png");
    ResourceLocation ROSE_FEED = ModRef.res("textures/block/feed_rose.png");

    ResourceLocation getFeedTexture();

}
