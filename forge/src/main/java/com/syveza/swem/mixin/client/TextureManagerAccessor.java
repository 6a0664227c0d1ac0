/*
 * Mixin implements getByPath as a read of TextureManager's byPath field. Code that casts a
 * TextureManager to this interface gets the texture map keyed by ResourceLocation.
 */
package com.syveza.swem.mixin.client;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TextureManager.class)
public interface TextureManagerAccessor {
    @Accessor
    Map<ResourceLocation, AbstractTexture> getByPath();
}
