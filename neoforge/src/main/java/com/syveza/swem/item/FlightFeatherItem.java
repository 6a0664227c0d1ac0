/*
 * A durable feather that launches its holder upwards when used, then goes on cooldown and loses
 * one point of durability. It is repaired with cantazarite and shows a gray description tooltip.
 */
package com.syveza.swem.item;

import com.syveza.swem.setup.ItemSetup;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class FlightFeatherItem extends Item {
    public FlightFeatherItem(Properties props) {
        super(props);
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
        return ingredient.is(ItemSetup.CANTAZARITE.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("item.swem.feather_flight.desc").withStyle(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player player, InteractionHand hand) {
        var stack = player.getItemInHand(hand);
        // While the cooldown runs, use falls back to the base Item behaviour and nothing happens.
        if (stack.is(this) && !player.getCooldowns().isOnCooldown(this)) {
            // Adds 1.5 to the current vertical velocity, so a falling player is slowed before
            // being lifted.
            player.setDeltaMovement(player.getDeltaMovement().add(0, 1.5, 0));
            // 180 ticks is nine seconds at 20 ticks per second.
            player.getCooldowns().addCooldown(this, 180);

            // Damages the item in the slot of the hand that was used, so an offhand feather wears
            // from the offhand slot.
            stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);

            return InteractionResultHolder.sidedSuccess(stack, pLevel.isClientSide());
        }

        return super.use(pLevel, player, hand);
    }
}
