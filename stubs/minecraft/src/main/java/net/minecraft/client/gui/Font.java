// Stand-in for Minecraft's Font: measures text (6 pixels per character, no glyphs).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text == null ? 0 : text.length() * 6; }

    public int width(Component text) { return width(text.getString()); }

    public int m_92895_(String text) { return width(text); }
    public int m_92852_(Component text) { return width(text); }
}
