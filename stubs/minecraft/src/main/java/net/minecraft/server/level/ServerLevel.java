// Stand-in for Minecraft's ServerLevel: a server-side Level with its server, scheduled and random block ticks,
// saved data and player lookups. tick() advances time and ticks blocks, entities and block entities.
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
