package com.syveza.swem.forge.blocks.jumps;

/**
 * The kinds of standard a jump layer can be set to.
 */
public enum StandardLayer {
    NONE("None"),
    SCHOOLING("Schooling"),
    RADIAL("Radial"),
    FLOWER_BOX("Flower Box"),
    BRUSH_BOX("Brush Box"),
    PLANK("Plank"),
    WALL("Wall");

    private final String displayName;

    StandardLayer(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
