// Stand-in for Minecraft's Language: translation key -> text lookup (empty unless entries are loaded or injected).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    /**
     * The game fills its default instance from its English language file. Here it starts empty, so
     * every key falls back.
     */
    private static Language instance = new Language(new HashMap<>());
    private final Map<String, String> entries;

    public Language(Map<String, String> entries) { this.entries = entries; }
    public static Language getInstance() { return instance; }
    public static void inject(Language l) { instance = l; }
    public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }
    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public boolean has(String key) { return entries.containsKey(key); }
    public Map<String, String> entries() { return entries; }
}
