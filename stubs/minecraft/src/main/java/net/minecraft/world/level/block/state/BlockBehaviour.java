// Stand-in for Minecraft's BlockBehaviour: block properties and the hooks the game calls on a block.
// Hooks: the official method (called by the stand-ins) defaults to the SRG one, which holds the base behaviour.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) { this.properties = properties; }

    public BlockBehaviour.Properties properties() { return properties; }
    protected static <B extends Block> com.mojang.serialization.codecs.RecordCodecBuilder<B, BlockBehaviour.Properties> propertiesCodec() {
        return com.mojang.serialization.codecs.RecordCodecBuilder.of(BlockBehaviour::properties, com.mojang.serialization.MapCodec.unit(BlockBehaviour.Properties::of));
    }
    public SoundType getSoundType(BlockState s) { return properties.soundType; }
    protected abstract MapCodec<? extends Block> codec();
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) { return MapCodec.unit(() -> factory.apply(Properties.of())); }
    protected abstract Block asBlock();

    protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) { return m_7417_(s, d, n, l, p, np); }
    public BlockState m_7417_(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) { return s; }
    protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return m_5940_(s, l, p, c); }
    public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.block(); }
    protected VoxelShape getCollisionShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return m_5939_(s, l, p, c); }
    public VoxelShape m_5939_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return properties.hasCollision ? s.getShape(l, p, c) : Shapes.empty(); }
    public InteractionResult use(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult r) { return m_6227_(s, l, p, pl, h, r); }
    public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult r) { return InteractionResult.PASS; }
    protected ItemInteractionResult useItemOn(ItemStack st, BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult r) { return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; }
    // The 1.21 hand-free use falls back to the 1.20.1 use (through the state, as 1.20.1 clicks go), so blocks written either way answer.
    protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, Player pl, BlockHitResult r) { return s.use(l, pl, InteractionHand.MAIN_HAND, r); }
    protected void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moving) { m_6807_(s, l, p, old, moving); }
    public void m_6807_(BlockState s, Level l, BlockPos p, BlockState old, boolean moving) {}
    protected void onRemove(BlockState s, Level l, BlockPos p, BlockState now, boolean moving) { m_6810_(s, l, p, now, moving); }
    public void m_6810_(BlockState s, Level l, BlockPos p, BlockState now, boolean moving) {
        if (s.hasBlockEntity() && !s.is(now.getBlock())) l.removeBlockEntity(p);
    }
    protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moving) { m_6861_(s, l, p, b, from, moving); }
    public void m_6861_(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moving) {}
    protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { m_213897_(s, l, p, r); }
    public void m_213897_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {}
    protected void randomTick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { m_213898_(s, l, p, r); }
    public void m_213898_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {}
    protected boolean isRandomlyTicking(BlockState s) { return m_6724_(s); }
    public boolean m_6724_(BlockState s) { return properties.isRandomlyTicking; }
    protected void entityInside(BlockState s, Level l, BlockPos p, Entity e) { m_7892_(s, l, p, e); }
    public void m_7892_(BlockState s, Level l, BlockPos p, Entity e) {}
    protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return m_7898_(s, l, p); }
    public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) { return true; }
    protected RenderShape getRenderShape(BlockState s) { return m_7514_(s); }
    public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
    protected BlockState rotate(BlockState s, Rotation r) { return m_6843_(s, r); }
    public BlockState m_6843_(BlockState s, Rotation r) { return s; }
    protected BlockState mirror(BlockState s, Mirror m) { return m_6943_(s, m); }
    public BlockState m_6943_(BlockState s, Mirror m) { return s; }
    protected FluidState getFluidState(BlockState s) { return m_5888_(s); }
    public FluidState m_5888_(BlockState s) { return Fluids.EMPTY.defaultFluidState(); }
    protected boolean canBeReplaced(BlockState s, BlockPlaceContext c) { return m_6864_(s, c); }
    public boolean m_6864_(BlockState s, BlockPlaceContext c) {
        return s.canBeReplaced() && (c.getItemInHand().isEmpty() || !c.getItemInHand().is(asBlock().asItem()));
    }
    protected boolean canBeReplaced(BlockState s, Fluid f) { return s.canBeReplaced() || !s.isSolid(); }
    protected boolean isPathfindable(BlockState s, PathComputationType t) { return isPathfindable(s, EmptyBlockGetter.INSTANCE, BlockPos.ZERO, t); }
    public boolean isPathfindable(BlockState s, BlockGetter l, BlockPos p, PathComputationType t) { return m_7357_(s, l, p, t); }
    public boolean m_7357_(BlockState s, BlockGetter l, BlockPos p, PathComputationType t) {
        return switch (t) {
            case LAND, AIR -> !s.isCollisionShapeFullBlock(l, p);
            // Tests for Fluids.WATER, where Minecraft tests the water fluid tag, which also counts
            // flowing water.
            case WATER -> s.getFluidState().is(Fluids.WATER);
        };
    }
    protected List<ItemStack> getDrops(BlockState s, LootParams.Builder b) { return m_49635_(s, b); }
    // Rolls the block's loot table from the server's loot data (empty when the table is unknown).
    public List<ItemStack> m_49635_(BlockState s, LootParams.Builder b) {
        if (properties.noLootTable) return new ArrayList<>();
        LootParams params = b.withParameter(LootContextParams.BLOCK_STATE, s).create(LootContextParamSets.BLOCK);
        ServerLevel level = params.getLevel();
        if (level.getServer() == null) return new ArrayList<>();
        return new ArrayList<>(level.getServer().reloadableRegistries().getLootTable(asBlock().getLootTable()).getRandomItems(params));
    }
    protected MenuProvider getMenuProvider(BlockState s, Level l, BlockPos p) { return m_7246_(s, l, p); }
    public MenuProvider m_7246_(BlockState s, Level l, BlockPos p) { return null; }
    protected boolean triggerEvent(BlockState s, Level l, BlockPos p, int id, int param) { return m_8133_(s, l, p, id, param); }
    public boolean m_8133_(BlockState s, Level l, BlockPos p, int id, int param) { return false; }
    protected float getShadeBrightness(BlockState s, BlockGetter l, BlockPos p) { return m_7749_(s, l, p); }
    public float m_7749_(BlockState s, BlockGetter l, BlockPos p) { return s.isCollisionShapeFullBlock(l, p) ? 0.2F : 1.0F; }
    protected long getSeed(BlockState s, BlockPos p) { return m_7799_(s, p); }
    /**
     * Uses the packed position as the seed; Minecraft mixes the coordinates through Mth.getSeed,
     * so the seeds differ.
     */
    public long m_7799_(BlockState s, BlockPos p) { return p.asLong(); }
    protected void spawnDestroyParticles(Level l, Player pl, BlockPos p, BlockState s) { m_142387_(l, pl, p, s); }
    /**
     * Does nothing here; Minecraft's block sends the block-destroy level event for the player.
     */
    protected void m_142387_(Level l, Player pl, BlockPos p, BlockState s) {}

    // Forge/NeoForge block extensions.
    public PushReaction getPistonPushReaction(BlockState s) { return properties.pushReaction; }

    public static class Properties {
        float destroyTime, explosionResistance;
        boolean hasCollision = true, canOcclude = true, isRandomlyTicking, requiresCorrectToolForDrops, isAir, replaceable, dynamicShape, noLootTable;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        SoundType soundType = SoundType.STONE;
        float friction = 0.6F, speedFactor = 1.0F, jumpFactor = 1.0F;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties of() { return new Properties(); }
        public static Properties ofFullCopy(BlockBehaviour b) {
            Properties o = b.properties, p = new Properties();
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.hasCollision = o.hasCollision; p.canOcclude = o.canOcclude;
            p.isRandomlyTicking = o.isRandomlyTicking; p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops; p.isAir = o.isAir; p.replaceable = o.replaceable;
            p.dynamicShape = o.dynamicShape; p.noLootTable = o.noLootTable; p.lightEmission = o.lightEmission; p.soundType = o.soundType;
            p.friction = o.friction; p.speedFactor = o.speedFactor; p.jumpFactor = o.jumpFactor; p.pushReaction = o.pushReaction;
            return p;
        }
        public static Properties ofLegacyCopy(BlockBehaviour b) { return ofFullCopy(b); }
        public static Properties copy(BlockBehaviour b) { return ofFullCopy(b); }
        public Properties strength(float destroy, float resist) { destroyTime = destroy; explosionResistance = Math.max(0, resist); return this; }
        public Properties strength(float f) { return strength(f, f); }
        public Properties instabreak() { return strength(0); }
        public Properties destroyTime(float f) { destroyTime = f; return this; }
        public Properties explosionResistance(float f) { explosionResistance = Math.max(0, f); return this; }
        public Properties sound(SoundType s) { soundType = s; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties friction(float f) { friction = f; return this; }
        public Properties speedFactor(float f) { speedFactor = f; return this; }
        public Properties jumpFactor(float f) { jumpFactor = f; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        public Properties air() { isAir = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties dynamicShape() { dynamicShape = true; return this; }
        public Properties pushReaction(PushReaction r) { pushReaction = r; return this; }

        public static Properties m_284310_() { return of(); }
        public static Properties m_60926_(BlockBehaviour b) { return copy(b); }
        public Properties m_60913_(float destroy, float resist) { return strength(destroy, resist); }
        public Properties m_60978_(float f) { return strength(f); }
        public Properties m_60966_() { return instabreak(); }
        public Properties m_60918_(SoundType s) { return sound(s); }
        public Properties m_60955_() { return noOcclusion(); }
        public Properties m_60910_() { return noCollission(); }
        public Properties m_60953_(ToIntFunction<BlockState> f) { return lightLevel(f); }
        public Properties m_60999_() { return requiresCorrectToolForDrops(); }
        public Properties m_60977_() { return randomTicks(); }
        public Properties m_222994_() { return noLootTable(); }
        public Properties m_280170_() { return replaceable(); }
        public Properties m_278166_(PushReaction r) { return pushReaction(r); }
    }

    // The state side: every query of a BlockState goes through its block's hooks.
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, java.util.Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) { super(owner, values); }

        private BlockState asState() { return (BlockState) this; }
        public Block getBlock() { return owner; }
        public boolean is(Block b) { return owner == b; }
        public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
        public boolean is(Holder<Block> h) { return h.value() == owner; }
        public boolean is(TagKey<Block> tag, java.util.function.Predicate<BlockStateBase> p) { return is(tag) && p.test(this); }
        public boolean m_204338_(TagKey<Block> tag, java.util.function.Predicate<BlockStateBase> p) { return is(tag, p); }
        public boolean isAir() { return owner.properties.isAir; }
        public boolean canOcclude() { return owner.properties.canOcclude; }
        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
        public boolean canBeReplaced() { return owner.properties.replaceable; }
        public boolean canBeReplaced(BlockPlaceContext c) { return owner.canBeReplaced(asState(), c); }
        public boolean canBeReplaced(Fluid f) { return owner.canBeReplaced(asState(), f); }
        public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }
        public float getDestroySpeed(BlockGetter l, BlockPos p) { return owner.properties.destroyTime; }
        public SoundType getSoundType() { return owner.getSoundType(asState()); }
        public SoundType getSoundType(LevelReader l, BlockPos p, Entity e) { return owner.getSoundType(asState(), l, p, e); }
        public PushReaction getPistonPushReaction() { return owner.getPistonPushReaction(asState()); }
        public RenderShape getRenderShape() { return owner.getRenderShape(asState()); }
        public FluidState getFluidState() { return owner.getFluidState(asState()); }
        public boolean isRandomlyTicking() { return owner.isRandomlyTicking(asState()); }
        public VoxelShape getShape(BlockGetter l, BlockPos p) { return getShape(l, p, CollisionContext.empty()); }
        public VoxelShape getShape(BlockGetter l, BlockPos p, CollisionContext c) { return owner.getShape(asState(), l, p, c); }
        public VoxelShape getCollisionShape(BlockGetter l, BlockPos p) { return getCollisionShape(l, p, CollisionContext.empty()); }
        public VoxelShape getCollisionShape(BlockGetter l, BlockPos p, CollisionContext c) { return owner.getCollisionShape(asState(), l, p, c); }
        /**
         * Needs one collision box spanning the whole cell; Minecraft also counts a shape whose
         * several boxes cover the cube together.
         */
        public boolean isCollisionShapeFullBlock(BlockGetter l, BlockPos p) {
            return getCollisionShape(l, p).toAabbs().stream().anyMatch(b -> b.minX <= 0 && b.minY <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxY >= 1 && b.maxZ >= 1);
        }
        // A face is sturdy when one collision box covers that whole face of the cell.
        public boolean isFaceSturdy(BlockGetter l, BlockPos p, Direction d) {
            for (AABB b : getCollisionShape(l, p).toAabbs()) {
                boolean atFace = switch (d) {
                    case DOWN -> b.minY <= 0; case UP -> b.maxY >= 1; case NORTH -> b.minZ <= 0;
                    case SOUTH -> b.maxZ >= 1; case WEST -> b.minX <= 0; case EAST -> b.maxX >= 1;
                };
                boolean covers = switch (d.getAxis()) {
                    case X -> b.minY <= 0 && b.maxY >= 1 && b.minZ <= 0 && b.maxZ >= 1;
                    case Y -> b.minX <= 0 && b.maxX >= 1 && b.minZ <= 0 && b.maxZ >= 1;
                    case Z -> b.minX <= 0 && b.maxX >= 1 && b.minY <= 0 && b.maxY >= 1;
                };
                // A face covered only by several boxes together is not sturdy here, though
                // Minecraft counts it; Minecraft also tests the support shape rather than the
                // collision shape.
                if (atFace && covers) return true;
            }
            return false;
        }
        public boolean isRedstoneConductor(BlockGetter l, BlockPos p) { return isCollisionShapeFullBlock(l, p) && canOcclude(); }
        public boolean isSolidRender(BlockGetter l, BlockPos p) { return canOcclude() && isCollisionShapeFullBlock(l, p); }
        /**
         * Gives 0 to every state that is not solid-render; Minecraft gives 1 to those that do not
         * let skylight straight through.
         */
        public int getLightBlock(BlockGetter l, BlockPos p) { return isSolidRender(l, p) ? 15 : 0; }
        // 1.20's "legacy solid": a collision shape that is big or full height.
        public boolean isSolid() {
            if (isAir() || !owner.properties.hasCollision) return false;
            VoxelShape s = getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
            if (s.isEmpty()) return false;
            AABB b = s.bounds();
            return b.getSize() >= 0.7291666666666666 || b.getYsize() >= 1.0;
        }
        /**
         * Minecraft also returns false for cobweb and bamboo sapling even when solid; this stub
         * does not.
         */
        public boolean blocksMotion() { return isSolid(); }
        public boolean canSurvive(LevelReader l, BlockPos p) { return owner.canSurvive(asState(), l, p); }
        public BlockState updateShape(Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) { return owner.updateShape(asState(), d, n, l, p, np); }
        /**
         * Visits neighbours in Direction.values() order with no depth limit; Minecraft goes west,
         * east, north, south, down, up and caps the recursion.
         */
        public void updateNeighbourShapes(LevelAccessor l, BlockPos p, int flags) {
            for (Direction d : Direction.values()) {
                BlockPos np = p.relative(d);
                BlockState n = l.getBlockState(np);
                BlockState updated = n.updateShape(d.getOpposite(), asState(), l, np, p);
                if (updated != n) Block.updateOrDestroy(n, updated, l, np, flags & ~32);
            }
        }
        public BlockState rotate(Rotation r) { return owner.rotate(asState(), r); }
        public BlockState mirror(Mirror m) { return owner.mirror(asState(), m); }
        public void onPlace(Level l, BlockPos p, BlockState old, boolean moving) { owner.onPlace(asState(), l, p, old, moving); }
        public void onRemove(Level l, BlockPos p, BlockState now, boolean moving) { owner.onRemove(asState(), l, p, now, moving); }
        public void handleNeighborChanged(Level l, BlockPos p, Block b, BlockPos from, boolean moving) { owner.neighborChanged(asState(), l, p, b, from, moving); }
        public void tick(ServerLevel l, BlockPos p, RandomSource r) { owner.tick(asState(), l, p, r); }
        public void randomTick(ServerLevel l, BlockPos p, RandomSource r) { owner.randomTick(asState(), l, p, r); }
        public void entityInside(Level l, BlockPos p, Entity e) { owner.entityInside(asState(), l, p, e); }
        public InteractionResult use(Level l, Player pl, InteractionHand h, BlockHitResult r) { return owner.use(asState(), l, r.getBlockPos(), pl, h, r); }
        // NeoForge's UseItemOnBlockEvent comes first: a listener that cancels it decides the use.
        public ItemInteractionResult useItemOn(ItemStack st, Level l, Player pl, InteractionHand h, BlockHitResult r) {
            UseOnContext context = new UseOnContext(l, pl, h, st, r);
            UseItemOnBlockEvent event = new UseItemOnBlockEvent(context);
            return LivingEntity.hooks.onUseItemOnBlock(event) ? event.getCancellationResult() : owner.useItemOn(st, asState(), l, r.getBlockPos(), pl, h, r);
        }
        public InteractionResult useWithoutItem(Level l, Player pl, BlockHitResult r) { return owner.useWithoutItem(asState(), l, r.getBlockPos(), pl, r); }
        public boolean isPathfindable(PathComputationType t) { return owner.isPathfindable(asState(), t); }
        public boolean isPathfindable(BlockGetter l, BlockPos p, PathComputationType t) { return owner.isPathfindable(asState(), l, p, t); }
        public List<ItemStack> getDrops(LootParams.Builder b) { return owner.getDrops(asState(), b); }
        public MenuProvider getMenuProvider(Level l, BlockPos p) { return owner.getMenuProvider(asState(), l, p); }
        public boolean triggerEvent(Level l, BlockPos p, int id, int param) { return owner.triggerEvent(asState(), l, p, id, param); }
        public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level l, BlockEntityType<T> type) { return owner instanceof EntityBlock eb ? eb.getTicker(l, asState(), type) : null; }

        public Block m_60734_() { return getBlock(); }
        public boolean m_60713_(Block b) { return is(b); }
        public boolean m_204336_(TagKey<Block> tag) { return is(tag); }
        public boolean m_60795_() { return isAir(); }
        public boolean m_60815_() { return canOcclude(); }
        public boolean m_247087_() { return canBeReplaced(); }
        public boolean m_60629_(BlockPlaceContext c) { return canBeReplaced(c); }
        public float m_60800_(BlockGetter l, BlockPos p) { return getDestroySpeed(l, p); }
        public FluidState m_60819_() { return getFluidState(); }
        public VoxelShape m_60808_(BlockGetter l, BlockPos p) { return getShape(l, p); }
        public boolean m_60838_(BlockGetter l, BlockPos p) { return isCollisionShapeFullBlock(l, p); }
        public boolean m_60783_(BlockGetter l, BlockPos p, Direction d) { return isFaceSturdy(l, p, d); }
        public boolean m_60804_(BlockGetter l, BlockPos p) { return isRedstoneConductor(l, p); }
        public int m_60739_(BlockGetter l, BlockPos p) { return getLightBlock(l, p); }
        public boolean m_280296_() { return isSolid(); }
        public boolean m_280555_() { return blocksMotion(); }
        public boolean m_60710_(LevelReader l, BlockPos p) { return canSurvive(l, p); }
        public void m_60701_(LevelAccessor l, BlockPos p, int flags) { updateNeighbourShapes(l, p, flags); }
        public BlockState m_60717_(Rotation r) { return rotate(r); }
    }
}
