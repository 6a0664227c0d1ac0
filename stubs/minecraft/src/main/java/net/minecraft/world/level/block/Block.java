// Stand-in for Minecraft's Block: a block type with its state definition and default state.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.IdentityHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_INVISIBLE = 4, UPDATE_IMMEDIATE = 8, UPDATE_KNOWN_SHAPE = 16,
            UPDATE_SUPPRESS_DROPS = 32, UPDATE_MOVE_BY_PISTON = 64, UPDATE_NONE = 4, UPDATE_ALL = 3, UPDATE_ALL_IMMEDIATE = 11;
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private static final Map<BlockState, Integer> STATE_ID = new IdentityHashMap<>();
    public static final MapCodec<Block> CODEC = simpleCodec(Block::new);

    // stateDefinition and f_49792_ are the same final object under both names.
    protected final StateDefinition<Block, BlockState> stateDefinition;
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        f_49792_ = stateDefinition;
        // Ids go out in construction order to every Block built, registered or not; Minecraft
        // fills its state id map from the block registry, so the numbers here need not match the
        // game's.
        for (BlockState s : stateDefinition.getPossibleStates()) { STATE_ID.put(s, STATE_IDS.size()); STATE_IDS.add(s); }
        registerDefaultState(stateDefinition.any());
    }

    @Override protected MapCodec<? extends Block> codec() { return CODEC; }
    @Override protected Block asBlock() { return this; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    public static int getId(BlockState s) { Integer id = s == null ? null : STATE_ID.get(s); return id == null ? 0 : id; }
    public static Block byItem(Item i) { return i instanceof BlockItem bi ? bi.getBlock() : Blocks.AIR; }
    // Blocks fences and walls never connect to.
    public static boolean isExceptionForConnection(BlockState s) { return s.is(Blocks.PUMPKIN) || s.is(Blocks.MELON); }
    /**
     * Only pumpkin and melon count here; Minecraft also lists leaves, barriers, carved pumpkins,
     * jack o'lanterns and shulker boxes.
     */
    public static boolean m_152463_(BlockState s) { return isExceptionForConnection(s); }
    /**
     * This checks for a full sturdy face; Minecraft asks only for centre support here, so a fence
     * or wall top that Minecraft accepts fails this check.
     */
    public static boolean canSupportCenter(LevelReader l, BlockPos p, Direction d) { return l.getBlockState(p).isFaceSturdy(l, p, d); }
    public static void updateOrDestroy(BlockState old, BlockState now, LevelAccessor l, BlockPos p, int flags) {
        if (now != old) {
            if (now.isAir()) { if (!l.isClientSide()) l.destroyBlock(p, (flags & UPDATE_SUPPRESS_DROPS) == 0, null); }
            else l.setBlock(p, now, flags & ~UPDATE_SUPPRESS_DROPS);
        }
    }

    public static List<ItemStack> getDrops(BlockState s, ServerLevel l, BlockPos p, BlockEntity be, Entity e, ItemStack tool) {
        return s.getDrops(new LootParams.Builder(l).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(p)).withParameter(LootContextParams.TOOL, tool)
                .withOptionalParameter(LootContextParams.THIS_ENTITY, e).withOptionalParameter(LootContextParams.BLOCK_ENTITY, be));
    }
    public static List<ItemStack> getDrops(BlockState s, ServerLevel l, BlockPos p, BlockEntity be) { return getDrops(s, l, p, be, null, ItemStack.EMPTY); }
    /**
     * Both overloads only drop items; Minecraft also calls spawnAfterBreak on the state, so no
     * experience is spawned here.
     */
    public static void dropResources(BlockState s, LevelAccessor l, BlockPos p, BlockEntity be) {
        if (l instanceof ServerLevel sl) for (ItemStack st : getDrops(s, sl, p, be)) popResource(sl, p, st);
    }
    public static void dropResources(BlockState s, Level l, BlockPos p) { dropResources(s, l, p, null); }
    public static void dropResources(BlockState s, Level l, BlockPos p, BlockEntity be, Entity e, ItemStack tool) {
        if (l instanceof ServerLevel sl) for (ItemStack st : getDrops(s, sl, p, be, e, tool)) popResource(sl, p, st);
    }
    public static void popResource(Level l, BlockPos p, ItemStack st) {
        if (l.isClientSide() || st.isEmpty()) return;
        // The item lands at the exact block centre; Minecraft adds a random offset, and it also
        // drops nothing when the doTileDrops game rule is off.
        ItemEntity e = new ItemEntity(l, p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, st);
        e.setDefaultPickUpDelay();
        l.addFreshEntity(e);
    }

    public net.minecraft.core.Holder<Block> builtInRegistryHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(this); }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    protected final void registerDefaultState(BlockState s) { defaultBlockState = s; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    protected java.util.Map<BlockState, VoxelShape> getShapeForEachState(java.util.function.Function<BlockState, VoxelShape> f) {
        java.util.Map<BlockState, VoxelShape> m = new java.util.IdentityHashMap<>();
        for (BlockState s : stateDefinition.getPossibleStates()) m.put(s, f.apply(s));
        return m;
    }
    public ResourceKey<LootTable> getLootTable() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return ResourceKey.create(net.minecraft.core.registries.Registries.LOOT_TABLE, id.withPrefix("blocks/"));
    }
    public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this); return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.'); }
    public Component getName() { return Component.translatable(getDescriptionId()); }
    @Override public Item asItem() {
        // An air result is not kept, so a block with no item scans the whole item registry on
        // every call; Minecraft reads its block-to-item map.
        if (item == null || item == Items.AIR) {
            item = Items.AIR;
            java.util.Map<Block, Item> byBlock = new java.util.HashMap<>();
            for (Item i : BuiltInRegistries.ITEM) if (i instanceof BlockItem bi) { bi.registerBlocks(byBlock, i); if (byBlock.containsKey(this)) { item = i; break; } }
            // Vanilla block items are plain items here: they share their block's id.
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
            if (item == Items.AIR && id != null && id.getNamespace().equals("minecraft")) item = BuiltInRegistries.ITEM.get(id);
        }
        return item;
    }

    // Hooks (official -> SRG -> base behaviour).
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { m_7926_(b); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {}
    public BlockState getStateForPlacement(BlockPlaceContext c) { return m_5573_(c); }
    public BlockState m_5573_(BlockPlaceContext c) { return defaultBlockState(); }
    public void setPlacedBy(Level l, BlockPos p, BlockState s, LivingEntity placer, ItemStack st) { m_6402_(l, p, s, placer, st); }
    public void m_6402_(Level l, BlockPos p, BlockState s, LivingEntity placer, ItemStack st) {}
    public BlockState playerWillDestroy(Level l, BlockPos p, BlockState s, Player pl) { m_5707_(l, p, s, pl); return s; }
    public void m_5707_(Level l, BlockPos p, BlockState s, Player pl) { spawnDestroyParticles(l, pl, p, s); }
    public void playerDestroy(Level l, Player pl, BlockPos p, BlockState s, BlockEntity be, ItemStack tool) { m_6240_(l, pl, p, s, be, tool); }
    public void m_6240_(Level l, Player pl, BlockPos p, BlockState s, BlockEntity be, ItemStack tool) { dropResources(s, l, p, be, pl, tool); }
    public void destroy(LevelAccessor l, BlockPos p, BlockState s) { m_6786_(l, p, s); }
    public void m_6786_(LevelAccessor l, BlockPos p, BlockState s) {}
    public ItemStack getCloneItemStack(LevelReader l, BlockPos p, BlockState s) { return getCloneItemStack((BlockGetter) l, p, s); }
    public ItemStack getCloneItemStack(BlockGetter l, BlockPos p, BlockState s) { return m_7397_(l, p, s); }
    public ItemStack m_7397_(BlockGetter l, BlockPos p, BlockState s) { return new ItemStack(this); }
    public boolean isPossibleToRespawnInThis(BlockState s) { return m_48673_(s); }
    public boolean m_48673_(BlockState s) { return !s.isSolid() && !s.getFluidState().isSource(); }

    public void handlePrecipitation(BlockState s, Level l, BlockPos p, Biome.Precipitation pr) { m_141997_(s, l, p, pr); }
    public void m_141997_(BlockState s, Level l, BlockPos p, Biome.Precipitation pr) {}

    // Forge/NeoForge block extensions.
    public boolean canDropFromExplosion(BlockState s, BlockGetter l, BlockPos p, Explosion e) { return true; }
    public boolean canEntityDestroy(BlockState s, BlockGetter l, BlockPos p, Entity e) { return true; }
    /**
     * This always returns false here; Forge's default checks the climbable block tag, so ladders
     * and vines report true there.
     */
    public boolean isLadder(BlockState s, LevelReader l, BlockPos p, LivingEntity e) { return false; }
    public SoundType getSoundType(BlockState s, LevelReader l, BlockPos p, Entity e) { return getSoundType(s); }
    public ItemStack getCloneItemStack(BlockState s, HitResult t, LevelReader l, BlockPos p, Player pl) { return getCloneItemStack(l, p, s); }
    public ItemStack getCloneItemStack(BlockState s, HitResult t, BlockGetter l, BlockPos p, Player pl) { return getCloneItemStack(l, p, s); }

    public BlockState m_49966_() { return defaultBlockState(); }
    protected final void m_49959_(BlockState s) { registerDefaultState(s); }
    public StateDefinition<Block, BlockState> m_49965_() { return getStateDefinition(); }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return box(x1, y1, z1, x2, y2, z2); }
    public static int m_49956_(BlockState s) { return getId(s); }
    public static Block m_49814_(Item i) { return byItem(i); }
    public static boolean m_49863_(LevelReader l, BlockPos p, Direction d) { return canSupportCenter(l, p, d); }
    public static void m_49950_(BlockState s, Level l, BlockPos p) { dropResources(s, l, p); }
    public static void m_49892_(BlockState s, LevelAccessor l, BlockPos p, BlockEntity be) { dropResources(s, l, p, be); }
    public static void m_49881_(BlockState s, Level l, BlockPos p, BlockEntity be, Entity e, ItemStack tool) { dropResources(s, l, p, be, e, tool); }
    public ResourceLocation m_60589_() { return getLootTable().location(); }
    @Override public Item m_5456_() { return asItem(); }

    @Override public String toString() { ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this); return "Block{" + (id == null ? "?" : id) + "}"; }
}
