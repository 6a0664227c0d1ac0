/*
 * Riding helmet placed as a block, resting on the floor or hanging on a wall, with the actual
 * helmet item kept in a RidingHelmetBE. Placement sets ON_WALL and FACING, which getShape reads to
 * choose either the floor box or a wall box. Breaking plays the break sound, shows no particles
 * and adds the stored helmet to the loot drops, while pick-block returns an undamaged copy of it.
 * The texture path supplier is passed on to each new block entity.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.RidingHelmetBE;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.ItemSetup;
import com.mojang.serialization.MapCodec;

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
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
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
     * Floor shape: inset 1/16 on each side and 7/16 tall.
     */
    private static final VoxelShape SHAPE = Shapes.box(0.0625, 0.0, 0.0625, 0.9375, 0.4375, 0.9375);
    /**
     * Wall boxes are 7/16 deep and pressed against the side opposite the facing, where the
     * supporting wall is: NORTH fills z 0.5625–1, EAST x 0–0.4375, SOUTH z 0–0.4375, WEST x
     * 0.5625–1.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = new HashMap<>() {{
        put(Direction.NORTH, Shapes.box(
                0.0625,
                0.0625,
                0.5625,
                0.9375,
                0.9375,
                1)
        );
        put(Direction.EAST, Shapes.box(
                0,
                0.0625,
                0.0625,
                0.4375,
                0.9375,
                0.9375)
        );
        put(Direction.SOUTH, Shapes.box(
                0.0625,
                0.0625,
                0,
                0.9375,
                0.9375,
                0.4375)
        );
        put(Direction.WEST, Shapes.box(
                0.5625,
                0.0625,
                0.0625,
                1,
                0.9375,
                0.9375)
        );
    }};

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Reuses the vanilla ATTACHED property to mean hung on a wall.
     */
    public static final BooleanProperty ON_WALL = BlockStateProperties.ATTACHED;

    /**
     * Read in newBlockEntity each time a block entity is made, not at construction.
     */
    private final Supplier<String> texturePath;

    public RidingHelmetBlock(Supplier<String> texturePath, BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.texturePath = texturePath;

        // Only ON_WALL is set here; FACING keeps the state definition's default until placement
        // sets it.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(ON_WALL, false)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, ON_WALL);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Clicking the side of a block hangs the helmet on it, facing out from that side; clicking
        // a top or bottom face puts it on the floor, facing the placer.
        boolean placedOnWall = ctx.getClickedFace().getAxis().isHorizontal();
        if (!placedOnWall) {
            return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
        }

        return this.defaultBlockState().setValue(ON_WALL, true).setValue(FACING, ctx.getClickedFace());
    }


    @Override
    public VoxelShape getShape(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return state.getValue(ON_WALL) ? WALL_SHAPES.get(state.getValue(FACING)) : SHAPE;
    }

    @Override
    public BlockState playerWillDestroy(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // Play the break sound for the player breaking the block.
        SoundType soundType = getSoundType(pState, pLevel, pPos, pPlayer);
        // Volume is averaged with 1 and pitch lowered by a fifth: a sound type with volume 1.0 and
        // pitch 1.0 plays at volume 1.0 and pitch 0.8.
        pLevel.playSound(pPlayer, pPos, soundType.getBreakSound(), SoundSource.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);
        return super.playerWillDestroy(pLevel, pPos, pState, pPlayer);
    }

    @Override
    public List<ItemStack> getDrops(BlockState pState, LootParams.Builder builder) {
        // Add the stored helmet to the regular drops.
        List<ItemStack> drops = super.getDrops(pState, builder);

        // Only a RidingHelmetBE block entity adds its stored helmet stack to the loot-table drops.
        if (builder.getParameter(LootContextParams.BLOCK_ENTITY) instanceof RidingHelmetBE helmetBE) {
            drops.add(helmetBE.getHelmet());
        }

        return drops;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        // Without a helmet block entity at the position, the plain riding helmet item is returned
        // instead.
        return level.getBlockEntity(pos, BlockEntitySetup.RIDING_HELMET.get())
                .map(helmetBE -> {
                    // The stack is copied before its damage is reset, so the stored helmet keeps
                    // its damage while the picked item has damage 0.
                    ItemStack helmet = helmetBE.getHelmet().copy();
                    helmet.setDamageValue(0);
                    return helmet;
                }).orElse(new ItemStack(ItemSetup.RIDING_HELMET.get()));
    }

    @Override
    protected void spawnDestroyParticles(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState) {
        // No destroy particles
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each new block entity gets the texture path the supplier returns at that moment.
        return new RidingHelmetBE(this.texturePath.get(), pos, state);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // The codec does not carry the texture path.
        return simpleCodec(props -> new RidingHelmetBlock(() -> "", props));
    }
}
