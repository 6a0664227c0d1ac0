// Stand-in for Minecraft's AbstractTexture.
package net.minecraft.client.renderer.texture;

public class AbstractTexture {}
