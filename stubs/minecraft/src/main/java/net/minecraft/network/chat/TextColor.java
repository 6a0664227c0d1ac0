// Stand-in for Minecraft's TextColor: an RGB text colour, optionally named.
package net.minecraft.network.chat;

import com.mojang.serialization.DataResult;
import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) { this.value = value & 0xFFFFFF; this.name = name; }
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb, null); }
    public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? new TextColor(f.getColor(), f.getName()) : null; }
    public static DataResult<TextColor> parseColor(String s) {
        // Values above 0xFFFFFF are not rejected here but masked by the constructor, so "#1000000"
        // becomes 0; Minecraft reports such a value as out of range.
        if (s.startsWith("#")) {
            try { return DataResult.success(fromRgb(Integer.parseInt(s.substring(1), 16))); }
            catch (NumberFormatException e) { return DataResult.error(() -> "Invalid color value: " + s); }
        }
        ChatFormatting f = ChatFormatting.getByName(s);
        return f != null && f.isColor() ? DataResult.success(fromLegacyFormat(f)) : DataResult.error(() -> "Invalid color name: " + s);
    }
    public int getValue() { return value; }
    public String serialize() { return name != null ? name : String.format("#%06X", value); }
    public static TextColor m_131268_(String s) { return parseColor(s).result().orElse(null); }
    @Override public boolean equals(Object o) { return o instanceof TextColor c && c.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return serialize(); }
}
