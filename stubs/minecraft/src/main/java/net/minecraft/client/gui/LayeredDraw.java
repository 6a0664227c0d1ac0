// Stand-in for Minecraft's LayeredDraw.
package net.minecraft.client.gui;

public class LayeredDraw {}
