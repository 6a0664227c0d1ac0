/*
 * Block that shows a cowboy hat either lying on a floor or hung on a wall, backed by a CowboyHatBE
 * that holds the hat item and gets its texture path from a supplier. Placement picks floor or wall
 * from the clicked face, and the shape lookup reads the same two properties. Breaking plays the
 * break sound at a changed volume and pitch, shows no destroy particles and adds the stored hat to
 * the drops. Pick-block returns an undamaged copy of the stored hat, or a plain cowboy hat item
 * when no block entity is found.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.CowboyHatBE;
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

public class CowboyHatBlock extends BaseEntityBlock {

    /**
     * The codec rebuilds the block from properties alone, so a block built through it does not
     * keep the texture path given to the main constructor.
     */
    private static final MapCodec<CowboyHatBlock> CODEC = simpleCodec(props -> new CowboyHatBlock(() -> "", props));
    /**
     * The floor shape covers x and z from 0.0625 to 0.9375 and is 0.4375 tall.
     */
    private static final VoxelShape SHAPE = Shapes.box(0.0625, 0.0,0.0625,0.9375, 0.4375, 0.9375);

    /**
     * Wall shapes sit against the supporting block, on the side opposite the facing, and are 7/16
     * deep. For NORTH that is z 0.5625 to 1.0.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = new HashMap<>() {{
        // FACING is the clicked face, so clicking the north face of a block gives NORTH, and the
        // hat sits at z 0.5625 to 1.0 of its own block, which is the side touching the clicked
        // block.
        put(Direction.NORTH, Shapes.box(0.0625, 0.0625, 0.5625, 0.9375, 0.9375, 1.0));
        put(Direction.EAST, Shapes.box(0.0, 0.0625, 0.0625, 0.4375, 0.9375, 0.9375));
        put(Direction.SOUTH, Shapes.box(0.0625, 0.0625, 0.0, 0.9375, 0.9375, 0.4375));
        put(Direction.WEST, Shapes.box(0.5625, 0.0625, 0.0625, 1.0, 0.9375, 0.9375));
    }};

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Reuses vanilla's ATTACHED boolean as the wall flag; the constructor sets it to false by
     * default.
     */
    public static final BooleanProperty ON_WALL = BlockStateProperties.ATTACHED;
    /**
     * Read in newBlockEntity, once for each new block entity.
     */
    private final Supplier<String> texturePath;

    public CowboyHatBlock(Supplier<String> texturePath, Properties properties) {
        super(properties);
        this.texturePath = texturePath;
        this.registerDefaultState(this.defaultBlockState().setValue(ON_WALL, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, ON_WALL);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // A side face (axis X or Z) means wall placement; the top or bottom face means floor
        // placement.
        boolean placedOnWall = ctx.getClickedFace().getAxis().isHorizontal();
        if (!placedOnWall) {
            // On the floor the hat faces back toward the player: looking north gives FACING SOUTH.
            // ON_WALL stays false from the default state.
            return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
        }
        // On a wall FACING is the clicked face, which points away from the supporting block.
        return this.defaultBlockState().setValue(ON_WALL, true).setValue(FACING, ctx.getClickedFace());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // FACING only takes horizontal values and WALL_SHAPES has an entry for each of the four,
        // so the wall lookup always finds a shape.
        return state.getValue(ON_WALL) ? WALL_SHAPES.get(state.getValue(FACING)) : SHAPE;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        SoundType sound = this.getSoundType(state, level, pos, player);
        // Volume is averaged with 1 and pitch drops to 80 percent; for example, a volume of 1.0
        // stays 1.0 and a pitch of 1.0 becomes 0.8.
        level.playSound(player, pos, sound.getBreakSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
        // The parent call still runs, so the usual break handling continues after the sound.
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        var drops = super.getDrops(state, builder);
        // The block entity comes from the loot parameters; if it is missing or is not a
        // CowboyHatBE, only the loot table drops are returned. Unlike pick-block, the hat's damage
        // is not reset here.
        if (builder.getParameter(LootContextParams.BLOCK_ENTITY) instanceof CowboyHatBE hat) {
            drops.add(hat.getHat());
        }

        return drops;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        // The stack is copied before its damage is reset, so the stored hat is left unchanged.
        // When pos holds no block entity of the cowboy hat type, a new default cowboy hat item is
        // returned.
        return level.getBlockEntity(pos, BlockEntitySetup.COWBOY_HAT.get())
                .map(hat -> {
                    ItemStack stack = hat.getHat().copy();
                    stack.setDamageValue(0);
                    return stack;
                })
                .orElse(new ItemStack(ItemSetup.COWBOY_HAT.get()));
    }

    @Override
    protected void spawnDestroyParticles(Level level, Player player, BlockPos pos, BlockState state) { }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The supplier is read at this point, once for each new block entity.
        return new CowboyHatBE(this.texturePath.get(), pos, state);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }
}
