package com.syveza.swem.forge.entities.horse.coats;

/**
 * The coat a horse shows; a transform item sets one.
 */
public enum SWEMCoatColor {
    WHITE,
    CREAMY,
    CHESTNUT,
    BROWN,
    BLACK,
    GRAY,
    DARK_BROWN
}
