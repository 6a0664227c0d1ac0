/*
 * Places a hat item as its display block: used on a block face, it sets that block in the
 * neighbouring cell, stores a one-item copy of the held stack in the block entity there and takes
 * one from the hand unless the player builds instantly. The block is looked up through the
 * supplier on each use, and the copy keeps the stack's components, such as a custom name.
 */
package com.syveza.swem.item.armor;

import com.syveza.swem.block.entity.CowboyHatBE;
import com.syveza.swem.block.entity.RidingHelmetBE;
import com.syveza.swem.item.SwemArmorItem;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A worn hat that, used on a block, is set down as its display block (CowboyHatBlock or
 * RidingHelmetBlock), whose block entity keeps the stack; breaking the block gives it back.
 */
public class CowboyHat extends SwemArmorItem {

    private final Supplier<? extends Block> displayBlock;

    public CowboyHat(String path, Holder<ArmorMaterial> material, Type slot, Supplier<? extends Block> displayBlock, Properties properties) {
        super(path, material, slot, properties);
        this.displayBlock = displayBlock;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        Block block = this.displayBlock.get();

        // The target is the cell beside the clicked face; clicking the top of a block at y 64
        // places at y 65.
        BlockPos pos = ctx.getClickedPos().relative(ctx.getClickedFace());
        BlockState state = block.getStateForPlacement(new BlockPlaceContext(ctx));
        // Nothing changes when the block gives no placement state or the target cell cannot be
        // replaced, for example when it holds another solid block.
        if (state == null || !level.getBlockState(pos).canBeReplaced()) {
            return InteractionResult.FAIL;
        }
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, state, 3);

        ItemStack hat = ctx.getItemInHand().copyWithCount(1);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof CowboyHatBE hatBE) {
            hatBE.setHat(hat);
        } else if (blockEntity instanceof RidingHelmetBE helmetBE) {
            helmetBE.setHelmet(hat);
        }

        // With no player, the stack always shrinks.
        if (ctx.getPlayer() == null || !ctx.getPlayer().getAbilities().instabuild) {
            ctx.getItemInHand().shrink(1);
        }
        SoundType soundType = block.getSoundType(level.getBlockState(pos), level, pos, ctx.getPlayer());
        level.playSound(ctx.getPlayer(), pos, soundType.getPlaceSound(), SoundSource.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);

        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
