// Stand-in for Minecraft's PlainTextContents: literal text.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/**
 * This is a record here, while Minecraft makes it an interface whose literal text is held by a
 * nested record.
 */
public record PlainTextContents(String text) implements ComponentContents {
    public static final PlainTextContents EMPTY = new PlainTextContents("");
    @Override public String toString() { return "literal{" + text + "}"; }
}
