/*
 * Keeps one record per horse UUID in memory and persists the whole set as pretty-printed JSON in
 * horseData.json under the given directory. getOrCreateHorseData creates records lazily, and
 * callers query them by owner or by id. The set is loaded when the overworld loads and written
 * when the overworld saves. Each save first refreshes every record whose horse is currently loaded
 * in its recorded dimension, so unloaded horses keep their last snapshot. The Gson instance
 * carries adapters for text components, resource locations and NBT tags so record fields can
 * round-trip through JSON.
 */
package com.syveza.swem.data;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.event.CommonEventHandler;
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

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorseDataManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("HorseDataManager");
    /**
     * CompoundTag fields go through a null-safe adapter, so a tag that was never filled in is
     * written as JSON null instead of reaching the NBT adapter.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Component.class, new Component.SerializerAdapter(RegistryAccess.EMPTY))
            .registerTypeAdapter(ResourceLocation.class, new ResourceLocationTypeAdapter())
            .registerTypeAdapter(CompoundTag.class, new NbtTypeAdapter().nullSafe())
            .setLenient()
            .setPrettyPrinting()
            .create();

    private final Path dataPath;
    private HorseDataList horseDataList = new HorseDataList();

    public HorseDataManager(Path directory) {
        this.dataPath = directory.resolve("horseData.json");
    }

    private static HorseDataElement createDataFromHorse(AbstractSwemHorse horse) {
        HorseDataElement data = new HorseDataElement(horse.getUUID());
        data.updateDataFromHorse(horse, horse.registryAccess());
        return data;
    }

    /**
     * playerId must not be null. Records with no owner never match, because equals is called on
     * playerId, and records marked dead are dropped.
     */
    public List<HorseDataElement> getHorsesBelongingTo(UUID playerId) {
        return this.horseDataList.allHorses().stream()
                .filter(horse -> playerId.equals(horse.ownerId))
                .filter(horse -> !horse.isDead)
                .collect(Collectors.toList());
    }

    @Nullable
    public HorseDataElement getHorseData(UUID horseId) {
        return this.horseDataList.getHorse(horseId);
    }

    /**
     * An existing record is returned as stored, without refreshing it from the horse; only a new
     * record is filled from the live entity.
     */
    public HorseDataElement getOrCreateHorseData(AbstractSwemHorse horse) {
        if (this.horseDataList.hasHorse(horse.getUUID())) {
            return this.horseDataList.getHorse(horse.getUUID());
        }

        HorseDataElement horseData = createDataFromHorse(horse);
        this.horseDataList.store(horse.getUUID(), horseData);
        return horseData;
    }

    public void save(MinecraftServer server) {
        try {
            LOGGER.debug("Saving horse data to disk...");

            // On the first save, the parent directories and an empty file are created before the
            // JSON is written.
            if (!Files.exists(this.dataPath)) {
                LOGGER.info("Creating new horse data file.");
                Files.createDirectories(this.dataPath.getParent());
                Files.createFile(this.dataPath);
            }

            // Refreshing before serialising means the file holds current positions and inventories
            // for every horse that is loaded at that moment.
            this.updateAllData(server);
            Files.writeString(this.dataPath, GSON.toJson(this.horseDataList));

        } catch (IOException e) {
            LOGGER.warn("Could not save horse data to file.", e);
        }
    }

    private void updateAllData(MinecraftServer server) {
        for (HorseDataElement horseData : this.horseDataList.allHorses()) {
            // The record's dimension id is turned back into a level key. If that level is not
            // loaded, or the entity is absent or is not one of this mod's horses, the record keeps
            // its old data.
            ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, horseData.dimension));

            if (level == null || !(level.getEntity(horseData.horseId) instanceof AbstractSwemHorse horse)) continue;

            horseData.updateDataFromHorse(horse, server.registryAccess());
        }
    }

    public void load() throws IOException {
        LOGGER.info("Loading horse data...");
        if (!Files.exists(this.dataPath)) {
            LOGGER.info("No horse data exists.");
            return;
        }
        // The parsed list is handed to loadFrom on the existing list object rather than replacing
        // the field.
        this.horseDataList.loadFrom(GSON.fromJson(Files.readString(this.dataPath), HorseDataList.class));

        LOGGER.info("Loaded {} horse data.", this.horseDataList.count());
    }

    public Collection<HorseDataElement> getAllData() {
        return this.horseDataList.allHorses();
    }

    @EventBusSubscriber(modid = "swem")
    public static class EventHandler {

        @SubscribeEvent
        public static void saveData(final LevelEvent.Save event) {
            // Only the server overworld triggers saving and loading, so the file is handled once
            // per world event rather than once per dimension.
            if (!(event.getLevel() instanceof ServerLevel level) || level.dimension() != Level.OVERWORLD) return;

            CommonEventHandler.getHorseDataManager().save(level.getServer());
        }

        @SubscribeEvent
        public static void loadData(final LevelEvent.Load event) {
            if (!(event.getLevel() instanceof ServerLevel level) || level.dimension() != Level.OVERWORLD) return;
            try {
                // A read failure is logged and the world still loads, with whatever records were
                // already in memory.
                CommonEventHandler.getHorseDataManager().load();
            } catch (IOException e) {
                ModRef.LOGGER.error("Could not load horse data.", e);
            }
        }
    }
}
