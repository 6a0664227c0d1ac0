package com.syveza.swem.datagen.client;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * Each row is {key, column 1, column 2, ...}, and localeIndex picks the column, so it must be at
 * least 1. A duplicate key makes add throw.
 */
public class LanguageGen extends LanguageProvider {

	private List<String[]> translations;
	private int localeIndex;

	public LanguageGen(PackOutput pOutput, String locale, String[][] translations, int localeIndex) {
		super(pOutput, "swem", locale);
		// Dropping empty rows keeps set[0] in bounds.
		this.translations = Arrays.stream(translations).filter(values -> values.length > 0).collect(Collectors.toList());
		this.localeIndex = localeIndex;
	}

	@Override
	protected void addTranslations() {
		for (String[] set : translations) {
			String key = set[0]; // Grab the key

			// A row of length 3 covers localeIndex 1 and 2. Index 3 skips it.
			if ((set.length - 1) < localeIndex) {
				continue; // No translation for this locale exists
			}

			String translation = set[localeIndex]; // Get the right language

			if (translation.isEmpty()) {
				continue; // Skip empty translations
			}

			add(key, translation); // Add a translation to the lang file
		}
	}

}
