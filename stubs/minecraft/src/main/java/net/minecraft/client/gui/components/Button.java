// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

public interface Button {}
