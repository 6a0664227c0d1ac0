/*
 * Adds the GALAXY_COAT enchantment to the vanilla non-treasure enchantment tag, writing the file
 * through a provider registered under the swem mod id.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.setup.EnchantmentSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.minecraft.tags.EnchantmentTags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class EnchantmentTagGen extends EnchantmentTagsProvider {
	public EnchantmentTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup,
	                         @Nullable ExistingFileHelper existingFileHelper) {
		super(output, lookup, "swem", existingFileHelper);
	}

	@Override
	protected void addTags(HolderLookup.Provider provider) {
		// The key targets the vanilla tag, so this entry merges into vanilla's list rather than
		// defining a new tag.
		this.tag(EnchantmentTags.NON_TREASURE).add(EnchantmentSetup.GALAXY_COAT);
	}
}
