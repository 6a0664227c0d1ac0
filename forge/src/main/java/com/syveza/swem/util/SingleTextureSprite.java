/*
 * Subclasses TextureAtlasSprite without adding behaviour; its constructor passes the atlas
 * location, contents and both coordinate pairs straight to the parent.
 */
package com.syveza.swem.util;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class SingleTextureSprite extends TextureAtlasSprite {
	public SingleTextureSprite(ResourceLocation pAtlasLocation, SpriteContents pContents, int pOriginX, int pOriginY, int pX, int pY) {
		super(pAtlasLocation, pContents, pOriginX, pOriginY, pX, pY);
	}
}
