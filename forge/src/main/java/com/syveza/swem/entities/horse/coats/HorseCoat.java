package com.syveza.swem.entities.horse.coats;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A horse coat: its id, texture, credits and the flags that decide how it can be obtained. A coat
 * read from JSON gets its id afterwards from its file name (setId).
 */
public class HorseCoat {

    private ResourceLocation id;
    private ResourceLocation texture;
    private String credits;
    private String inspiration;
    private boolean lapisCyclable;
    private boolean obtainableByBreeding;
    private List<HorseColor> baseColors;
    private boolean hasWings;

    public HorseCoat(ResourceLocation id, ResourceLocation texture, String credits, String inspiration, boolean lapisCyclable,
                     boolean obtainableByBreeding, List<HorseColor> baseColors, boolean hasWings) {
        this.id = id;
        this.texture = texture;
        this.credits = credits;
        this.inspiration = inspiration;
        this.lapisCyclable = lapisCyclable;
        this.obtainableByBreeding = obtainableByBreeding;
        this.baseColors = baseColors;
        this.hasWings = hasWings;
    }

    public ResourceLocation id() {
        return this.id;
    }

    public void setId(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    public boolean lapisCyclable() {
        return this.lapisCyclable;
    }

    public boolean obtainableByBreeding() {
        return this.obtainableByBreeding;
    }

    public List<HorseColor> baseColors() {
        return this.baseColors;
    }

    public boolean hasWings() {
        return this.hasWings;
    }
}
