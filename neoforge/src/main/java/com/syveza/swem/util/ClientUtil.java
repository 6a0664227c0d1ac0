/*
 * Reads PNG images from a folder on disk and registers them with the game's texture manager under
 * a resource location.
 */
package com.syveza.swem.util;

import com.syveza.swem.ModRef;
import com.syveza.swem.mixin.client.TextureManagerAccessor;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class ClientUtil {


	/**
	 * Returns the image read from disk. On any failure, including a missing file, it logs and
	 * returns null instead of throwing, so callers must handle null.
	 */
	public static NativeImage loadTexture(Path rootPath, ResourceLocation location) {
		try {
			NativeImage image = readImage(rootPath, location);

			// Reuse an already registered texture, otherwise wrap the image in a new dynamic one
			TextureManagerAccessor textures = (TextureManagerAccessor) Minecraft.getInstance().getTextureManager();
			AbstractTexture texture;
			if (textures.getByPath().containsKey(location)) {
				texture = textures.getByPath().get(location);
			} else {
				texture = new DynamicTexture(image);
			}
			Minecraft.getInstance().getTextureManager().register(location, texture);

			return image;
		} catch (Exception e) {
			ModRef.LOGGER.error("Failed to load texture {}", location);
			return null;
		}
	}

	public static NativeImage readImage(Path path, ResourceLocation location) throws IOException {
		// Only the path of the location is used and its namespace is dropped, e.g. root /packs
		// with x:textures/a.png reads /packs/textures/a.png.
		File textureFile = path.resolve(location.getPath()).toFile();
		// Checked first so a missing file fails with the location as its message instead of the
		// file path.
		if (!textureFile.exists()) {
			throw new FileNotFoundException(location.toString());
		}
		try (FileInputStream textureReader = new FileInputStream(textureFile)) {
			return NativeImage.read(textureReader);
		}
	}
}
