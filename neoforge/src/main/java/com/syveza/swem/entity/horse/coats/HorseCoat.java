package com.syveza.swem.entity.horse.coats;

import com.syveza.swem.entity.horse.HorseModelType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * A horse coat: its id, one texture per horse model, and the flags that decide how it can be
 * obtained. Built-in coats come from the builder (BaseCoats), community coats from RawCoatData.
 */
public record HorseCoat(ResourceLocation id, Map<HorseModelType, ResourceLocation> models, String credits, String inspiration,
                        boolean lapisCyclable, boolean obtainableByBreeding, List<HorseColor> baseColors, boolean hasWings) {

    /**
     * A model this coat has no texture for falls back to its legacy texture.
     */
    public ResourceLocation modelTexture(HorseModelType model) {
        ResourceLocation texture = this.models.get(model);
        return texture != null ? texture : this.models.get(HorseModelType.LEGACY);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<HorseModelType, ResourceLocation> models = new EnumMap<>(HorseModelType.class);
        private final List<HorseColor> baseColors = new ArrayList<>();
        private boolean lapisCyclable;
        private boolean obtainableByBreeding;
        private boolean hasWings;

        public Builder lapisCyclable() {
            this.lapisCyclable = true;
            return this;
        }

        public Builder obtainableByBreeding() {
            this.obtainableByBreeding = true;
            return this;
        }

        public Builder renderWings() {
            this.hasWings = true;
            return this;
        }

        public Builder baseColors(HorseColor... colors) {
            this.baseColors.addAll(Arrays.asList(colors));
            return this;
        }

        public Builder model(String modelName, ResourceLocation texture) {
            this.models.put(HorseModelType.fromName(modelName), texture);
            return this;
        }

        public HorseCoat build(ResourceLocation id) {
            return new HorseCoat(id, this.models, "", "", this.lapisCyclable, this.obtainableByBreeding, this.baseColors, this.hasWings);
        }
    }
}
