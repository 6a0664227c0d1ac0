/*
 * Keeps a LEVEL from 0 to 3 in the block state of a barrel. Right-clicking with Items.f_42447_
 * raises the level by one and gives back Items.f_42446_. Right-clicking with Items.f_42446_ lowers
 * it by one and gives back Items.f_42447_. Rain can also raise it through m_141997_, which writes
 * the state directly, while clicks go through setWaterLevel.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HalfBarrelBlock extends Block {

    public static final IntegerProperty LEVEL = SWEMBlockStateProperties.LEVEL_0_3;

    public HalfBarrelBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new barrel starts at level 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, 0));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Whole-block units: a box three quarters of a block high.
        return Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 0.75, 0.99);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A second box, 1.5 blocks tall, returned for every state.
        return Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 1.5, 0.99);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        ItemStack itemstack = player.m_21120_(handIn);
        if (itemstack.m_41619_()) {
            return InteractionResult.PASS;
        } else {
            int i = state.m_61143_(LEVEL);
            Item item = itemstack.m_41720_();
            if (item == Items.f_42447_) {
                // Changes happen only on the server (f_46443_ false) and only below level 3; at
                // level 3 the click still returns the sided result, but nothing changes.
                if (i < 3 && !worldIn.f_46443_) {
                    if (!player.m_7500_()) {
                        // m_21008_ sets the hand to a single f_42446_, replacing the whole held
                        // stack; creative players keep what they hold.
                        player.m_21008_(handIn, new ItemStack(Items.f_42446_));
                    }

                    player.m_36220_(Stats.f_12943_);
                    this.setWaterLevel(worldIn, pos, state, i + 1);
                    worldIn.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }

                return InteractionResult.m_19078_(worldIn.f_46443_);
            } else {
                if (item == Items.f_42446_) {
                    // Needs at least level 1; for example, level 1 drops to 0.
                    if (i >= 1 && !worldIn.f_46443_) {
                        if (!player.m_7500_()) {
                            // One item is taken. The returned f_42447_ replaces an emptied hand;
                            // otherwise it goes into the inventory, or is dropped through m_36176_
                            // if that fails.
                            itemstack.m_41774_(1);
                            if (itemstack.m_41619_()) {
                                player.m_21008_(handIn, new ItemStack(Items.f_42447_));
                            } else if (!player.m_150109_().m_36054_(new ItemStack(Items.f_42447_))) {
                                player.m_36176_(new ItemStack(Items.f_42447_), false);
                            }
                        }

                        player.m_36220_(Stats.f_12944_);
                        this.setWaterLevel(worldIn, pos, state, i - 1);
                        worldIn.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    }

                    return InteractionResult.m_19078_(worldIn.f_46443_);
                } else {
                    return InteractionResult.PASS;
                }
            }
        }
    }

    @Override
    public void m_141997_(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        // A barrel at level 3 ignores precipitation.
        if (state.m_61143_(LEVEL) != 3) {
            if (shouldHandlePrecipitation(level, precipitation)) {
                // m_61122_ steps LEVEL to its next value, which below 3 is one higher; for
                // example, 1 becomes 2.
                level.m_46597_(pos, state.m_61122_(LEVEL));
            }
        }
    }

    protected static boolean shouldHandlePrecipitation(Level level, Biome.Precipitation precipitation) {
        if (precipitation == Biome.Precipitation.RAIN) {
            // Only rain counts, with a 5% chance per call, because m_188501_() gives a float from
            // 0 up to 1.
            return level.m_213780_().m_188501_() < 0.05F;
        } else {
            return false;
        }
    }

    public void setWaterLevel(Level worldIn, BlockPos pos, BlockState state, int level) {
        // The level is clamped to 0..3, so -1 stores 0 and 4 stores 3. Flag 2 sends the change to
        // clients without a neighbour update, and m_46717_ is then called with this block.
        worldIn.m_7731_(pos, state.m_61124_(LEVEL, Mth.m_14045_(level, 0, 3)), 2);
        worldIn.m_46717_(pos, this);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // LEVEL is the only property stored in the state.
        builder.m_61104_(LEVEL);
    }
}
