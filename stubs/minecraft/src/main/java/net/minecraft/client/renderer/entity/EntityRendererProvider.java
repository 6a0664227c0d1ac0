// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

public class EntityRendererProvider {}
