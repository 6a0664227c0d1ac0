// Stand-in for Minecraft's AnvilScreen.
package net.minecraft.client.gui.screens.inventory;

public class AnvilScreen {}
