// Stand-in for Minecraft's FrameSize: width and height of an animation frame.
package net.minecraft.client.resources.metadata.animation;

public record FrameSize(int width, int height) {}
