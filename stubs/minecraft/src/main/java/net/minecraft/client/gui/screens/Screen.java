// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

public class Screen {}
