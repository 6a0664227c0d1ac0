/*
 * Jump blocks that launch a single red burst firework five blocks above themselves when a horse
 * entity passes through them, provided the server config allows fireworks. A TRIGGERED state flag
 * works with a scheduled block tick to give a cooldown: the flag is set when a rocket launches and
 * cleared one scheduled tick later. The outline shape comes from two shapes passed to the
 * constructor, chosen by facing axis, and each block carries a JumpPasserBE block entity.
 */
package com.syveza.swem.forge.blocks.jumps;

import com.syveza.swem.forge.blocks.SWEMBlockStateProperties;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.JumpPasserBE;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class JumpBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * This is the same property object as JumpStandardBlock.STANDARD_PIECE, so both block types
     * take the same set of piece values.
     */
    public static final EnumProperty<SWEMBlockStateProperties.TripleBlockSide> JUMP_PIECE = SWEMBlockStateProperties.T_SIDE;
    /**
     * Set while a launch is cooling down; a launch is only possible when it is false.
     */
    public static final BooleanProperty TRIGGERED = BlockStateProperties.f_61360_;

    /**
     * Used when the block faces east or west (X axis); ns covers north and south.
     */
    private final VoxelShape ew;
    private final VoxelShape ns;

    public JumpBlock(VoxelShape ew, VoxelShape ns) {
        super(BlockBehaviour.Properties.m_284310_().m_60955_());
        // Blocks start untriggered, so a newly placed block can fire on the first pass.
        this.m_49959_(this.m_49966_().m_61124_(TRIGGERED, false));
        this.ew = ew;
        this.ns = ns;
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // The config check comes first, so with fireworks disabled nothing below runs, not even
        // for horses.
        if (!ServerConfig.fireworkDisplay) {
            return;
        }
        // Only a SWEMHorseEntityBase for which this check passes can trigger a launch; players and
        // other entities are ignored.
        if (pEntity instanceof SWEMHorseEntityBase horse && horse.m_20160_()) {
            // Only spawn fireworks server side, and only if not already triggered.
            if (pState.m_60734_() != BlockSetup.JUMP_NONE.get() && !pLevel.m_5776_() && !pState.m_61143_(TRIGGERED)) {
                // The rocket is centred on the block in X and Z and starts 5 blocks up: a jump at
                // (10, 64, -3) launches from (10.5, 69, -2.5).
                pLevel.m_7967_(new FireworkRocketEntity(pLevel, pPos.m_123341_() + 0.5d, pPos.m_123342_() + 5d, pPos.m_123343_() + 0.5d, getFirework(DyeColor.RED, 1)));
                // Set to triggered, and schedule the reset
                pLevel.m_186460_(pPos, pState.m_60734_(), 20);
                // Flag 3 updates neighbours and sends the new state to clients.
                pLevel.m_7731_(pPos, pState.m_61124_(TRIGGERED, true), 3);
            }
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // The scheduled-tick handler has no condition, so any scheduled tick on this block resets
        // the cooldown.
        pLevel.m_7731_(pPos, pState.m_61124_(TRIGGERED, false), 3);
    }

    /**
     * Builds a firework rocket stack whose explosion list holds one burst in the given dye colour,
     * with pFlightTime as its flight duration.
     */
    private ItemStack getFirework(DyeColor pColor, int pFlightTime) {
        ItemStack itemstack = new ItemStack(Items.f_42688_, 1);
        ItemStack itemstack1 = new ItemStack(Items.f_42689_);
        CompoundTag compoundtag = itemstack1.m_41698_("Explosion");
        List<Integer> list = Lists.newArrayList();
        list.add(pColor.m_41070_());
        compoundtag.m_128408_("Colors", list);
        compoundtag.m_128344_("Type", (byte)FireworkRocketItem.Shape.BURST.m_41236_());

        CompoundTag compoundtag2 = itemstack.m_41698_("Fireworks");
        ListTag listtag = new ListTag();
        // This reads back the tag created a few lines above, so the explosion list gets exactly
        // one entry.
        CompoundTag compoundtag3 = itemstack1.m_41737_("Explosion");
        if (compoundtag3 != null) {
            listtag.add(compoundtag3);
        }

        // The flight time is stored as a byte, so values outside -128..127 wrap around.
        compoundtag2.m_128344_("Flight", (byte)pFlightTime);
        if (!listtag.isEmpty()) {
            compoundtag2.m_128365_("Explosions", listtag);
        }

        return itemstack;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The shape is picked by facing axis, so opposite facings share the same shape.
        return (state.m_61143_(f_54117_).m_122434_() == Direction.Axis.X) ? ew : ns;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The facing property must be registered here together with the others, or the state
        // lookups above would fail.
        builder.m_61104_(f_54117_, JUMP_PIECE, TRIGGERED);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new JumpPasserBE(pos, state);
    }
}
