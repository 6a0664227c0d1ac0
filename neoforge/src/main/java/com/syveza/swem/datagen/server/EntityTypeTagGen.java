/*
 * Writes entity-type tags. It places the legacy horse in a tag keyed under the swpm namespace,
 * then hands the provider to each feature module so they can add their own entity tags.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.setup.EntitySetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class EntityTypeTagGen extends EntityTypeTagsProvider {

	public EntityTypeTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup, @Nullable ExistingFileHelper existingFileHelper) {
		super(output, lookup, "swem", existingFileHelper);
	}

	/**
	 * Built from a fixed namespaced string, so the generated file lands under the swpm namespace
	 * even though this provider is created with the swem id.
	 */
	private static final TagKey<EntityType<?>> SWPM_MERCY_BLADE_LIMIT = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("swpm:mercy_blade_limit"));

	@Override
	protected void addTags(HolderLookup.Provider provider) {
		this.tag(SWPM_MERCY_BLADE_LIMIT).add(EntitySetup.LEGACY_HORSE.get());

		ModFeatures.streamDataGens().forEach(module -> module.genEntityTags(this));
	}

	// making visibility public
	@Override
	public IntrinsicHolderTagsProvider.IntrinsicTagAppender<EntityType<?>> tag(TagKey<EntityType<?>> tag) {
		// Public so feature modules calling genEntityTags can create or extend tags on this
		// provider.
		return super.tag(tag);
	}
}
