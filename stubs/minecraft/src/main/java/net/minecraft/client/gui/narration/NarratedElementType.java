// Stand-in for Minecraft's NarratedElementType: the kinds of text a widget's narration holds.
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE, POSITION, HINT, USAGE
}
