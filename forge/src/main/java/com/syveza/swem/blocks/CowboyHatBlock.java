/*
 * A placeable hat block backed by a CowboyHatBE block entity whose getHat stack is added to drops
 * and used for pick-block. Placement chooses between a floor state and an ON_WALL state, and the
 * outline shape follows from ON_WALL and FACING together. The texture path supplier is read each
 * time a new block entity is created.
 */
package com.syveza.swem.blocks;

import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.tileentity.CowboyHatBE;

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

public class CowboyHatBlock extends BaseEntityBlock {
    /**
     * Floor shape: inset 0.0625 on every horizontal side and 0.4375 tall.
     */
    private static final VoxelShape SHAPE = Shapes.m_83048_(0.0625, 0, 0.0625, 0.9375, 0.4375, 0.9375);
    /**
     * Keyed by FACING. Each shape is 7/16 deep and hugs the side opposite that direction; NORTH,
     * for example, spans z 0.5625 to 1.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = new HashMap<Direction, VoxelShape>() {{
       put(Direction.NORTH, Shapes.m_83048_(0.0625, 0.0625, 0.5625, 0.9375, 0.9375, 1));
       put(Direction.EAST, Shapes.m_83048_(0, 0.0625, 0.0625, 0.4375, 0.9375, 0.9375));
       put(Direction.SOUTH, Shapes.m_83048_(0.0625, 0.0625, 0, 0.9375, 0.9375, 0.4375));
       put(Direction.WEST, Shapes.m_83048_(0.5625, 0.0625, 0.0625, 1, 0.9375, 0.9375));
    }};
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty ON_WALL = BlockStateProperties.f_61386_;
    /**
     * Read lazily: get() is called in m_142194_ for every new block entity, not once here.
     */
    private final Supplier<String> texturePath;

    public CowboyHatBlock(Supplier<String> texturePath, BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.texturePath = texturePath;
        // Only ON_WALL is pinned here; FACING keeps whatever default the state definition gives
        // it.
        this.m_49959_(this.m_49966_().m_61124_(ON_WALL, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the m_61124_ calls on them in the
        // constructor and in m_5573_ would fail.
        builder.m_61104_(FACING, ON_WALL);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext ctx) {
        // The clicked face decides: its axis passing m_122479_ means a wall placement.
        boolean placedOnWall = ctx.m_43719_().m_122434_().m_122479_();

        if (!placedOnWall) {
            // Floor case: ON_WALL stays false from the default state, and FACING is m_122424_ of
            // ctx.m_8125_().
            return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
        }

        // Wall case: FACING is the clicked face itself, which selects the matching entry of
        // WALL_SHAPES.
        return this.m_49966_().m_61124_(ON_WALL, true).m_61124_(FACING, ctx.m_43719_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return state.m_61143_(ON_WALL) ? WALL_SHAPES.get(state.m_61143_(FACING)) : SHAPE;
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        super.m_5707_(pLevel, pPos, pState, pPlayer);
        SoundType sound = getSoundType(pState, pLevel, pPos, pPlayer);
        // Volume is (v + 1) / 2 and pitch is p * 0.8 of the block's own sound type, so v = 1.0 and
        // p = 1.0 play at 1.0 and 0.8.
        pLevel.m_5594_(pPlayer, pPos, sound.m_56775_(), SoundSource.BLOCKS, (sound.m_56773_() + 1.0f) / 2.0f, sound.m_56774_() * 0.8f);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(pState, builder);

        // The extra drop appears only when the loot parameters carry a CowboyHatBE under f_81462_;
        // otherwise the drops are exactly the super result.
        if (builder.m_287261_(LootContextParams.f_81462_) instanceof CowboyHatBE hat) {
            drops.add(hat.getHat());
        }

        return drops;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        // With a COWBOY_HAT block entity at pos, the result is m_41777_ of its stored hat with
        // m_41721_(0) applied; without one it is a fresh ItemStack of ItemSetup.COWBOY_HAT.
        return level.m_141902_(pos, BlockEntitySetup.COWBOY_HAT.get()).map(hat -> {
            ItemStack stack = hat.getHat().m_41777_();
            stack.m_41721_(0);
            return stack;
        }).orElse(new ItemStack(ItemSetup.COWBOY_HAT.get()));
    }

    @Override
    protected void m_142387_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState) {
        // Intentionally spawns no break particles.
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each call builds a new CowboyHatBE and evaluates texturePath at that moment.
        return new CowboyHatBE(texturePath.get(), pos, state);
    }
}
