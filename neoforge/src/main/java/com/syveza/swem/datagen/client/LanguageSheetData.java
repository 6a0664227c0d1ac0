package com.syveza.swem.datagen.client;

/**
 * The translation sheet response, read by Gson: one array of cell strings per sheet row.
 */
public class LanguageSheetData {
    private String[][] values;

    public String[][] getValues() {
        return this.values;
    }
}
