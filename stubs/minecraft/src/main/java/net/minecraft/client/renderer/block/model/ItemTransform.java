// Stand-in for Minecraft's ItemTransform.
package net.minecraft.client.renderer.block.model;

public class ItemTransform {}
