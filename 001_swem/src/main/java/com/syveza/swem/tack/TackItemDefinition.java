package com.syveza.swem.tack;

import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.items.RackType;
import com.syveza.swem.forge.community.TackType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Represents the definition of a single tack item.
 */
public record TackItemDefinition(
        TackType type,
        TackTypeData data,
        Map<RackType, ResourceLocation> rackTextures,
        Map<ModelBoneType, ResourceLocation> horseTextures) {

    /**
     * Every builder starts from the tack type's default data until withData replaces it.
     */
    public static Builder builder(TackType tackType) {
        return new Builder(tackType);
    }

    public static class Builder {

        private final TackType type;

        private Map<RackType, ResourceLocation> rackTextures = new HashMap<>();
        private Map<ModelBoneType, ResourceLocation> horseTextures = new HashMap<>();
        private TackTypeData data;

        Builder(TackType type) {
            this.type = type;
            this.data = type.defaultData();
        }

        public Builder withData(TackTypeData data) {
            this.data = data;
            return this;
        }

        /**
         * Adding the same rack type again replaces the earlier texture; horseTexture does the same
         * per bone.
         */
        public Builder rackTexture(RackType type, ResourceLocation texture) {
            this.rackTextures.put(type, texture);
            return this;
        }

        public Builder horseTexture(ModelBoneType bone, ResourceLocation texture) {
            horseTextures.put(bone, texture);
            return this;
        }

        /**
         * The record gets these same map instances, not copies, so builder calls made after build
         * still change the built definition.
         */
        public TackItemDefinition build() {
            return new TackItemDefinition(type, this.data, rackTextures, horseTextures);
        }
    }

}
