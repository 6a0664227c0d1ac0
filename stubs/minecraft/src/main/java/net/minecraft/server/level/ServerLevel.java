// Stand-in for Minecraft's ServerLevel: a server-side Level with its server, scheduled and random block ticks,
// saved data and player lookups. tick() advances time, ticks blocks, entities and block entities, then tells the
// connected players' clients what changed (entity tracking).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private static final int RANDOM_TICK_SPEED = 3;
    // Entity tracking: the entity ids each player's client was told of (by player id), and the riders last sent.
    private final Map<Integer, java.util.Set<Integer>> seen = new java.util.HashMap<>();
    private final Map<Integer, List<Integer>> sentRiders = new java.util.HashMap<>();

    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, server.registryAccess(), false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    @Override public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public StructureTemplateManager getStructureManager() { return server.getStructureManager(); }

    @Override public void scheduleTick(BlockPos pos, Block block, int delay) { scheduled.add(new ScheduledTick(pos.immutable(), block, getGameTime() + delay)); }

    public void tick(BooleanSupplier hasTimeLeft) {
        getLevelData().setGameTime(getGameTime() + 1);
        getLevelData().setDayTime(getDayTime() + 1);
        if (getLevelData().isRaining() && getLevelData().getRainTime() > 0) { // rain set for a time stops when it runs out
            getLevelData().setRainTime(getLevelData().getRainTime() - 1);
            if (getLevelData().getRainTime() == 0) getLevelData().setRaining(false);
        }
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduled.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.due() <= getGameTime()) { due.add(t); it.remove(); }
        }
        for (ScheduledTick t : due) {
            BlockState s = getBlockState(t.pos());
            if (s.is(t.block())) s.tick(this, t.pos(), random);
        }
        // Each stored block gets a random tick with chance RANDOM_TICK_SPEED/4096 per game tick.
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(storedBlocks().entrySet())) {
            if (e.getValue().isRandomlyTicking() && random.nextInt(4096) < RANDOM_TICK_SPEED && getBlockState(e.getKey()) == e.getValue()) e.getValue().randomTick(this, e.getKey(), random);
        }
        tickEntities();
        tickBlockEntities();
        sendEntityChanges();
    }

    // The game's entity tracking: each connected player's client hears of the entities that joined (add-entity, then all
    // their data) or left, and each tick of every entity's position, rotation, motion, changed data and changed riders.
    private void sendEntityChanges() {
        Map<Entity, List<net.minecraft.network.syncher.SynchedEntityData.DataValue>> changed = new java.util.LinkedHashMap<>();
        for (Entity e : entities.values()) if (!e.isRemoved()) changed.put(e, e.getEntityData().packDirty());
        Map<Integer, List<Integer>> riders = new java.util.HashMap<>();
        for (Entity e : changed.keySet()) if (e.isVehicle()) riders.put(e.getId(), e.getPassengers().stream().map(Entity::getId).toList());
        for (ServerPlayer p : players()) {
            if (p.connection == null) continue;
            java.util.Set<Integer> known = seen.computeIfAbsent(p.getId(), id -> new java.util.HashSet<>());
            List<Integer> gone = known.stream().filter(id -> getEntity(id) == null).toList();
            if (!gone.isEmpty()) p.connection.send(new ClientboundRemoveEntitiesPacket(gone));
            gone.forEach(known::remove);
            List<Entity> added = new ArrayList<>();
            for (Map.Entry<Entity, List<net.minecraft.network.syncher.SynchedEntityData.DataValue>> c : changed.entrySet()) {
                Entity e = c.getKey();
                if (e != p && known.add(e.getId())) {
                    Packet<ClientGamePacketListener> add = e.getAddEntityPacket();
                    p.connection.send(add != null ? add : new ClientboundAddEntityPacket(e));
                    p.connection.send(new ClientboundSetEntityDataPacket(e.getId(), e.getEntityData().getNonDefaultValues()));
                    added.add(e);
                    e.startSeenByPlayer(p);
                } else if (!c.getValue().isEmpty()) {
                    p.connection.send(new ClientboundSetEntityDataPacket(e.getId(), c.getValue()));
                }
                p.connection.send(new ClientboundTeleportEntityPacket(e));
                p.connection.send(new ClientboundSetEntityMotionPacket(e));
            }
            for (Entity e : changed.keySet())
                if (!java.util.Objects.equals(riders.get(e.getId()), sentRiders.get(e.getId())) || added.contains(e) && e.isVehicle())
                    p.connection.send(new ClientboundSetPassengersPacket(e));
        }
        sentRiders.clear();
        sentRiders.putAll(riders);
    }

    // Clear or rain (thunder is rain here) for weatherTime ticks; 0 or less: until changed.
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        getLevelData().setRaining(raining);
        getLevelData().setRainTime(raining ? Math.max(weatherTime, 0) : 0);
    }

    public Entity getEntity(UUID id) { return findEntity(id); }
    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> l = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof ServerPlayer p && !e.isRemoved()) l.add(p);
        return l;
    }
    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) { return players().stream().filter(filter).map(p -> (ServerPlayer) p).toList(); }
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    public Entity m_8791_(UUID id) { return getEntity(id); }
    public DimensionDataStorage m_8895_() { return getDataStorage(); }
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return sendParticles(type, x, y, z, count, dx, dy, dz, speed); }
}
