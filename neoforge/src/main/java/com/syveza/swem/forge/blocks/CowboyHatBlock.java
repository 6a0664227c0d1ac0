/*
 * A hat block that sits either on the floor or on a wall. Placement decides ON_WALL and FACING
 * from the clicked face, and those two properties then pick the outline. Each placed block gets a
 * CowboyHatBE built with the texture path from the supplier. That entity's stored hat stack is
 * what the block drops and what a clone returns, with a plain hat item as the clone fallback.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.registry.BlockEntitySetup;
import com.syveza.swem.forge.registry.ItemSetup;
import com.syveza.swem.forge.tileentity.CowboyHatBE;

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
     * This is the floor outline: inset 0.0625 on each horizontal side and 0.4375 tall.
     */
    private static final VoxelShape SHAPE = Shapes.m_83048_(.0625, 0, .0625, .9375, .4375, .9375);
    /**
     * Each wall box is 0.4375 thick and sits against the side opposite its key. For example, NORTH
     * spans z 0.4375 to 1. Only the four horizontal directions have entries.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = new HashMap<>() {{
        put(Direction.NORTH, Shapes.m_83048_(.0625, .0625, .4375, .9375, .9375, 1));
        put(Direction.EAST, Shapes.m_83048_(0, .0625, .0625, .4375, .9375, .9375));
        put(Direction.SOUTH, Shapes.m_83048_(.0625, .0625, 0, .9375, .9375, .4375));
        put(Direction.WEST, Shapes.m_83048_(.4375, .0625, .0625, 1, .9375, .9375));
    }};

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty ON_WALL = BlockStateProperties.f_61386_;


    /**
     * The supplier is called each time a block entity is created, not once at construction.
     */
    private final Supplier<String> texturePath;

    public CowboyHatBlock(Supplier<String> texturePath, BlockBehaviour.Properties properties) {
        super(properties);
        this.texturePath = texturePath;
        // ON_WALL defaults to false, so the floor outline applies unless placement sets it.
        this.m_49959_(m_49966_().m_61124_(ON_WALL, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ON_WALL);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Clicking a side face, whose axis is horizontal, means a wall placement. Clicking the top
        // or bottom of a block gives a vertical axis, so the hat goes on the floor facing opposite
        // the context's direction.
        boolean placedOnWall = ctx.m_43719_().m_122434_().m_122479_();
        if (!placedOnWall) {
            return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
        }
        // On a wall, FACING takes the clicked face itself. This keeps it horizontal, so the
        // WALL_SHAPES lookup finds an entry for states made here.
        return m_49966_().m_61124_(ON_WALL, true).m_61124_(FACING, ctx.m_43719_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(ON_WALL) ? WALL_SHAPES.get(state.m_61143_(FACING)) : SHAPE;
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        super.m_5707_(level, pos, state, player);
        SoundType sound = getSoundType(state, level, pos, player);
        // The break sound is played at a raised volume and a lowered pitch. For example, a sound
        // volume of 0.5 plays at 0.75, and a pitch of 1.0 plays at 0.8.
        level.m_5594_(player, pos, sound.m_56775_(), SoundSource.BLOCKS, (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(state, builder);
        // The normal drops are kept, and the stored hat stack is added only when the loot context
        // holds a CowboyHatBE.
        if (builder.m_287261_(LootContextParams.f_81462_) instanceof CowboyHatBE hat) {
            drops.add(hat.getHat());
        }
        return drops;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        // The stored hat is copied so the block entity's own stack is left unchanged, and 0 is set
        // on the copy. If there is no hat block entity at the position, a new default hat stack is
        // returned.
        return level.m_141902_(pos, BlockEntitySetup.COWBOY_HAT.get())
                .map(hat -> {
                    ItemStack stack = hat.getHat().m_41777_();
                    stack.m_41721_(0);
                    return stack;
                })
                .orElse(new ItemStack(ItemSetup.COWBOY_HAT.get()));
    }

    // No block-break particles for the hat.
    @Override
    protected void m_142387_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState) {
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // The texture path is resolved now, at creation time, and handed to the new entity.
        return new CowboyHatBE(texturePath.get(), pPos, pState);
    }
}
