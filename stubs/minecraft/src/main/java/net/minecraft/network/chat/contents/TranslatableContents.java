// Stand-in for Minecraft's TranslatableContents: a translation key with arguments, resolved through Language.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String key, String fallback, Object[] args) implements ComponentContents {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
    @Override public String text() {
        String fmt = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(fmt);
        int pos = 0, next = 0;
        while (m.find()) {
            out.append(fmt, pos, m.start());
            pos = m.end();
            if ("%".equals(m.group(2))) { out.append('%'); continue; }
            // Any letter after % is treated like %s, and an index past the arguments is dropped;
            // Minecraft rejects such a template and shows it untranslated.
            int idx = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (idx >= 0 && idx < args.length) out.append(args[idx] instanceof Component c ? c.getString() : String.valueOf(args[idx]));
        }
        return out.append(fmt.substring(pos)).toString();
    }
    @Override public boolean equals(Object o) { return o instanceof TranslatableContents t && t.key.equals(key) && Arrays.equals(t.args, args); }
    @Override public int hashCode() { return key.hashCode() * 31 + Arrays.hashCode(args); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
