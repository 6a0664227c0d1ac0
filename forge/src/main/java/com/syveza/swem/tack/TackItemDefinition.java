/*
 * Describes one tack item as an immutable record and builds it through a fluent Builder. The
 * builder starts from the tack type's default data, which withData can replace. It collects rack
 * textures keyed by rack type and horse textures keyed by model bone, then build() packs
 * everything into the record with cost and display left null. Every horse texture added through
 * the builder is filed under the LEGACY horse model type.
 */
package com.syveza.swem.tack;

import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.items.RackType;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.community.content.tack.TackCost;
import com.syveza.swem.forge.community.content.tack.TackDisplayData;
import com.syveza.swem.forge.entities.horse.HorseModelType;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Represents the definition of a single tack item.
 */
public record TackItemDefinition(
        TackType type,
        TackCost cost,
        TackDisplayData display,
        TackTypeData data,
        Map<RackType, ResourceLocation> rackTextures,
        Table<HorseModelType, ModelBoneType, ResourceLocation> horseTextures) {

    /**
     * Public entry point, because the Builder constructor is package-private.
     */
    public static Builder builder(TackType tackType) {
        return new Builder(tackType);
    }

    public static class Builder {

        private final TackType type;

        /**
         * Keyed by rack type, so a second rackTexture call for the same type replaces the first.
         */
        private Map<RackType, ResourceLocation> rackTextures = new HashMap<>();
        /**
         * Rows are horse model types and columns are bones, so one texture is stored per model and
         * bone pair.
         */
        private Table<HorseModelType, ModelBoneType, ResourceLocation> horseTextures = HashBasedTable.create();
        private TackTypeData data;

        Builder(TackType type) {
            this.type = type;
            // Seeding from defaultData() lets build() produce usable data even when withData is
            // never called.
            this.data = type.defaultData();
        }

        public Builder withData(TackTypeData data) {
            this.data = data;
            return this;
        }

        public Builder rackTexture(RackType type, ResourceLocation texture) {
            this.rackTextures.put(type, texture);
            return this;
        }

        public Builder horseTexture(ModelBoneType bone, ResourceLocation texture) {
            // Always stores under the LEGACY row, so a second call for the same bone overwrites
            // the earlier texture.
            horseTextures.put(HorseModelType.LEGACY, bone, texture);
            return this;
        }

        public TackItemDefinition build() {
            // The builder's own map and table are passed into the record by reference, so any
            // rackTexture or horseTexture call after build() also changes the built definition.
            return new TackItemDefinition(type, null, null, this.data, rackTextures, horseTextures);
        }
    }

}
