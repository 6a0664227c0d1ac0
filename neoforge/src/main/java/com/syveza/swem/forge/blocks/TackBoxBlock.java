/*
 * Implements a horizontally facing tack box block that owns a TackBoxBE and can pair with one
 * adjacent box. TYPE records the pairing: SINGLE, or LEFT and RIGHT for the two halves.
 * getConnectedDirection turns a TYPE and facing into the side the partner sits on. Placement picks
 * the facing and type with candidatePartnerFacing. Neighbour updates later flip a SINGLE box to
 * the matching half, or back to SINGLE when its partner leaves. Opening works from either half as
 * long as one of them is bound to a horse. The horse data travels between block and item through
 * the drop logic and the placement hook.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.items.TackBoxBlockItem;
import com.syveza.swem.forge.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.TackBoxBE;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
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
import net.minecraftforge.network.NetworkHooks;

public class TackBoxBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * LEFT and RIGHT mark the two halves of a pair; getOpposite on one must give the other for
     * m_7417_ to pair boxes.
     */
    public static final EnumProperty<SWEMBlockStateProperties.TackBoxType> TYPE = SWEMBlockStateProperties.TACK_BOX_TYPE;

    /**
     * Fixed per block instance by the constructor; the color argument must lie within the 0 to 15
     * range this property allows, or setting it in the default state fails.
     */
    public static final IntegerProperty COLOR = IntegerProperty.m_61631_("color", 0, 15);

    public TackBoxBlock(BlockBehaviour.Properties properties, int color) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(TYPE, SWEMBlockStateProperties.TackBoxType.SINGLE).m_61124_(COLOR, color));
    }

    /**
     * SINGLE returns null. LEFT returns the facing's m_122427_ and RIGHT the facing's m_122428_.
     * Placement and m_7417_ both depend on this mapping, so the side where a box finds its partner
     * must stay the same as the side getConnectedDirection reports.
     */
    public static Direction getConnectedDirection(BlockState blockState) {
        Direction direction = blockState.m_61143_(f_54117_);
        SWEMBlockStateProperties.TackBoxType boxType = blockState.m_61143_(TYPE);
        if (boxType == SWEMBlockStateProperties.TackBoxType.SINGLE) {
            return null;
        }
        return boxType == SWEMBlockStateProperties.TackBoxType.LEFT ? direction.m_122427_() : direction.m_122428_();
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level pLevel, BlockPos pos, Player pPlayer, InteractionHand handIn, BlockHitResult hit) {
        // The client only reports success; all lookups and the screen opening happen on the
        // server.
        if (pLevel.m_5776_()){
            return InteractionResult.SUCCESS;
        }
        ServerLevel level = (ServerLevel) pLevel;
        ServerPlayer player = (ServerPlayer) pPlayer;
        // For SINGLE this still computes the RIGHT-side position. That is harmless, because a
        // SINGLE box never looks up a partner below.
        BlockPos offsetPos = state.m_61143_(TYPE) == SWEMBlockStateProperties.TackBoxType.LEFT
                ? pos.m_121945_(state.m_61143_(TackBoxBlock.f_54117_).m_122427_()).m_122032_()
                : pos.m_121945_(state.m_61143_(TackBoxBlock.f_54117_).m_122428_()).m_122032_();

        // Prefers this box's own entity when it is bound. Only for a paired box does it fall back
        // to the entity at the partner position, which must also be bound. A pair therefore opens
        // one shared screen from either half, whichever half holds the horse.
        TackBoxBE box = level.m_141902_(pos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get())
                .filter(TackBoxBE::isBound)
                .or(() -> state.m_61143_(TYPE) == SWEMBlockStateProperties.TackBoxType.SINGLE
                        ? Optional.<TackBoxBE>empty()
                        : level.m_141902_(offsetPos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get()))
                .filter(TackBoxBE::isBound)
                .orElse(null);

        if (box != null && box.isBound()) {
            // The horse may not be loaded in this level; the client then receives -1 instead of an
            // entity id.
            Entity entity = level.m_8791_(box.getHorseId());
            // Block position, entity id and horse name are written in this order, so whatever
            // reads this buffer must read them in the same order.
            NetworkHooks.openScreen(player, box, buffer -> {
                buffer.m_130064_(box.m_58899_());
                buffer.writeInt(entity == null ? -1 : entity.m_19879_());
                buffer.m_130083_(box.getHorseName());
            });

            return InteractionResult.CONSUME;
        } else {
            player.m_5661_(Component.m_237115_("text.swem.status.tack_box_not_bound"), true);
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        ResourceLocation resourceLocation = this.m_60589_();
        // Compared by reference, not equals, so only that exact constant yields no drops.
        if (resourceLocation == BuiltInLootTables.f_78712_) {
            return Collections.emptyList();
        }
        else {
            LootParams lootcontext = pBuilder.m_287286_(LootContextParams.f_81461_, pState).m_287235_(LootContextParamSets.f_81421_);
            ServerLevel serverlevel = lootcontext.m_287182_();
            LootTable loottable = serverlevel.m_7654_().m_278653_().m_278676_(resourceLocation);

            // The block entity is read from the builder's parameters; if it is absent or not a
            // TackBoxBE, the drops are returned unchanged.
            BlockEntity blockEntity = pBuilder.m_287159_(LootContextParams.f_81462_);

            List<ItemStack> items = loottable.m_287195_(lootcontext);

            if (blockEntity instanceof TackBoxBE tack) {
                for (ItemStack stack : items) {
                    // Each dropped TackBoxBlockItem is passed to m_187476_ so the box's data goes
                    // with the item; m_6402_ reads the HorseId and HorseName back from that item's
                    // block entity tag.
                    if (stack.m_41720_() instanceof TackBoxBlockItem) {
                        tack.m_187476_(stack);
                    }
                }
            }

            return items;
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Runs only when f_46443_ is false. A stack without a tag, or without a HorseId UUID,
        // leaves the new box unbound.
        if (!worldIn.f_46443_) {
            CompoundTag tag = BlockItem.m_186336_(stack);
            if (tag != null) {
                if (tag.m_128403_("HorseId")) {
                    UUID id = tag.m_128342_("HorseId");
                    // HorseName is stored as serialized component text and parsed back here, not
                    // kept as a plain string.
                    Component name = Component.Serializer.m_130701_(tag.m_128461_("HorseName"));
                    BlockEntity tile = worldIn.m_7702_(pos);
                    if (tile instanceof TackBoxBE box) {
                        box.setHorseData(id, name);
                    }
                }
            }
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // A new shape is built on every call; it is slightly inset from the block edges and
        // reaches three quarters of the block's height.
        return Shapes.m_83048_(0.05D, 0.05D, 0.01D, 0.99D, 0.75D, 0.99D);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, TYPE, COLOR);
    }

    /**
     * Returns the facing of the box next to the placement position in the given direction, but
     * only if that box is this block and still SINGLE. It returns null if there is no tack box
     * entity there, or if the box is bound to a horse other than the HorseId on the item being
     * placed. An unbound box, or an item with no HorseId, can pair with any box.
     */
    private Direction candidatePartnerFacing(BlockPlaceContext ctx, Direction direction) {
        BlockPos candidatePos = ctx.m_8083_().m_121945_(direction);
        BlockState candidate = ctx.m_43725_().m_8055_(candidatePos);

        return ctx.m_43725_().m_141902_(candidatePos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get()).map(box -> {
            if (box.isBound()) {
                CompoundTag data = BlockItem.m_186336_(ctx.m_43722_());
                if (data != null && data.m_128441_("HorseId")) {
                    if (!data.m_128342_("HorseId").equals(box.getHorseId())) {
                        return null;
                    }
                }
            }

            return candidate.m_60713_(this) && candidate.m_61143_(TYPE) == SWEMBlockStateProperties.TackBoxType.SINGLE
                    ? candidate.m_61143_(TackBoxBlock.f_54117_) : null;
        }).orElse(null);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        SWEMBlockStateProperties.TackBoxType tackBoxType = SWEMBlockStateProperties.TackBoxType.SINGLE;
        // By default the box faces opposite to m_8125_ of the context.
        Direction direction = ctx.m_8125_().m_122424_();
        boolean sneaking = ctx.m_7078_();
        Direction clickedFace = ctx.m_43719_();

        // Sneaking onto a horizontal face of another box joins that box and copies its facing. A
        // partner on the same axis as the clicked face would sit in front of or behind the new
        // box, not beside it, so it is rejected. The type is chosen so that getConnectedDirection
        // of the new box points back to the clicked box: RIGHT when that side equals the candidate
        // facing's m_122428_, LEFT otherwise.
        if (clickedFace.m_122434_().m_122479_() && sneaking) {
            Direction candidateFacing = candidatePartnerFacing(ctx, clickedFace.m_122424_());
            if (candidateFacing != null && candidateFacing.m_122434_() != clickedFace.m_122434_()) {
                direction = candidateFacing;
                tackBoxType = candidateFacing.m_122428_() == clickedFace.m_122424_()
                        ? SWEMBlockStateProperties.TackBoxType.RIGHT
                        : SWEMBlockStateProperties.TackBoxType.LEFT;
            }
        }

        // When not sneaking, the box pairs with a SINGLE box beside it that has the same facing,
        // checking the m_122427_ side (LEFT) before the m_122428_ side (RIGHT). When sneaking
        // without a valid clicked partner, the box stays SINGLE. The partner's own TYPE is not set
        // here; it changes in m_7417_ when the neighbour update reaches it.
        if (tackBoxType == SWEMBlockStateProperties.TackBoxType.SINGLE && !sneaking) {
            if (direction == candidatePartnerFacing(ctx, direction.m_122427_())) {
                tackBoxType = SWEMBlockStateProperties.TackBoxType.LEFT;
            } else if (direction == candidatePartnerFacing(ctx, direction.m_122428_())) {
                tackBoxType = SWEMBlockStateProperties.TackBoxType.RIGHT;
            }
        }

        return this.m_49966_().m_61124_(f_54117_, direction).m_61124_(TYPE, tackBoxType);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction neighbourDirection, BlockState neighbourState, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        // A SINGLE box joins a neighbouring half only if four things hold. The neighbour has the
        // same facing. The neighbour's connected side points back at this box. The neighbour is on
        // a horizontal side. Their horse ids match, or at least one of them is unbound. When all
        // hold, this box takes the opposite half, so the two halves point at each other.
        if (neighbourState.m_60713_(this) && neighbourDirection.m_122434_().m_122479_()) {
            SWEMBlockStateProperties.TackBoxType neighbourBoxType = neighbourState.m_61143_(TYPE);
            UUID id = getHorseId(level, pos);
            UUID neighbourId = getHorseId(level, neighbourPos);

            if (state.m_61143_(TYPE) == SWEMBlockStateProperties.TackBoxType.SINGLE && neighbourBoxType != SWEMBlockStateProperties.TackBoxType.SINGLE &&
                    state.m_61143_(f_54117_) == neighbourState.m_61143_(f_54117_) &&
                    getConnectedDirection(neighbourState) == neighbourDirection.m_122424_() &&
                    (id == null || neighbourId == null || Objects.equals(id, neighbourId))
            ) {
                return state.m_61124_(TYPE, neighbourBoxType.getOpposite());
            }
        } else if (getConnectedDirection(state) == neighbourDirection) {
            return state.m_61124_(TYPE, SWEMBlockStateProperties.TackBoxType.SINGLE);
        }

        return super.m_7417_(state, neighbourDirection, neighbourState, level, pos, neighbourPos);
    }

    /**
     * Returns null when no tack box entity is at pos, which m_7417_ treats like an unbound box.
     */
    private static UUID getHorseId(LevelAccessor level, BlockPos pos) {
        return level.m_141902_(pos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get()).map(TackBoxBE::getHorseId).orElse(null);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TackBoxBE(pos, state);
    }
}
