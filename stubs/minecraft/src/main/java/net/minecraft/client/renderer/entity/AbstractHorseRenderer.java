// Stand-in for Minecraft's AbstractHorseRenderer.
package net.minecraft.client.renderer.entity;

public class AbstractHorseRenderer<T0, T1> {}
