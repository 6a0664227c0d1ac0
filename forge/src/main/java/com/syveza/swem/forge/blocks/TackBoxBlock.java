/*
 * Defines a tack box block whose state holds a horizontal facing, a pairing type (SINGLE, LEFT or
 * RIGHT) and a 0–15 color, and which is backed by a TackBoxBE block entity. m_5573_ picks facing
 * and pairing from nearby single tack boxes when the block is placed, m_6402_ then copies a horse
 * id and name from the item's tag into the block entity, and m_7417_ pairs or unpairs the box as
 * its neighbours change. m_6227_ opens the menu of the clicked box or of its bound partner, and
 * m_49635_ passes block entity data into dropped tack box items. All of these find a paired
 * partner through getConnectedDirection.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.items.TackBoxBlockItem;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.TackBoxBE;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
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

@SuppressWarnings("NullableProblems")
public class TackBoxBlock extends HorizontalDirectionalBlock implements EntityBlock {
  public static final EnumProperty<SWEMBlockStateProperties.TackBoxType> TYPE = SWEMBlockStateProperties.TACK_BOX_TYPE;
  /**
   * The constructor's color becomes this property's default, so it must lie within 0–15.
   */
  public static final IntegerProperty COLOR = IntegerProperty.m_61631_("color", 0, 15);

  public TackBoxBlock(Properties pProperties, int color) {
    super(pProperties);
    // m_5573_ starts from this default state, so the COLOR given here carries over to every placed
    // block.
    this.m_49959_(this.f_49792_
      .m_61090_()
      .m_61124_(f_54117_, Direction.NORTH)
      .m_61124_(TYPE, SWEMBlockStateProperties.TackBoxType.SINGLE)
      .m_61124_(COLOR, color));
  }

  /**
   * Returns the side where a paired box's partner sits: m_122427_ of the facing for LEFT,
   * m_122428_ for RIGHT, null for SINGLE. m_5573_ and m_7417_ rely on this same mapping when they
   * pair boxes.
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
    // Returns before the casts below to ServerLevel and ServerPlayer, which the rest of the method
    // needs.
    if (pLevel.m_5776_()) {
      return InteractionResult.SUCCESS;
    }
    ServerLevel level = (ServerLevel) pLevel;
    ServerPlayer player = (ServerPlayer) pPlayer;

    Direction connected = getConnectedDirection(state);
    // A single box falls back to its own position, so the second lookup below just repeats the
    // first.
    BlockPos offsetPos = connected == null ? pos : pos.m_121945_(connected).m_122032_();

    // The clicked box is used if it is bound, otherwise its partner. The trailing filter applies
    // to whichever one was found, so an unbound result from either lookup ends as null.
    TackBoxBE box = level.m_141902_(pos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get()).filter(TackBoxBE::isBound)
      .or(() -> level.m_141902_(offsetPos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get())).filter(TackBoxBE::isBound)
      .orElse(null);


    if (box != null && box.isBound()) {

      // The horse entity may not be found by its UUID, and then -1 is written in place of its id.
      Entity entity = level.m_8791_(box.getHorseId());
      // The buffer holds entity id, position, then horse name; the horse menu's reader takes the
      // entity id first.
      NetworkHooks.openScreen(player, box, buffer -> {
        buffer.writeInt(entity == null ? -1 : entity.m_19879_());
        buffer.m_130064_(box.m_58899_());
        buffer.m_130083_(box.getHorseName());
      });
      return InteractionResult.CONSUME;
    }
    // Reached when neither the clicked box nor its partner is bound.
    player.m_5661_(Component.m_237115_("text.swem.status.tack_box_not_bound"), true);
    return InteractionResult.SUCCESS;
  }

  @Override
  public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
    ResourceLocation lootTableId = this.m_60589_();

    // When the id is the BuiltInLootTables f_78712_ entry, no table is looked up and the drop list
    // is empty.
    if (lootTableId == BuiltInLootTables.f_78712_) {
      return Collections.emptyList();
    }
    LootParams params = pBuilder.m_287286_(LootContextParams.f_81461_, pState)
      .m_287235_(LootContextParamSets.f_81421_);

    ServerLevel serverLevel = params.m_287182_();
    LootTable lootTable = serverLevel.m_7654_().m_278653_().m_278676_(lootTableId);
    BlockEntity blockEntity = pBuilder.m_287159_(LootContextParams.f_81462_);
    List<ItemStack> items = lootTable.m_287195_(params);

    // m_187476_ is called on every dropped TackBoxBlockItem stack; m_6402_ later reads HorseId and
    // HorseName back from the stack's block entity tag when it is placed.
    if (blockEntity instanceof TackBoxBE tack) {
      for (ItemStack stack : items) {
        if (stack.m_41720_() instanceof TackBoxBlockItem) {
          tack.m_187476_(stack);
        }
      }
    }
    return items;
  }

  @Override
  public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    // Runs only when f_46443_ is false.
    if (!worldIn.f_46443_) {
      CompoundTag tag = BlockItem.m_186336_(stack);
      // A stack without HorseId leaves the new box unbound. HorseName is parsed by
      // Component.Serializer, so it must be stored in that serialized form.
      if (tag != null && tag.m_128403_("HorseId")) {
        UUID id = tag.m_128342_("HorseId");
        Component name = Component.Serializer.m_130701_(tag.m_128461_("HorseName"));
        BlockEntity tile = worldIn.m_7702_(pos);
        if (tile instanceof TackBoxBE box) {
          box.setHorseData(id, name);
        }
      }
    }
  }

  @Override
  public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
    // One fixed box for every state: 0.05–0.99 on x, 0.05–0.75 in height and 0.01–0.99 on z, in
    // block units, not rotated with the facing.
    return Shapes.m_83048_(0.05D, 0.05D, 0.01D, 0.99D, 0.75D, 0.99D);
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(f_54117_, TYPE, COLOR);
  }

  // Facing of an unpaired tack box next to the placement position that the placed box may pair with, or null.
  private Direction candidatePartnerFacing(BlockPlaceContext ctx, Direction direction) {
    BlockPos candidatePos = ctx.m_8083_().m_121945_(direction);
    BlockState candidate = ctx.m_43725_().m_8055_(candidatePos);

    // A neighbour without a tack box block entity gives null. When that box is bound and the held
    // stack's tag has a HorseId, the two ids must be equal; an unbound box or a stack without
    // HorseId skips that check. The neighbour must also be this same block and SINGLE, and its
    // facing is returned.
    return ctx.m_43725_().m_141902_(candidatePos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get()).map(box -> {
      if (box.isBound()) {
        CompoundTag data = BlockItem.m_186336_(ctx.m_43722_());
        if (data != null && data.m_128441_("HorseId") && !data.m_128342_("HorseId").equals(box.getHorseId()))
          return null;
      }

      return candidate.m_60734_() == this && candidate.m_61143_(TYPE) == SWEMBlockStateProperties.TackBoxType.SINGLE ? candidate
        .m_61143_(f_54117_) : null;
    }).orElse(null);

  }

  @Override
  public BlockState m_5573_(BlockPlaceContext ctx) {
    SWEMBlockStateProperties.TackBoxType tackBoxType = SWEMBlockStateProperties.TackBoxType.SINGLE;
    // The default facing is the opposite of ctx.m_8125_(); it is kept unless a pairing below
    // replaces it.
    Direction direction = ctx.m_8125_().m_122424_();
    final boolean sneaking = ctx.m_7078_();
    final Direction clickedFace = ctx.m_43719_();

    // Sneaking on a horizontal face tries to pair with the neighbour at clickedFace.m_122424_()
    // from the placement position.
    if (clickedFace.m_122434_().m_122479_() && sneaking) {
      final Direction candidateFacing = this.candidatePartnerFacing(ctx, clickedFace.m_122424_());

      // The partner's facing must lie on a different axis from the clicked face, so the boxes sit
      // side by side. The new box takes the partner's facing. It is RIGHT when m_122428_ of that
      // facing points toward the partner, which matches getConnectedDirection, and LEFT otherwise.
      if (candidateFacing != null && candidateFacing.m_122434_() != clickedFace.m_122434_()) {
        direction = candidateFacing;
        tackBoxType =
          candidateFacing.m_122428_() == clickedFace.m_122424_() ? SWEMBlockStateProperties.TackBoxType.RIGHT :
            SWEMBlockStateProperties.TackBoxType.LEFT;
      }
    }

    // Without sneaking, the m_122427_ side is checked before the m_122428_ side, and a SINGLE
    // partner with the same facing makes the box LEFT or RIGHT; LEFT wins if both sides qualify. A
    // sneaking placement that found no partner stays SINGLE.
    if (tackBoxType == SWEMBlockStateProperties.TackBoxType.SINGLE && !sneaking) {
      if (direction == this.candidatePartnerFacing(ctx, direction.m_122427_())) {
        tackBoxType = SWEMBlockStateProperties.TackBoxType.LEFT;
      } else if (direction == this.candidatePartnerFacing(ctx, direction.m_122428_())) {
        tackBoxType = SWEMBlockStateProperties.TackBoxType.RIGHT;
      }
    }

    return this.m_49966_().m_61124_(f_54117_, direction).m_61124_(TYPE, tackBoxType);
  }

  @Override
  public BlockState m_7417_(BlockState state, Direction neighbourDirection, BlockState neighbourState, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
    // A SINGLE box becomes the opposite type of a paired neighbour on a horizontal side when both
    // have the same facing, the neighbour's partner side points back here, and the horse ids match
    // or either one is null.
    if (neighbourState.m_60713_(this) && neighbourDirection.m_122434_().m_122479_()) {
      SWEMBlockStateProperties.TackBoxType neighbourBoxType = neighbourState.m_61143_(TYPE);
      UUID id = getHorseId(level, pos);
      UUID neighbourId = getHorseId(level, neighbourPos);
      if (state.m_61143_(TYPE) == SWEMBlockStateProperties.TackBoxType.SINGLE
        && neighbourBoxType != SWEMBlockStateProperties.TackBoxType.SINGLE
        && state.m_61143_(f_54117_) == neighbourState.m_61143_(f_54117_)
        && getConnectedDirection(neighbourState) == neighbourDirection.m_122424_()
        && (id == null || neighbourId == null || Objects.equals(id, neighbourId))) {
        return state.m_61124_(TYPE, neighbourBoxType.getOpposite());
      }

    } else if (getConnectedDirection(state) == neighbourDirection) {
      return state.m_61124_(TYPE, SWEMBlockStateProperties.TackBoxType.SINGLE);
    }
    return super.m_7417_(state, neighbourDirection, neighbourState, level, pos, neighbourPos);
  }

  /**
   * Gives null when there is no tack box block entity at pos, which m_7417_ treats as compatible
   * with any id.
   */
  private static UUID getHorseId(LevelAccessor level, BlockPos pos) {
    return level.m_141902_(pos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get())
      .map(TackBoxBE::getHorseId).orElse(null);
  }


  @org.jetbrains.annotations.Nullable
  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) {
    return new TackBoxBE(pos, state);
  }
}
