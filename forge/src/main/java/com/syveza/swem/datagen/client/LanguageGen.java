/*
 * Builds one locale's language entries from a shared table whose rows are string arrays: cell 0
 * holds the translation key and the localeIndex cell holds that locale's text. Empty rows are
 * dropped when the provider is built, while rows too short for the column and empty cells are
 * skipped.
 */
package com.syveza.swem.datagen.client;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

public class LanguageGen extends LanguageProvider {

    private List<String[]> translations;
    private int localeIndex;

    public LanguageGen(PackOutput pOutput, String locale, String[][] translations, int localeIndex) {
        super(pOutput, "swem", locale);
        // Dropping empty rows here keeps set[0] below from going out of bounds.
        this.translations = Arrays.stream(translations).filter(values -> values.length > 0).collect(Collectors.toList());
        this.localeIndex = localeIndex;
    }

    @Override
    protected void addTranslations() {
        // Iterate entire table, but only add translation for this sheets locale
        for (String[] set : translations) {


            String key = set[0];

            // Short rows are skipped: a row of length 10 with localeIndex 12 gives 9 < 12, so it
            // is passed over.
            if (set.length - 1 < localeIndex) continue;

            String translation = set[localeIndex];

            // An empty cell adds no entry, so that key is left out of this locale's file.
            if (translation.isEmpty()) continue;

            this.add(key, translation);
        }
    }
}
