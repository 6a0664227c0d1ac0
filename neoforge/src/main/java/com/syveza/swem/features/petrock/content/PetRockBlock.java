/*
 * Defines the pet rock block: a small fixed shape, a facing and a pose stored as block state
 * properties, and a block entity for each placed rock. Placement takes the pose from the held item
 * or picks one at random.
 */
package com.syveza.swem.features.petrock.content;

import com.syveza.swem.features.petrock.PetRockFeature;
import com.mojang.serialization.MapCodec;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A placed pet rock. Its pose is kept in the block state; the block entity keeps the rest of the
 * rock's data for the dropped item.
 */
public class PetRockBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * The pose the placed rock shows, one value per PoseType constant.
     */
    public static final EnumProperty<PoseType> PERSONALITY = EnumProperty.create("personality", PoseType.class);
    /**
     * Block.box takes sixteenths of a block: an 8 by 8 footprint centred in the block, 6 high.
     */
    private static final VoxelShape SHAPE = Block.box(4.0D, 0.0D, 4.0D, 12.0D, 6.0D, 12.0D);

    public PetRockBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Defaults are north facing and STANDING; placement overwrites both.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, net.minecraft.core.Direction.NORTH).setValue(PERSONALITY, PoseType.STANDING));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(PetRockBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, or setValue on them would throw.
        builder.add(FACING, PERSONALITY);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The item's personality is kept; an item without one gets a random pose.
        ItemStack stack = context.getItemInHand();
        PoseType personality = stack.has(PetRockFeature.Setup.DataComponents.PERSONALITY)
                ? stack.get(PetRockFeature.Setup.DataComponents.PERSONALITY)
                : Util.getRandom(PoseType.values(), context.getLevel().random);
        // Facing is the opposite of the placer's horizontal direction, so the rock faces the
        // player.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite()).setValue(PERSONALITY, personality);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The footprint is square and centred, so one shape serves every facing and pose.
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new block entity is created for every placement.
        return new PetRockBlockEntity(pos, state);
    }
}
