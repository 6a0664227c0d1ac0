/*
 * Horizontally facing jump piece whose outline depends on its facing axis and which places a
 * JumpPasserBE. When the config's firework display is on and a ridden AbstractSwemHorse passes
 * through any piece other than JUMP_NONE on the server, the piece launches a red firework above
 * itself and sets TRIGGERED. A tick scheduled 20 ticks later clears TRIGGERED, and the piece
 * cannot fire again until then.
 */
package com.syveza.swem.block.jumps;

import com.syveza.swem.block.SwemBlockStateProperties;
import com.syveza.swem.block.entity.JumpPasserBE;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.setup.BlockSetup;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class JumpBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final EnumProperty<SwemBlockStateProperties.TripleBlockSide> JUMP_PIECE = SwemBlockStateProperties.T_SIDE;
    public static final BooleanProperty TRIGGERED = BlockStateProperties.TRIGGERED;

    private final VoxelShape ew;
    private final VoxelShape ns;

    public JumpBlock(VoxelShape ew, VoxelShape ns) {

        super(Properties.of().noOcclusion());

        // Only TRIGGERED is set here; FACING and JUMP_PIECE keep the values the default state
        // already has.
        this.registerDefaultState(this.defaultBlockState().setValue(TRIGGERED, false));
        this.ew = ew;
        this.ns = ns;
    }

    /**
     * This constructor is used by the codec; it ignores the properties passed in and uses full
     * cubes for both shapes.
     */
    private JumpBlock(Properties props) {
        this(Shapes.block(), Shapes.block());
    }

    @Override
    public void entityInside(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {

        if (!ServerConfig.fireworkDisplay) return;

        if (pEntity instanceof AbstractSwemHorse horse && horse.isVehicle()) {
            // The TRIGGERED check stops the firework from repeating on every tick the horse stays
            // inside the block.
            if (pState.getBlock() != BlockSetup.JUMP_NONE.get() && !pLevel.isClientSide() && !pState.getValue(TRIGGERED)) {
                // The rocket spawns at the block's horizontal centre, five blocks up, with a
                // flight duration of 1.
                pLevel.addFreshEntity(new FireworkRocketEntity(pLevel, pPos.getX() + 0.5, pPos.getY() + 5, pPos.getZ() + 0.5, this.getFirework(DyeColor.RED, 1)));
                // The tick scheduled 20 ticks ahead is what clears TRIGGERED again; without it,
                // the piece would stay triggered.
                pLevel.scheduleTick(pPos, pState.getBlock(), 20);
                pLevel.setBlock(pPos, pState.setValue(TRIGGERED, true), 3);
            }
        }

    }

    @Override
    public void tick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Runs from the tick scheduled in entityInside and re-arms the piece.
        pLevel.setBlock(pPos, pState.setValue(TRIGGERED, false), 3);
    }

    private ItemStack getFirework(DyeColor color, int flightTime) {
        ItemStack itemstack = new ItemStack(Items.FIREWORK_ROCKET);
        // A single burst explosion in the given colour, with no fade colours and both the trail
        // and twinkle flags false; the flight time is cast to a byte.
        itemstack.set(DataComponents.FIREWORKS, new Fireworks(((byte) flightTime), List.of(new FireworkExplosion(FireworkExplosion.Shape.BURST, IntList.of(color.getFireworkColor()), IntList.of(), false, false))));
        return itemstack;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // East- or west-facing pieces (X axis) use ew, and north- or south-facing ones use ns.
        if (state.getValue(FACING).getAxis() == Direction.Axis.X) {
            return this.ew;
        } else {
            return this.ns;
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, JUMP_PIECE, TRIGGERED);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new JumpPasserBE(pPos, pState);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(JumpBlock::new);
    }
}
