/*
 * A facing wheelbarrow that fills with soiled layers. The use handler takes soiled shavings or
 * poop from the main hand into slot 0 of a WheelBarrowBE and mirrors the fill in LEVEL as half the
 * stack count. At eight layers it calls startTicking, and a ticker that exists only when m_5776_
 * is false calls tickServer on the block entity. When the block is broken, any drop that is this
 * block's own item goes through the block entity's m_187476_. When a stack carrying a tag is
 * placed, that tag is loaded into the new block entity and LEVEL is recomputed.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.items.PoopItem;
import com.syveza.swem.forge.items.ShavingsItem;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.WheelBarrowBE;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class WheelBarrowBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * The fill stage, from 0 to 4, always set to the slot 0 count halved and floored, so eight
     * layers give 4.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 4);
    /**
     * The dye colour given at construction, read only through getColour.
     */
    private final DyeColor colour;

    public WheelBarrowBlock(Properties blockProperties, DyeColor colour) {
        super(blockProperties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(LEVEL, 0));
        this.colour = colour;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The box sticks 0.3125 out of the cell on one side along the facing axis. For a Z-facing
        // state with m_122431_ of 1, it spans z from 0 to 1.3125; otherwise from -0.3125 to 1. X
        // facings do the same on x using m_122429_. The other horizontal extent stays 0.1875 to
        // 0.8225, and the height runs from 0.01 to 0.625.
        if (state.m_61143_(f_54117_).m_122434_() == Direction.Axis.Z) {
            return Shapes.m_83048_(0.1875, 0.01, state.m_61143_(f_54117_).m_122431_() == 1 ? 0 : -0.3125, 0.8225, 0.625, state.m_61143_(f_54117_).m_122431_() == 1 ? 1.3125 : 1);
        } else {
            return Shapes.m_83048_(state.m_61143_(f_54117_).m_122429_() == 1 ? 0 : -0.3125, 0.01, 0.1875, state.m_61143_(f_54117_).m_122429_() == 1 ? 1.3125 : 1, 0.625, 0.8225);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        // Use is handled only when f_46443_ is false and the main hand was used; everything else
        // falls through to super.
        if (!worldIn.f_46443_ && handIn == InteractionHand.MAIN_HAND) {
            BlockEntity tile = worldIn.m_7702_(pos);
            WheelBarrowBE te;

            if (tile instanceof WheelBarrowBE) {
                te = (WheelBarrowBE) tile;
            } else {
                // A missing or wrong block entity is logged, and the use returns FAIL.
                ModRef.LOGGER.error("Was not given a TE of type WheelBarrowTE for WheelBarrowBlock#use");
                return InteractionResult.FAIL;
            }

            // Either item is accepted only while slot 0 holds fewer than 8, which caps the count
            // at 8; any other held item falls through to super.
            if ((player.m_21120_(handIn).m_41720_() instanceof ShavingsItem.SoiledShavingsItem || player.m_21120_(handIn).m_41720_() instanceof PoopItem) && te.itemHandler.getStackInSlot(0).m_41613_() < 8) {
                // The held stack shrinks by one unless m_7500_ is true. Whichever item was used,
                // the barrow always gains one SOILED_SHAVINGS_ITEM layer.
                if (!player.m_7500_())
                    player.m_21120_(handIn).m_41620_(1);
                ItemStack layer = new ItemStack(BlockSetup.SOILED_SHAVINGS_ITEM.get(), 1);

                // The packet for players tracking the chunk is built from the block entity before
                // the layer is inserted below.
                PacketDistributor.TRACKING_CHUNK.with(() -> te.m_58904_().m_46745_(te.m_58899_())).send(te.getUpdatePacket());
                // An empty slot is detected by identity with ItemStack.f_41583_ and filled with
                // setStackInSlot; any other stack gets insertItem with simulate false.
                if (te.itemHandler.getStackInSlot(0) == ItemStack.f_41583_) {
                    te.itemHandler.setStackInSlot(0, layer);
                } else {
                    te.itemHandler.insertItem(0, layer, false);
                }
                // LEVEL is the count halved and floored: 1 layer gives 0, 2 or 3 give 1, 7 gives
                // 3, and 8 gives 4.
                worldIn.m_7731_(pos, state.m_61124_(LEVEL, (int) Math.floor(te.itemHandler.getStackInSlot(0).m_41613_() / 2d)), 3);
                // Reaching exactly 8, the cap from the check above, starts the block entity, which
                // the ticker from m_142354_ then drives.
                if (te.itemHandler.getStackInSlot(0).m_41613_() == 8) {
                    te.startTicking();
                }

                return InteractionResult.CONSUME;
            }
        }

        return super.m_6227_(state, worldIn, pos, player, handIn, hit);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        ResourceLocation resourcelocation = this.m_60589_();
        // The table id is compared by reference. When it is BuiltInLootTables.f_78712_, nothing
        // drops at all.
        if (resourcelocation == BuiltInLootTables.f_78712_) {
            return Collections.emptyList();
        } else {
            // The loot params carry this state, and the block entity is read from the same builder
            // so it can be matched against the generated drops.
            LootParams lootcontext = pBuilder.m_287286_(LootContextParams.f_81461_, pState).m_287235_(LootContextParamSets.f_81421_);
            ServerLevel serverlevel = lootcontext.m_287182_();
            LootTable loottable = serverlevel.m_7654_().m_278653_().m_278676_(resourcelocation);
            BlockEntity blockentity = pBuilder.m_287159_(LootContextParams.f_81462_);
            List<ItemStack> items = loottable.m_287195_(lootcontext);
            if (blockentity instanceof WheelBarrowBE wheelBarrow) {
                for (ItemStack stack : items) {
                    // Only drops whose registry key matches this block's own item are passed to
                    // m_187476_; every drop is returned in the list either way.
                    if (ForgeRegistries.ITEMS.getKey(stack.m_41720_()).equals(ForgeRegistries.ITEMS.getKey(this.m_5456_()))) {
                        wheelBarrow.m_187476_(stack);
                    }
                }
            }

            return items;
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity pPlacer, ItemStack stack) {
        if (!level.f_46443_) {
            // A stack without this tag places an empty barrow, with LEVEL 0 from m_5573_.
            CompoundTag tag = BlockItem.m_186336_(stack);
            if (tag != null) {
                BlockEntity tile = level.m_7702_(pos);
                if (tile instanceof WheelBarrowBE wheelBarrow) {
                    wheelBarrow.m_142466_(tag);
                    // After loading, LEVEL is recomputed with the same halving used in m_6227_;
                    // for example, a barrow restored with 5 layers shows level 2.
                    level.m_7731_(pos, state.m_61124_(LEVEL, (int) Math.floor(wheelBarrow.itemHandler.getStackInSlot(0).m_41613_() / 2d)), 3);
                }
            }
        }
    }

    public DyeColor getColour() {
        return this.colour;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the direction given by m_8125_ and always starts empty.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_()).m_61124_(LEVEL, 0);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, since the constructor and m_5573_ set them.
        builder.m_61104_(f_54117_, LEVEL);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every placed barrow gets its own WheelBarrowBE, which m_6227_ and m_6402_ look up by
        // position.
        return new WheelBarrowBE(pos, state);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker is returned when m_5776_ is true, so tickServer runs only on the other side.
        if (pLevel.m_5776_()) return null;

        return (level, blockPos, state, t) -> {
            // The ticker does not check pBlockEntityType, so the instanceof test limits it to
            // WheelBarrowBE.
            if (t instanceof WheelBarrowBE wheelBarrowBE) {
                wheelBarrowBE.tickServer();
            }
        };
    }

}
