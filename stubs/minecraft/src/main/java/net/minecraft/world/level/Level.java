// Stand-in for Minecraft's Level: holds block states by position, block entities (with their tickers) and entities,
// and ticks them. Positions outside the stored map read as air.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
    public static final ResourceKey<Level> f_46428_ = OVERWORLD;

    // isClientSide/random and their SRG twins name the same final value/object.
    public final boolean isClientSide;
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create();
    public final RandomSource f_46441_ = random;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final LevelData levelData = new LevelData();
    private final RecipeManager recipeManager = new RecipeManager();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Holder<Biome> biome = Holder.direct(new Biome(Biomes.PLAINS));

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RegistryAccess registryAccess() { return registryAccess; }
    @Override public RandomSource getRandom() { return random; }
    @Override public LevelData getLevelData() { return levelData; }
    @Override public MinecraftServer getServer() { return null; }
    // A client level keeps its own recipes; a ServerLevel answers with its server's.
    public RecipeManager getRecipeManager() { return recipeManager; }
    /**
     * Builds a new chunk object on every call, where the game returns the loaded chunk.
     */
    public LevelChunk getChunkAt(BlockPos pos) { return new LevelChunk(this); }
    public long getGameTime() { return levelData.getGameTime(); }
    public long getDayTime() { return levelData.getDayTime(); }
    /** Local difficulty (normal difficulty, growing slowly with the day time). */
    public net.minecraft.world.DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new net.minecraft.world.DifficultyInstance(2.0F + Math.min(1.0F, getDayTime() / 1440000.0F) * 0.25F); }
    @Override public long dayTime() { return getDayTime(); }
    /**
     * The game derives day from the dimension and the sky darkening. Here a dimension with a fixed
     * time still cycles by day time.
     */
    public boolean isDay() { return getDayTime() % 24000 < 12000; }
    public boolean isRaining() { return levelData.isRaining(); }
    /**
     * The game also requires that the sky is visible and that the biome has rain and is warm
     * enough. Here only the stored blocks' heightmap is checked.
     */
    public boolean isRainingAt(BlockPos pos) { return isRaining() && getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) <= pos.getY(); }
    @Override public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    /**
     * The game reads the light engine. Here the value is always 15 by day and 4 otherwise,
     * whatever blocks surround pos.
     */
    @Override public int getMaxLocalRawBrightness(BlockPos pos) { return isDay() ? 15 : 4; }

    // ---- blocks ----
    @Override public BlockState getBlockState(BlockPos pos) { BlockState s = blocks.get(pos); return s == null ? Blocks.AIR.defaultBlockState() : s; }
    @Override public int getHeight(Heightmap.Types type, int x, int z) {
        int top = getMinBuildHeight();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == x && p.getZ() == z && p.getY() + 1 > top && type.isOpaque().test(e.getValue())) top = p.getY() + 1;
        }
        return top;
    }

    /**
     * Unlike the game, no light, heightmap or point-of-interest updates follow a change. The
     * neighbour shape updates below visit the six neighbours in Direction.values() order, with no
     * indirect (diagonal) updates.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        boolean moving = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (!isClientSide) old.onRemove(this, pos, state, moving);
        if (old.hasBlockEntity() && (!state.hasBlockEntity() || !state.is(old.getBlock()))) removeBlockEntity(pos);
        if (!isClientSide) state.onPlace(this, pos, old, moving);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
                updateTicker(be);
            }
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) blockUpdated(pos, old.getBlock());
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            int f = flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS);
            for (Direction d : Direction.values()) {
                BlockPos np = pos.relative(d);
                BlockState n = getBlockState(np);
                BlockState updated = n.updateShape(d.getOpposite(), state, this, np, pos);
                if (updated != n) {
                    if (updated.isAir()) { if (!isClientSide) destroyBlock(np, (f & Block.UPDATE_SUPPRESS_DROPS) == 0, null, recursionLeft - 1); }
                    else setBlock(np, updated, f, recursionLeft - 1);
                }
            }
        }
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    @Override public boolean removeBlock(BlockPos pos, boolean moving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (moving ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }
    @Override public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
        BlockState s = getBlockState(pos);
        if (s.isAir()) return false;
        if (drop) Block.dropResources(s, this, pos, getBlockEntity(pos), breaker, net.minecraft.world.item.ItemStack.EMPTY);
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }
    @Override public void blockUpdated(BlockPos pos, Block block) { updateNeighborsAt(pos, block); }
    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction d : new Direction[] {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH}) {
            BlockPos np = pos.relative(d);
            getBlockState(np).handleNeighborChanged(this, np, block, pos, false);
        }
    }
    public void neighborChanged(BlockPos pos, Block block, BlockPos from) { getBlockState(pos).handleNeighborChanged(this, pos, block, from, false); }
    // No comparators are simulated.
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {}
    /**
     * No sound is played and no block update is sent to clients here.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { sendBlockUpdated(pos, old, now, flags); }
    // No redstone is simulated: a position is powered only when a neighbour is a redstone block.
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) if (getBlockState(pos.relative(d)).is(Blocks.REDSTONE_BLOCK)) return true;
        return false;
    }
    /**
     * Scheduled ticks are dropped, so a block or fluid that relies on them never gets its
     * scheduled tick.
     */
    @Override public void scheduleTick(BlockPos pos, Block block, int delay) {}
    @Override public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {}
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    // ---- block entities ----
    @Override public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.isRemoved() ? null : be;
    }
    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos().immutable();
        if (!getBlockState(pos).hasBlockEntity()) return;
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.setRemoved();
        updateTicker(be);
        be.onLoad();
    }
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.setRemoved();
    }
    @SuppressWarnings("unchecked")
    private void updateTicker(BlockEntity be) {
        BlockEntityTicker<BlockEntity> t = (BlockEntityTicker<BlockEntity>) be.getBlockState().getTicker(this, be.getType());
        if (t == null) tickers.remove(be.getBlockPos()); else tickers.put(be.getBlockPos(), t);
    }
    protected void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(e.getKey());
            if (be != null && !be.isRemoved()) e.getValue().tick(this, e.getKey(), be.getBlockState(), be);
        }
    }
    protected Map<BlockPos, BlockState> storedBlocks() { return blocks; }

    // ---- entities ----
    /** Where a loader hears of entities joining and leaving a level and checks spawn places (the Forge launcher posts its events); the defaults change nothing. */
    public interface EntityHooks {
        /** False keeps the entity out. */
        default boolean onJoin(Entity e, Level level) { return true; }
        default void onLeave(Entity e, Level level) {}
        /** Whether a mob of the type may spawn at the place (the rules the loader registered, and its listeners). */
        default boolean checkSpawnRules(EntityType<?> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) { return true; }
    }
    public static EntityHooks entityHooks = new EntityHooks() {};
    @Override public boolean addFreshEntity(Entity e) {
        // The server refuses an entity whose UUID is already present; this does not. Entities are
        // keyed by their int id, so a second entity with the same id replaces the first.
        if (e.isRemoved() || !entityHooks.onJoin(e, this)) return false;
        entities.put(e.getId(), e);
        return true;
    }
    public Entity getEntity(int id) { Entity e = entities.get(id); return e == null || e.isRemoved() ? null : e; }
    protected Entity findEntity(UUID id) {
        for (Entity e : entities.values()) if (!e.isRemoved() && e.getUUID().equals(id)) return e;
        return null;
    }
    @Override public List<? extends Player> players() {
        List<Player> l = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p && !e.isRemoved()) l.add(p);
        return l;
    }
    @Override public Player getPlayerByUUID(UUID id) { return findEntity(id) instanceof Player p ? p : null; }
    public Player getNearestPlayer(double x, double y, double z, double range, Predicate<Entity> filter) {
        Player best = null; double bd = Double.MAX_VALUE;
        for (Player p : players()) {
            double d = p.distanceToSqr(x, y, z);
            if ((range < 0 || d < range * range) && d < bd && (filter == null || filter.test(p))) { best = p; bd = d; }
        }
        return best;
    }
    /**
     * The game's version skips spectators and does not skip e itself. This one skips only e.
     */
    public Player getNearestPlayer(Entity e, double range) { return getNearestPlayer(e.getX(), e.getY(), e.getZ(), range, x -> x != e); }
    @Override public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values())) if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }
    @Override public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values())) if (cls.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        return out;
    }
    public void broadcastEntityEvent(Entity e, byte event) {}
    // Ticks every live entity that is not riding (riders tick through their vehicle), then drops removed ones.
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!e.isRemoved() && !e.isPassenger()) { e.tick(); tickPassengers(e); }
        }
        entities.values().removeIf(e -> { if (e.isRemoved()) entityHooks.onLeave(e, this); return e.isRemoved(); });
    }
    private void tickPassengers(Entity vehicle) {
        for (Entity p : new ArrayList<>(vehicle.getPassengers())) {
            if (p.isRemoved() || p.getVehicle() != vehicle) p.stopRiding();
            else { p.rideTick(); tickPassengers(p); }
        }
    }

    public long m_46467_() { return getGameTime(); }
    public long m_46468_() { return getDayTime(); }
    public ResourceKey<Level> m_46472_() { return dimension(); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return setBlockAndUpdate(pos, state); }
    public boolean m_276867_(BlockPos pos) { return hasNeighborSignal(pos); }
    public boolean m_7966_(Player player, BlockPos pos) { return mayInteract(player, pos); }
    public Entity m_6815_(int id) { return getEntity(id); }
    public void m_7605_(Entity e, byte event) { broadcastEntityEvent(e, event); }
    public void m_46586_(BlockPos pos, Block block, BlockPos from) { neighborChanged(pos, block, from); }
    public void m_46717_(BlockPos pos, Block block) { updateNeighbourForOutputSignal(pos, block); }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, x, y, z, sound, source, volume, pitch); }
    public RecipeManager m_7465_() { return getRecipeManager(); }
    public LevelChunk m_46745_(BlockPos pos) { return getChunkAt(pos); }
}
