// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public interface ResourceLocation {}
