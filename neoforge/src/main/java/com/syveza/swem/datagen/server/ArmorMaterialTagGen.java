/*
 * Builds a ladder of riding-ability armor-material tags. Each tag holds its own material plus the
 * tag of the next material up, ending at amethyst, which holds only itself. Through these nested
 * references every tier's tag also contains every stronger material, so membership in one tier
 * holds for all the tiers above it.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.setup.ArmorMaterialSetup;
import com.syveza.swem.setup.TagSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.ArmorMaterial;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ArmorMaterialTagGen extends TagsProvider<ArmorMaterial> {

	public ArmorMaterialTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup, @Nullable ExistingFileHelper existingFileHelper) {
		super(output, Registries.ARMOR_MATERIAL, lookup, "swem", existingFileHelper);
	}

	@Override
	protected void addTags(HolderLookup.Provider provider) {
        // Nesting resolves transitively, so this leather tag contains leather, glow, copper, iron,
        // gold, diamond, netherite and amethyst. The gold tag contains only gold, diamond,
        // netherite and amethyst.
        this.tag(TagSetup.ArmorMaterials.LEATHER_RIDING_ABILITY)
				.add(ArmorMaterialSetup.LEATHER.getKey())
				.addTags(TagSetup.ArmorMaterials.GLOW_RIDING_ABILITY);

		this.tag(TagSetup.ArmorMaterials.GLOW_RIDING_ABILITY)
				.add(ArmorMaterialSetup.GLOW.getKey())
				.addTags(TagSetup.ArmorMaterials.COPPER_RIDING_ABILITY);

		this.tag(TagSetup.ArmorMaterials.COPPER_RIDING_ABILITY)
				.add(ArmorMaterialSetup.COPPER.getKey())
				.addTags(TagSetup.ArmorMaterials.IRON_RIDING_ABILITY);

		this.tag(TagSetup.ArmorMaterials.IRON_RIDING_ABILITY)
				.add(ArmorMaterialSetup.IRON.getKey())
				.addTags(TagSetup.ArmorMaterials.GOLD_RIDING_ABILITY);

		this.tag(TagSetup.ArmorMaterials.GOLD_RIDING_ABILITY)
				.add(ArmorMaterialSetup.GOLD.getKey())
				.addTags(TagSetup.ArmorMaterials.DIAMOND_RIDING_ABILITY);

		this.tag(TagSetup.ArmorMaterials.DIAMOND_RIDING_ABILITY)
				.add(ArmorMaterialSetup.DIAMOND.getKey())
				.addTags(TagSetup.ArmorMaterials.NETHERITE_RIDING_ABILITY);

		this.tag(TagSetup.ArmorMaterials.NETHERITE_RIDING_ABILITY)
				.add(ArmorMaterialSetup.NETHERITE.getKey())
				.addTags(TagSetup.ArmorMaterials.AMETHYST_RIDING_ABILITY);

		// This is the top of the chain: it references no other tag, which ends the nesting.
		this.tag(TagSetup.ArmorMaterials.AMETHYST_RIDING_ABILITY)
				.add(ArmorMaterialSetup.AMETHYST.getKey());
    }
}
