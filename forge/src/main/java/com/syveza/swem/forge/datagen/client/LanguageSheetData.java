package com.syveza.swem.forge.datagen.client;

/**
 * A sheet range as the spreadsheet service returns it, read by Gson: only its rows of cells are kept.
 */
public class LanguageSheetData {

    private String[][] values;

    public String[][] getValues() {
        return values;
    }
}
