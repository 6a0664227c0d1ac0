/*
 * Stores, per server level, a snapshot of each player's whistle-bound horse (its id, name,
 * dimension and a full saved tag) and uses it to answer a whistle. A horse found loaded in the
 * snapshot's dimension is called directly; otherwise a new one is built from the tag beside the
 * player. bindHorseToPlayer takes the snapshot, leave events refresh it, and a rebuild stamps a
 * random token and marks the id so that onEntityLoad cancels a later stale copy. onHorseDeath
 * queues a notice that a later player tick delivers, and m_7176_ and load round-trip all three
 * stored collections.
 */
package com.syveza.swem.data.world.whistle;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Per-level saved data giving each player at most one whistle-bound horse. horseToPlayerMap is the
 * reverse of playerBindings and must change alongside it. Its listeners use the instance's maps, so
 * each instance registers itself on the FORGE bus (a class registration takes static listeners only).
 */
public class HorseWhistleBinding extends SavedData {

    /**
     * Name under which get stores and finds this data in the level's storage.
     */
    public static final String ID = "HorseWhistleBindData";
    private final ServerLevel level;
    private final Map<UUID, HorseData> playerBindings = new HashMap<>();
    private final Map<UUID, UUID> horseToPlayerMap = new HashMap<>();
    /**
     * Ids of horses rebuilt by a whistle call. A later joining entity with one of these ids is
     * refused once, unless it carries the whistle token of its binding's snapshot (the rebuilt horse).
     */
    private final Set<UUID> horsesToRemove = new HashSet<>();
    /** Persistent-data key of the token given to each rebuilt horse, telling it from its stale copies. */
    private static final String WHISTLE_TOKEN = "swem:whistle_token";
    /**
     * Snapshots that onHorseDeath moved out of playerBindings, keyed by player id; each is
     * reported once and then dropped, and the queue is saved with the rest of the data.
     */
    private final Map<UUID, HorseData> playersToNotify = new HashMap<>();

    public HorseWhistleBinding(ServerLevel level) {
        this.level = level;
        // load also calls this constructor, so instances restored from saved data register their
        // listeners as well.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public void bindHorseToPlayer(Player player, SWEMHorseEntityBase horse) {
        UUID playerUUID = player.m_20148_();
        UUID horseUUID = horse.m_20148_();

        // Clear existing associations if they exist
        unbindPlayerHorse(playerUUID);
        // Check if horse is already bound to another player and unbind that player
        UUID previousOwner = this.horseToPlayerMap.get(horseUUID);
        if (previousOwner != null && !previousOwner.equals(playerUUID)) {
            // If B was bound to another player Q, Q loses that binding, so each horse maps back to
            // a single player; P is skipped because the step above already unbound it.
            unbindPlayerHorse(previousOwner);
        }

        // Create and set the new binding
        HorseData data = new HorseData();
        setHorseData(horse, data);

        // Update data maps
        playerBindings.put(playerUUID, data);
        horseToPlayerMap.put(horseUUID, playerUUID);

        // m_77762_ is called after every change to the stored collections here, as each other
        // method that alters them also does.
        this.m_77762_();
    }

    public HorseData getByPlayer(UUID playerUUID) {
        return playerBindings.get(playerUUID);
    }

    public HorseData getByHorse(UUID horseUUID) {
        // An unbound horse id gives null from horseToPlayerMap, and HashMap.get(null) then returns
        // null as well.
        return playerBindings.get(horseToPlayerMap.get(horseUUID));
    }

    public UUID getBoundPlayerId(UUID horseId) {
        return horseToPlayerMap.get(horseId);
    }

    /**
     * Overwrites all four fields of data from the live horse; the tag filled by m_20223_ is what
     * recreateAndTeleportHorse later passes to EntityType.m_20642_.
     */
    public void setHorseData(SWEMHorseEntityBase horse, HorseData data) {
        data.horseUUID = horse.m_20148_();
        data.dimension = horse.m_9236_().m_46472_();

        data.horseName = horse.m_5446_();
        CompoundTag horseTag = new CompoundTag();
        horse.m_20223_(horseTag);
        data.horseNBT = horseTag;
    }

    public void updateHorseData(SWEMHorseEntityBase horse) {
        HorseData data = getByHorse(horse.m_20148_());
        // Horses with no binding are ignored, so leaving a level only refreshes snapshots of bound
        // horses.
        if (data != null) {
            setHorseData(horse, data);
            this.m_77762_();
        }
    }

    public void unbindPlayerHorse(UUID playerUUID) {
        HorseData existingData = playerBindings.get(playerUUID);
        if (existingData != null) {
            horseToPlayerMap.remove(existingData.horseUUID);
            playerBindings.remove(playerUUID);
            this.m_77762_();
        }
    }

    /**
     * Returns false only when the player has no binding or the snapshot's dimension yields no
     * level; a rebuild whose entity creation fails still returns true.
     */
    public boolean handleWhistle(Player player, SWEMHorseEntityBase.Gait speed) {
        UUID playerUUID = player.m_20148_();
        HorseData horseData = getByPlayer(playerUUID);
        if (horseData == null) {
            player.m_5661_(Component.m_237115_("swem.horse.whistle.no_bound_horse"), true);
            return false;
        }

        ServerLevel level = player.m_20194_().m_129880_(horseData.dimension);
        if (level == null) return false;

        Entity existingHorse = level.m_8791_(horseData.horseUUID);
        // Anything else under that id, or nothing at all, falls through to a rebuild in the
        // player's level, whatever dimension the snapshot names.
        if (existingHorse instanceof SWEMHorseEntityBase horse) {
            horse.onPlayerWhistle(player, speed);
        } else {
            recreateAndTeleportHorse(horseData, player);
        }

        return true;
    }

    private void recreateAndTeleportHorse(HorseData horseData, Player player) {
        ServerLevel playerLevel = (ServerLevel) player.m_9236_();
        final CompoundTag nbt = horseData.horseNBT.m_6426_();
        Optional<Entity> entityOptional = EntityType.m_20642_(nbt, playerLevel);
        if(entityOptional.isPresent()) {
            Entity newHorse = entityOptional.get();
            // The token is set before setHorseData, so the refreshed snapshot holds the same token
            // in its ForgeData entry, which onEntityLoad compares against.
            newHorse.getPersistentData().m_128362_(WHISTLE_TOKEN, UUID.randomUUID());
            setHorseData((SWEMHorseEntityBase) newHorse, horseData);
            // The rebuilt horse joins here, before its id is marked below, so its own join is not
            // cancelled.
            playerLevel.m_7967_(newHorse);

            newHorse.m_146884_(player.m_20182_());
            horseData.dimension = playerLevel.m_46472_();
            // The id is marked for the stale copies; the rebuilt horse's joins carry the snapshot's token.
            this.horsesToRemove.add(horseData.horseUUID);
            this.m_77762_();
        }


    }

    @SubscribeEvent
    public void onEntityLoad(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        if (entity instanceof SWEMHorseEntityBase horse && !entity.m_9236_().m_5776_()) {
            // Each marked id cancels only one join of a horse without the snapshot's token, then it is cleared.
            HorseData data = getByHorse(entity.m_20148_());
            Tag token = horse.getPersistentData().m_128423_(WHISTLE_TOKEN);
            // Example: after a rebuild with token T, an old copy loading with no token or an older
            // one is cancelled and the mark is cleared, while the rebuilt horse reloading with T
            // passes and the mark stays; if the binding is gone, data is null and the next marked
            // join is cancelled whatever token it carries.
            if (horsesToRemove.contains(entity.m_20148_()) && (token == null || data == null || !token.equals(data.horseNBT.m_128469_("ForgeData").m_128423_(WHISTLE_TOKEN)))) {
                event.setCanceled(true); // Prevent the entity from being added to the world
                horsesToRemove.remove(entity.m_20148_());
                this.m_77762_();
            }
        }
    }

    @SubscribeEvent
    public void onEntityLoad(EntityLeaveLevelEvent event) {
        Entity entity = event.getEntity();
        // Keeps the snapshot current whenever a horse leaves a server level, unless m_21224_ is true
        // for it.
        if (entity instanceof SWEMHorseEntityBase horse && !entity.m_9236_().m_5776_() && !((SWEMHorseEntityBase) entity).m_21224_()) {
            // The leaving horse carries its token, so the refreshed snapshot keeps the token match
            // that onEntityLoad relies on.
            updateHorseData(horse);
        }

    }

    @SubscribeEvent
    public void notifyPlayerOfHorseDeath(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (!player.m_9236_().m_5776_() && playersToNotify.containsKey(player.m_20148_())) {
            // remove both reads and clears the entry, so each queued notice is sent only once.
            HorseData data = playersToNotify.remove(player.m_20148_());
            player.m_5661_(Component.m_237110_("swem.horse.whistle.notify_horse_death", data.horseName), false);
            this.m_77762_();
        }
    }

    /**
     * horseToPlayerMap is not written, since load rebuilds it from Bindings; each Bindings and
     * Notifications entry is a compound holding PlayerId next to the HorseData keys.
     */
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag playerList = new ListTag();
        for (Map.Entry<UUID, HorseData> entry : playerBindings.entrySet()) {
            CompoundTag dataTag = new CompoundTag();
            dataTag.m_128362_("PlayerId", entry.getKey());
            HorseData horseData = entry.getValue();
            playerList.add(horseData.save(dataTag));
        }
        tag.m_128365_("Bindings", playerList);

        ListTag notifyList = new ListTag();
        for (Map.Entry<UUID, HorseData> entry : playersToNotify.entrySet()) {
            CompoundTag dataTag = new CompoundTag();
            dataTag.m_128362_("PlayerId", entry.getKey());
            HorseData horseData = entry.getValue();
            notifyList.add(horseData.save(dataTag));
        }
        tag.m_128365_("Notifications", notifyList);

        // Writing the marked ids keeps them across a reload, so a stale copy that loads afterwards
        // is still cancelled.
        ListTag toRemoveTag = new ListTag();
        for (UUID horseId : horsesToRemove) {
            toRemoveTag.add(NbtUtils.m_129226_(horseId));
        }
        tag.m_128365_("ToRemove", toRemoveTag);
        return tag;
    }

    public static HorseWhistleBinding load(ServerLevel level, CompoundTag tag) {
        HorseWhistleBinding data = new HorseWhistleBinding(level);
        // 10 = compound tag type
        ListTag playerList = tag.m_128437_("Bindings", 10);
        for (int i = 0; i < playerList.size(); i++) {
            CompoundTag dataTag = playerList.m_128728_(i);
            UUID playerUUID = dataTag.m_128342_("PlayerId");
            HorseData horseData = HorseData.load(dataTag);
            data.playerBindings.put(playerUUID, horseData);
            // Restores the reverse entry for each binding, matching the pairing that
            // bindHorseToPlayer keeps.
            data.horseToPlayerMap.put(horseData.horseUUID, playerUUID);
        }
        ListTag notifyList = tag.m_128437_("Notifications", 10);
        for (int i = 0; i < notifyList.size(); i++) {
            CompoundTag dataTag = notifyList.m_128728_(i);
            UUID playerUUID = dataTag.m_128342_("PlayerId");
            HorseData horseData = HorseData.load(dataTag);
            data.playersToNotify.put(playerUUID, horseData);
        }

        // 11 = int array tag type
        ListTag toRemoveTag = tag.m_128437_("ToRemove", 11);
        for (Tag idTag : toRemoveTag) {
            UUID horseId = NbtUtils.m_129233_(idTag);
            data.horsesToRemove.add(horseId);
        }

        return data;
    }

    /**
     * Acts only for a bound horse whose player m_46003_ does not return in this level; the
     * snapshot then moves from playerBindings to playersToNotify, and when the player is found
     * nothing changes.
     */
    public void onHorseDeath(UUID horseId) {
        UUID boundPlayerId = horseToPlayerMap.get(horseId);
        if (boundPlayerId != null) {
            Player boundPlayer = level.m_46003_(boundPlayerId);
            if (boundPlayer == null) {
                HorseData data = playerBindings.remove(boundPlayerId);
                playersToNotify.put(boundPlayerId, data); // Mark player for notification
                this.m_77762_();
            }
        }
    }

    public static HorseWhistleBinding get(ServerLevel level) {
        // Passes load and the constructor to the level's m_8895_ storage under ID; both paths
        // build an instance through the constructor, which registers its listeners.
        return level.m_8895_().m_164861_(tag -> load(level, tag), () -> new HorseWhistleBinding(level), ID);
    }

    // Data Class for Storing Horse Information
    public static class HorseData {
        public UUID horseUUID;
        public Component horseName;
        public CompoundTag horseNBT;
        public ResourceKey<Level> dimension;

        // Serialization and Deserialization methods for HorseData
        public CompoundTag save(CompoundTag tag) {
            // Writes into the caller's tag, which may already hold PlayerId, and returns that same
            // tag; the name is stored as a JSON string through Component.Serializer and the
            // dimension as its location string.
            tag.m_128362_("HorseId", horseUUID);
            tag.m_128359_("HorseName", Component.Serializer.m_130703_(horseName));
            tag.m_128365_("HorseTag", horseNBT);

            tag.m_128359_("Dimension", dimension.m_135782_().toString());
            return tag;
        }

        public static HorseData load(CompoundTag tag) {
            HorseData data = new HorseData();
            // Reads back the four keys that save writes; the outer load calls this for every
            // Bindings and Notifications entry.
            data.horseUUID = tag.m_128342_("HorseId");
            data.horseName = Component.Serializer.m_130701_(tag.m_128461_("HorseName"));
            data.horseNBT = tag.m_128469_("HorseTag");

            String dimensionStr = tag.m_128461_("Dimension");
            ResourceLocation dimensionLocation = new ResourceLocation(dimensionStr);
            data.dimension = ResourceKey.m_135785_(Registries.f_256858_, dimensionLocation);
            return data;
        }
    }
}
