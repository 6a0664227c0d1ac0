/*
 * Keeps a server-wide index of horse records keyed by horse id and persists it as pretty-printed
 * JSON in horseData.json inside the given directory. Records are created on demand by
 * getOrCreateHorseData. save first refreshes each record whose horse is loaded in its stored
 * dimension, then rewrites the whole file, while load replaces the in-memory records from that
 * file. The nested EventHandler runs both on the save and load events of the level whose key is
 * Level.f_46428_, reaching this manager through CommonEventHandler.
 */
package com.syveza.swem.data;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.eventhandlers.CommonEventHandler;
import com.syveza.swem.util.serializers.ComponentTypeAdapter;
import com.syveza.swem.util.serializers.NbtTypeAdapter;
import com.syveza.swem.util.serializers.ResourceLocationTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorseDataManager {
	private static final Logger LOGGER = LoggerFactory.getLogger("HorseDataManager");
	/**
	 * The CompoundTag and Component adapters are wrapped with nullSafe, so null fields, such as
	 * saddlebagData of a horse without a saddlebag, never reach the adapter; setLenient lets load
	 * accept loosely formed JSON.
	 */
	private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Component.class, new ComponentTypeAdapter().nullSafe()).registerTypeAdapter(ResourceLocation.class, new ResourceLocationTypeAdapter()).registerTypeAdapter(CompoundTag.class, new NbtTypeAdapter().nullSafe()).setLenient().setPrettyPrinting().create();

	private final Path dataPath;

	private HorseDataList horseDataList = new HorseDataList();

	public HorseDataManager(Path directory) {
		this.dataPath = directory.resolve("horseData.json");
	}

	private static HorseDataElement createDataFromHorse(SWEMHorseEntityBase horse) {
		final HorseDataElement data = new HorseDataElement(horse.m_20148_());
		data.updateDataFromHorse(horse);
		return data;
	}

	// Get the living horses owned by the given player
	public List<HorseDataElement> getHorsesBelongingTo(UUID playerId) {
		// Builds a new list on each call; records with a null owner never match, and records
		// marked dead are left out.
		return this.horseDataList.allHorses().stream()
			.filter(horse -> playerId.equals(horse.ownerId))
			.filter(horse -> !horse.isDead)
			.collect(Collectors.toList());
	}

	@Nullable
	public HorseDataElement getHorseData(UUID horseId) {
		// horse may be dead !!!
		return this.horseDataList.getHorse(horseId);
	}

	// Ensure this horse has data before continuing.
	public HorseDataElement getOrCreateHorseData(SWEMHorseEntityBase horse) {

		// New records are stored under the same id they are looked up by, so a second call for the
		// same horse returns the stored record without refreshing it.
		if(this.horseDataList.hasHorse(horse.m_20148_())) {
			return this.horseDataList.getHorse(horse.m_20148_());
		} else {
			// we don't have a reference to this
			// perhaps it was just spawned or nbt
			// has been completely wiped.
			final HorseDataElement horseData = HorseDataManager.createDataFromHorse(horse);
			this.horseDataList.store(horse.m_20148_(), horseData);
			return horseData;
		}
	}

	// Write data to disk
	public void save(MinecraftServer server) {
		// Any IOException is logged and swallowed, so callers never see a failed save.
		try {
			LOGGER.debug("Saving horse data to disk...");

			// Ensure the file and its directory exist.
			if(!Files.exists(this.dataPath)) {
				LOGGER.info("Creating new horse data file.");
				// Directories come first because createFile fails when the parent folder is
				// missing.
				Files.createDirectories(this.dataPath.getParent());
				Files.createFile(this.dataPath);
			}

			// Find all horses and update their data.
			updateAllData(server);

			// Save Data!
			Files.writeString(this.dataPath, GSON.toJson(this.horseDataList));
		} catch (IOException e) {
			LOGGER.warn("Could not save horse data to file.", e);
		}
	}

	/**
	 * Refreshes the stored data of every known horse that is currently loaded in its level.
	 * @param server - The MinecraftServer instance.
	 */
	private void updateAllData(MinecraftServer server) {

		for(HorseDataElement horseData : this.horseDataList.allHorses()) {
			// The key is rebuilt from the stored dimension location; a dimension with no server
			// level gives null, and that record keeps its previous data.
			ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, horseData.dimension));
			if(level == null) continue;

			// Only a SWEMHorseEntityBase found under that id in that level refreshes the record,
			// so a horse now in another dimension is not found and its record stays as it was.
			if(level.m_8791_(horseData.horseId) instanceof SWEMHorseEntityBase horse) {
				horseData.updateDataFromHorse(horse);
			}
		}
	}

	// Parse data from disk
	public void load() throws IOException {
		LOGGER.info("Loading horse data...");
		if(!Files.exists(this.dataPath)) {
			LOGGER.info("No horse data exists.");
			return;
		}

		// Gson yields null for an empty file, such as the one save creates before its first write,
		// and loadFrom then ignores it.
		final HorseDataList horseDataList = GSON.fromJson(Files.readString(this.dataPath), HorseDataList.class);

		// The existing list is refilled rather than replaced, so collections earlier returned by
		// getAllData keep reflecting the current records.
		this.horseDataList.loadFrom(horseDataList);
		LOGGER.info("Loaded {} horse data.", this.horseDataList.count());
	}

	public Collection<HorseDataElement> getAllData() {
		return this.horseDataList.allHorses();
	}

	@Mod.EventBusSubscriber(modid = "swem")
	public static class EventHandler {

		@SubscribeEvent
		public static void saveData(final LevelEvent.Save event) {
			if(!(event.getLevel() instanceof ServerLevel level)) return;
			// Of all server levels, only the one whose key is Level.f_46428_ triggers the save, so
			// the file is written once per save round.
			if(level.m_46472_() != Level.f_46428_) return;

			// Overworld has saved
			// Let's save our data.
			CommonEventHandler.getHorseDataManager().save(level.m_7654_());
		}

		@SubscribeEvent
		public static void loadData(final LevelEvent.Load event) {
			if(!(event.getLevel() instanceof ServerLevel level)) return;
			if(level.m_46472_() != Level.f_46428_) return;

			// Overworld has loaded
			// Let's load our data.

			try {
				// load only throws IOException, which is logged here so a read failure does not
				// stop the level from loading.
				CommonEventHandler.getHorseDataManager().load();
			} catch (IOException e) {
				ModRef.LOGGER.error("Could not load horse data.", e);
			}
		}
	}
}
