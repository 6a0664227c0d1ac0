/*
 * Describes one tack item: its tack type, type data, optional cost and display, and textures keyed
 * by rack type or by horse model type and bone. Instances are assembled with the builder, whose
 * setters each return the builder so calls chain up to build.
 */
package com.syveza.swem.tack;

import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.community.RackType;
import com.syveza.swem.community.TackType;
import com.syveza.swem.community.content.tack.TackCost;
import com.syveza.swem.community.content.tack.TackDisplayData;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.entity.horse.HorseModelType;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public record TackItemDefinition(
		TackType type,
		@Nullable TackCost cost,
		@Nullable TackDisplayData display,
		TackTypeData data,

		Map<RackType, ResourceLocation> rackTextures,
		Table<HorseModelType, ModelBoneType, ResourceLocation> horseTextures

) {

	public static Builder builder(TackType tackType) {
		return new Builder(tackType);
	}

	public static class Builder {
		private final TackType type;
		private Map<RackType, ResourceLocation> rackTextures = new HashMap<>();
		private Table<HorseModelType, ModelBoneType, ResourceLocation> horseTextures = HashBasedTable.create();
		private TackDisplayData display;
		private TackCost cost;
		private TackTypeData data;

		/**
		 * Starts from the tack type's default data, so withData is needed only to override it;
		 * cost and display stay null unless set.
		 */
		Builder(TackType type) {
			this.type = type;
			this.data = type.defaultData();
		}

		public Builder withData(TackTypeData data) {
			this.data = data;
			return this;
		}


		public Builder withCost(TackCost cost) {
			this.cost = cost;
			return this;
		}

		public Builder withDisplay(TackDisplayData display) {
			this.display = display;
			return this;
		}

		/**
		 * A second texture for the same rack type replaces the first, as HashMap put does;
		 * horseTexture likewise keeps one texture per model type and bone pair.
		 */
		public Builder rackTexture(RackType type, ResourceLocation texture) {
			this.rackTextures.put(type, texture);
			return this;
		}

		public Builder horseTexture(HorseModelType type, ModelBoneType bone, ResourceLocation texture) {
			this.horseTextures.put(type, bone, texture);
			return this;
		}

		/**
		 * The record receives the builder's own map and table, not copies, so textures added to
		 * this builder after build also show in the built definition.
		 */
		public TackItemDefinition build() {
			return new TackItemDefinition(this.type, this.cost, this.display, this.data, this.rackTextures, this.horseTextures);
		}
	}

}
