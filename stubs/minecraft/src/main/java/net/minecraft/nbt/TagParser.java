// Stand-in for Minecraft's TagParser: reads the text form of NBT (as Tag.toString writes it): compounds, lists, quoted
// or bare strings, and numbers with their type suffix (b, s, L, f, d; none: int, or double when it has a point).
package net.minecraft.nbt;

public class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) { this.s = s; }

    public static CompoundTag parseTag(String text) {
        TagParser p = new TagParser(text);
        Tag tag = p.value();
        p.skip();
        // Throws IllegalArgumentException where the real parser throws Brigadier's
        // CommandSyntaxException.
        if (!(tag instanceof CompoundTag c) || p.i != text.length()) throw new IllegalArgumentException("Not a compound tag: " + text);
        return c;
    }
    public static CompoundTag m_129359_(String text) { return parseTag(text); }

    private void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private void expect(char c) {
        skip();
        if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("Expected '" + c + "' at " + i + " of " + s);
        i++;
    }

    private boolean next(char c) {
        skip();
        if (i < s.length() && s.charAt(i) == c) { i++; return true; }
        return false;
    }

    private Tag value() {
        if (next('{')) {
            CompoundTag c = new CompoundTag();
            if (next('}')) return c;
            do {
                String key = string();
                expect(':');
                c.put(key, value());
            } while (next(','));
            expect('}');
            return c;
        }
        // Typed arrays such as [I;1,2] are not read here: "I" parses as a string, then the
        // semicolon fails the closing-bracket check. The real parser reads [B;, [I; and [L;
        // arrays.
        if (next('[')) {
            ListTag l = new ListTag();
            if (next(']')) return l;
            do l.add(value()); while (next(','));
            expect(']');
            return l;
        }
        skip();
        boolean quoted = i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'');
        String word = string();
        return quoted ? StringTag.valueOf(word) : literal(word);
    }

    private String string() {
        skip();
        char q = i < s.length() ? s.charAt(i) : 0;
        StringBuilder b = new StringBuilder();
        if (q == '"' || q == '\'') {
            // Any character after a backslash is kept as it is; the real parser accepts only an
            // escaped backslash or quote.
            for (i++; i < s.length() && s.charAt(i) != q; i++) b.append(s.charAt(i) == '\\' ? s.charAt(++i) : s.charAt(i));
            i++;
        } else {
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_-.+".indexOf(s.charAt(i)) >= 0)) b.append(s.charAt(i++));
        }
        return b.toString();
    }

    private static Tag literal(String w) {
        if (w.equals("true") || w.equals("false")) return ByteTag.valueOf(w.equals("true"));
        try {
            String n = w.substring(0, w.length() - 1);
            switch (Character.toLowerCase(w.charAt(w.length() - 1))) {
                case 'b': return ByteTag.valueOf(Byte.parseByte(n));
                case 's': return ShortTag.valueOf(Short.parseShort(n));
                case 'l': return LongTag.valueOf(Long.parseLong(n));
                case 'f': return FloatTag.valueOf(Float.parseFloat(n));
                case 'd': return DoubleTag.valueOf(Double.parseDouble(n));
                default: return w.contains(".") ? DoubleTag.valueOf(Double.parseDouble(w)) : IntTag.valueOf(Integer.parseInt(w));
            }
        } catch (NumberFormatException e) {
            return StringTag.valueOf(w);
        }
    }
}
