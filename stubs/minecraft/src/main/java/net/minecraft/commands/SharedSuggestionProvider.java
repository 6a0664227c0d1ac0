// Stand-in for Minecraft's SharedSuggestionProvider: what a command source offers to suggestions, and suggestion helpers.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    Collection<String> getOnlinePlayerNames();

    boolean hasPermission(int level);
    default boolean m_6761_(int level) { return hasPermission(level); }

    /** Suggests each string that the typed remainder starts, or starts a '_'/'.'/':'/'/'-separated part of. */
    static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        for (String s : strings) {
            if (matchesSubStr(remaining, s.toLowerCase(Locale.ROOT))) builder.suggest(s);
        }
        return builder.buildFuture();
    }
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> strings, SuggestionsBuilder builder) { return suggest(strings, builder); }

    /**
     * Parts here also start after '.', ':', '/' or '-', unlike Minecraft's own check, which splits
     * names at '_' and never at ':', '/' or '-'.
     */
    static boolean matchesSubStr(String input, String candidate) {
        for (int i = 0; !candidate.startsWith(input, i); ) {
            int next = indexOfSeparator(candidate, i);
            if (next < 0) return false;
            i = next + 1;
        }
        return true;
    }

    private static int indexOfSeparator(String s, int from) {
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '_' || c == '.' || c == ':' || c == '/' || c == '-') return i;
        }
        return -1;
    }
}
