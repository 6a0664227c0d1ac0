/*
 * Registers compost chances for the mod's crops, bales and compost in NeoForge's compostables data
 * map, keyed by registry id. Values rise from seeds (0.30) through bale slabs (0.40) and bushels
 * (0.65) to full bales and compost blocks (0.85).
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DataMapProvider;
import net.neoforged.neoforge.registries.datamaps.builtin.Compostable;
import net.neoforged.neoforge.registries.datamaps.builtin.NeoForgeDataMaps;

public class DataMapGen extends DataMapProvider {

	public DataMapGen(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		super(packOutput, lookupProvider);
	}

	@Override
	protected void gather(HolderLookup.Provider provider) {
		// Each chance is the probability that inserting one item raises a composter's level. So
		// 0.30 means roughly three seeds in ten count, and 0.85 roughly seventeen bales in twenty.
		// Every entry passes false as the replace flag.
		builder(NeoForgeDataMaps.COMPOSTABLES)
				.add(ItemSetup.ALFALFA_SEEDS.getId(), new Compostable(0.30F), false)
				.add(ItemSetup.ALFALFA_BUSHEL.getId(), new Compostable(0.65F), false)
				.add(ItemSetup.OAT_SEEDS.getId(), new Compostable(0.30F), false)
				.add(ItemSetup.OAT_BUSHEL.getId(), new Compostable(0.65F), false)
				.add(ItemSetup.TIMOTHY_SEEDS.getId(), new Compostable(0.30F), false)
				.add(ItemSetup.TIMOTHY_BUSHEL.getId(), new Compostable(0.65F), false)
				.add(BlockSetup.QUALITY_BALE_SLAB.getId(), new Compostable(0.40F), false)
				.add(BlockSetup.TIMOTHY_BALE_SLAB.getId(), new Compostable(0.40F), false)
				.add(BlockSetup.OAT_BALE_SLAB.getId(), new Compostable(0.40F), false)
				.add(BlockSetup.ALFALFA_BALE_SLAB.getId(), new Compostable(0.40F), false)
				.add(BlockSetup.QUALITY_BALE.getId(), new Compostable(0.85F), false)
				.add(BlockSetup.TIMOTHY_BALE.getId(), new Compostable(0.85F), false)
				.add(BlockSetup.OAT_BALE.getId(), new Compostable(0.85F), false)
				.add(BlockSetup.ALFALFA_BALE.getId(), new Compostable(0.85F), false)
				.add(BlockSetup.WET_COMPOST.getId(), new Compostable(0.85F), false)
				.add(BlockSetup.COMPOST.getId(), new Compostable(0.85F), false);

	}
}
