/*
 * Block item for a tack box that can be tied to one horse before it is placed. Right-clicking a
 * tamed AbstractSwemHorse that the player owns writes the horse's UUID and JSON-serialized name
 * into the stack's block-entity data. The tooltip later parses that name back out and shows it in
 * gray. Any other horse, or a horse the player does not own, gets a status message instead of a
 * binding.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.setup.BlockEntitySetup;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class TackBoxBlockItem extends BlockItem {

    public TackBoxBlockItem(Block block) {
        // Stacks hold at most two tack boxes.
        super(block, new Item.Properties().stacksTo(2));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> pTooltip, TooltipFlag pFlag) {
        super.appendHoverText(stack, context, pTooltip, pFlag);

        // The name line appears only when the stack carries block-entity data and that data has a
        // HorseName key. The key holds component JSON, which is why it is parsed with the tooltip
        // context's registries.
        var data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        if (data != null) {
            CompoundTag tag = data.copyTag();
            if (tag.contains("HorseName")) {
                pTooltip.add(Component.Serializer.fromJson(tag.getString("HorseName"), context.registries()).withStyle(ChatFormatting.GRAY));
            }
        }
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        if (pInteractionTarget instanceof AbstractSwemHorse horse) {
            if (horse.isTamed() && pPlayer.getUUID().equals(horse.getOwnerUUID())) {
                var data = pStack.get(DataComponents.BLOCK_ENTITY_DATA);
                if (data == null) {
                    // An unbound stack has no data yet, so binding starts from an empty tag. On an
                    // already bound stack, other keys are kept and HorseId and HorseName are
                    // overwritten.
                    data = CustomData.of(new CompoundTag());
                }

                CompoundTag tag = data.copyTag();
                tag.putUUID("HorseId", horse.getUUID());
                tag.putString("HorseName", Component.Serializer.toJson(horse.getName(), pPlayer.registryAccess()));
                // The tag is stored under the tack box block-entity type, so the keys reach that
                // block entity when the item is placed.
                BlockItem.setBlockEntityData(pStack, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get(), tag);

                pPlayer.displayClientMessage(Component.translatable("text.swem.status.tack_box_bound", horse.getDisplayName().getString()), true);
                return InteractionResult.sidedSuccess(pPlayer.level().isClientSide);
            } else {
                // This message is sent both for untamed horses and for tamed horses owned by
                // someone else.
                pPlayer.displayClientMessage(Component.translatable("text.swem.status.tack_box_not_tamed"), true);
            }
        }
        // Returned for non-horse targets and for the refused-binding branch. Only a successful
        // binding returns success.
        return InteractionResult.FAIL;
    }
}
