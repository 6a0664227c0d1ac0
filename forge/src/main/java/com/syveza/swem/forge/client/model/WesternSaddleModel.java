/*
 * Tells GeckoLib where to find the western saddle's geometry, texture and animation files; the
 * geometry and animation paths are fixed, while the texture comes from the item being rendered.
 */
package com.syveza.swem.forge.client.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.tack.WesternSaddleItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WesternSaddleModel extends GeoModel<WesternSaddleItem> {
	@Override
	public ResourceLocation getModelResource(WesternSaddleItem animatable) {return ModRef.res("geo/entity/horse/saddles/western_saddle.geo.json");}

	/**
	 * The texture is taken from each item, so saddles sharing this geometry can show different
	 * skins.
	 */
	@Override
	public ResourceLocation getTextureResource(WesternSaddleItem animatable) { return animatable.getTexture(); }

	/**
	 * Uses the horse's animation file rather than one of the saddle's own.
	 */
	@Override
	public ResourceLocation getAnimationResource(WesternSaddleItem animatable) { return ModRef.res("animations/swem_horse.json"); }

}
