// Stand-in for Brigadier's Suggestion: text proposed to replace a span of the input.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

/**
 * No equals or hashCode here, unlike Brigadier's Suggestion, so equal suggestions stay distinct in
 * sets.
 */
public class Suggestion implements Comparable<Suggestion> {
    private final StringRange range;
    private final String text;
    private final Message tooltip;

    public Suggestion(StringRange range, String text) { this(range, text, null); }

    public Suggestion(StringRange range, String text, Message tooltip) {
        this.range = range;
        this.text = text;
        this.tooltip = tooltip;
    }

    public StringRange getRange() { return range; }
    public String getText() { return text; }
    public Message getTooltip() { return tooltip; }

    public String apply(String input) {
        return input.substring(0, range.getStart()) + text + input.substring(range.getEnd());
    }

    /** This suggestion widened to cover range, filling the gap with the command's text. */
    public Suggestion expand(String command, StringRange range) {
        if (range.equals(this.range)) return this;
        StringBuilder sb = new StringBuilder();
        if (range.getStart() < this.range.getStart()) sb.append(command, range.getStart(), this.range.getStart());
        sb.append(text);
        if (range.getEnd() > this.range.getEnd()) sb.append(command, this.range.getEnd(), range.getEnd());
        return new Suggestion(range, sb.toString(), tooltip);
    }

    /**
     * Ignores case here; Brigadier's compareTo is case-sensitive.
     */
    @Override public int compareTo(Suggestion o) { return text.compareToIgnoreCase(o.text); }
    @Override public String toString() { return text; }
}
