// Stand-in for Minecraft's BlockItem: an item that places its block (and carries block-entity data).
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    public static final String BLOCK_ENTITY_TAG = "BlockEntityTag";
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; }

    public Block getBlock() { return block; }
    public Block m_40614_() { return getBlock(); }
    public void registerBlocks(Map<Block, Item> map, Item item) { map.put(block, item); }
    @Override public String m_5524_() { return block.getDescriptionId(); }

    @Override public InteractionResult m_6225_(UseOnContext ctx) { return place(new BlockPlaceContext(ctx)); }

    public InteractionResult place(BlockPlaceContext ctx) { return m_40576_(ctx); }
    public InteractionResult m_40576_(BlockPlaceContext ctx) {
        if (!ctx.canPlace()) return InteractionResult.FAIL;
        BlockPlaceContext c = updatePlacementContext(ctx);
        if (c == null) return InteractionResult.FAIL;
        BlockState state = getPlacementState(c);
        if (state == null || !placeBlock(c, state)) return InteractionResult.FAIL;
        Level level = c.getLevel();
        BlockPos pos = c.getClickedPos();
        Player player = c.getPlayer();
        ItemStack stack = c.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        if (placed.is(state.getBlock())) {
            updateCustomBlockEntityTag(pos, level, player, stack, placed);
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        // Unlike Minecraft, no place sound, game event, advancement trigger or block-state update
        // from the stack accompanies the placement in this stub.
        if (player == null || !player.isCreative()) stack.shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
    public BlockPlaceContext updatePlacementContext(BlockPlaceContext ctx) { return ctx; }
    protected BlockState getPlacementState(BlockPlaceContext ctx) { return m_5965_(ctx); }
    protected BlockState m_5965_(BlockPlaceContext ctx) {
        BlockState s = block.getStateForPlacement(ctx);
        return s != null && canPlace(ctx, s) ? s : null;
    }
    protected boolean canPlace(BlockPlaceContext ctx, BlockState state) { return m_40610_(ctx, state); }
    /**
     * Checks survival only; Minecraft also rejects a state whose collision shape would overlap an
     * entity.
     */
    protected boolean m_40610_(BlockPlaceContext ctx, BlockState state) { return state.canSurvive(ctx.getLevel(), ctx.getClickedPos()); }
    protected boolean placeBlock(BlockPlaceContext ctx, BlockState state) { return m_7429_(ctx, state); }
    protected boolean m_7429_(BlockPlaceContext ctx, BlockState state) { return ctx.getLevel().setBlock(ctx.getClickedPos(), state, 11); }
    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) { return m_7274_(pos, level, player, stack, state); }
    /**
     * Merges on either side and for any player in this stub, where Minecraft skips the client and
     * refuses data for operator-only block entities from players who aren't operators.
     */
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        CompoundTag data = getBlockEntityData(stack);
        BlockEntity be = data == null ? null : level.getBlockEntity(pos);
        if (be == null) return false;
        CompoundTag merged = be.saveWithoutMetadata();
        merged.merge(data);
        be.loadWithComponents(merged, level.registryAccess());
        be.setChanged();
        return true;
    }

    /** The block-entity data a stack carries (the BLOCK_ENTITY_DATA component; 1.20.1's BlockEntityTag). */
    public static CompoundTag getBlockEntityData(ItemStack stack) {
        CustomData d = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        return d == null ? null : d.getUnsafe();
    }
    public static CompoundTag m_186336_(ItemStack stack) { return getBlockEntityData(stack); }
    public static void setBlockEntityData(ItemStack stack, BlockEntityType<?> type, CompoundTag tag) {
        if (tag.isEmpty()) { stack.remove(DataComponents.BLOCK_ENTITY_DATA); return; }
        CompoundTag t = tag.copy();
        t.putString("id", String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
        stack.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(t));
    }
    public static void m_186338_(ItemStack stack, BlockEntityType<?> type, CompoundTag tag) { setBlockEntityData(stack, type, tag); }
}
