// Stand-in for Minecraft's FrameSize.
package net.minecraft.client.resources.metadata.animation;

public class FrameSize {}
