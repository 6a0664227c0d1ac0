// Stand-in for Minecraft's BlockElementFace.
package net.minecraft.client.renderer.block.model;

public class BlockElementFace {}
