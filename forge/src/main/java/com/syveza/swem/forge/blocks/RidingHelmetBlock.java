/*
 * Defines a riding-helmet block that sits either on a floor or against a wall. Which one is
 * decided from the clicked face at placement and stored in the FACING and ON_WALL state values.
 * Those two values then pick the outline box, either SHAPE or an entry of WALL_SHAPES. Each placed
 * block gets a RidingHelmetBE built from the texture-path supplier given to the constructor. That
 * block entity's helmet stack is added to the block's drops, and the pick-block stack is copied
 * from it.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.forge.tileentity.RidingHelmetBE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class RidingHelmetBlock extends BaseEntityBlock {

    /**
     * Floor outline: its second axis runs only from 0.0 to 0.4375, with 0.0625 insets on the other
     * two axes.
     */
    private static final VoxelShape SHAPE = Shapes.m_83048_(0.0625, 0.0D, 0.0625, 0.9375, 0.4375, 0.9375);
    /**
     * Keyed only by the four horizontal directions, so an ON_WALL state must carry one of them as
     * FACING, because HashMap.get returns null for any other key. Opposite directions hold boxes
     * of the same 0.4375 depth at opposite ends of one axis; for example, NORTH spans 0.5625 to
     * 1.0 where SOUTH spans 0.0 to 0.4375.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = new HashMap<Direction, VoxelShape>() {{
        //NESW
        put(Direction.NORTH, Shapes.m_83048_(0.0625, 0.0625, 0.5625, 0.9375, 0.9375, 1.0D));
        put(Direction.EAST, Shapes.m_83048_(0.0D, 0.0625, 0.0625, 0.4375, 0.9375, 0.9375));
        put(Direction.SOUTH, Shapes.m_83048_(0.0625, 0.0625, 0.0D, 0.9375, 0.9375, 0.4375));
        put(Direction.WEST, Shapes.m_83048_(0.5625, 0.0625, 0.0625, 1.0D, 0.9375, 0.9375));
    }};

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty ON_WALL = BlockStateProperties.f_61386_;

    /**
     * Held as a supplier and read each time a block entity is created, not once here.
     */
    private final Supplier<String> texturePath;

    public RidingHelmetBlock(Supplier<String> texturePath, Properties pProperties) {
        super(pProperties);

        this.texturePath = texturePath;
        // Only ON_WALL is given a default here; FACING keeps whatever value the inherited default
        // state holds.
        this.m_49959_(this.m_49966_().m_61124_(ON_WALL, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ON_WALL);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Decided from the axis of the clicked face alone; where the player stands does not affect
        // it.
        boolean placedOnWall = ctx.m_43719_().m_122434_().m_122479_();

        if (!placedOnWall) {
            // Floor placement: FACING is the reverse of the placer's horizontal direction, taken
            // through m_122424_, and ON_WALL stays false from the default state.
            return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
        }

        // Wall placement stores the clicked face itself, and that face later selects the
        // WALL_SHAPES entry.
        return this.m_49966_().m_61124_(ON_WALL, true).m_61124_(FACING, ctx.m_43719_());
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return pState.m_61143_(ON_WALL) ? WALL_SHAPES.get(pState.m_61143_(FACING)) : SHAPE;
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        super.m_5707_(pLevel, pPos, pState, pPlayer);

        SoundType sound = this.getSoundType(pState, pLevel, pPos, pPlayer);
        // Played after the inherited handling. The volume is the sound type's value averaged with
        // 1.0 (0.6 becomes 0.8), and the pitch is scaled to 80%.
        pLevel.m_5594_(pPlayer, pPos, sound.m_56775_(), SoundSource.BLOCKS, (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder builder) {
        // The inherited drops are extended in place, so the returned list must accept additions.
        List<ItemStack> drops = super.m_49635_(pState, builder);

        // Only a RidingHelmetBE in the loot parameters adds its stored helmet; any other block
        // entity, or none, leaves the inherited drops unchanged.
        if (builder.m_287261_(LootContextParams.f_81462_) instanceof RidingHelmetBE helmet) {
            drops.add(helmet.getHelmet());
        }
        return drops;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        return level.m_141902_(pos, BlockEntitySetup.RIDING_HELMET.get()).map(helmet -> {
            // The stack is copied so that m_41721_(0) changes only the pick-block stack and not
            // the one the block entity holds.
            ItemStack stack = helmet.getHelmet().m_41777_();
            stack.m_41721_(0);
            return stack;
        }).orElse(new ItemStack(ItemSetup.RIDING_HELMET.get()));
    }

    @Override
    protected void m_142387_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState) {}

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The supplier is called here, so each block entity takes the path value current at its
        // own creation.
        return new RidingHelmetBE(this.texturePath.get(), pos, state);
    }
}
