/*
 * Reads an image file from disk and registers it as a texture under a resource location. readImage
 * resolves the location's path against a root directory and decodes the file into a NativeImage.
 * loadTexture calls it, then picks either the texture already registered for that location or a
 * new DynamicTexture around the image, and registers that choice. On any failure loadTexture logs
 * the location and returns null.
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

	public static NativeImage loadTexture(Path rootPath, ResourceLocation location) {
		try {
			NativeImage image = readImage(rootPath, location);
			TextureManagerAccessor textures = (TextureManagerAccessor) Minecraft.m_91087_().m_91097_();
			AbstractTexture texture;
			// When the location is already present, the existing texture object is registered
			// again and the newly read image is not wrapped, although it is still returned.
			if (textures.getByPath().containsKey(location)) {
				texture = textures.getByPath().get(location);
			} else {
				texture = new DynamicTexture(image);
			}
			Minecraft.m_91087_().m_91097_().m_118495_(location, texture);

			return image;
		} catch (Exception e) {
			ModRef.LOGGER.error("Failed to load texture {}", location);
		}
		return null;
	}

	public static NativeImage readImage(Path path, ResourceLocation location) throws IOException {
		// Only the location's path part is used; e.g. a path "textures/a.png" under root /r
		// resolves to /r/textures/a.png.
		File textureFile = path.resolve(location.m_135815_()).toFile();
		if (!textureFile.exists()) {
			throw new FileNotFoundException(location.toString());
		}
		// try-with-resources closes the stream whether decoding succeeds or throws.
		try (FileInputStream stream = new FileInputStream(textureFile)) {
			return NativeImage.m_85058_(stream);
		}
	}
}
