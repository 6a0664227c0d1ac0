// Stand-in for Forge's IGuiOverlay.
package net.minecraftforge.client.gui.overlay;

public class IGuiOverlay {}
