/*
 * Right-clicking a SWEM horse with this bag on the server sends the player one chat message: a
 * separator line, then the horse's needs report, then its breeding report. On the client, or on
 * any other target, it falls through to the default Item interaction.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class VetCheckBag extends Item {

    public VetCheckBag(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        if (!playerIn.level().isClientSide() && target instanceof AbstractSwemHorse horse) {
            StringBuilder text = new StringBuilder();
            text.append("-------------------\n");
            // Both helpers append into the same builder, so needs text always comes before
            // breeding text.
            horse.getNeeds().getNeedsText(horse.getDisplayName().getString(), text);
            horse.getBreeding().appendBreedingText(horse.getDisplayName().getString(), text);

            playerIn.displayClientMessage(Component.literal(text.toString()), false);

            // sidedSuccess(false) gives the server-side CONSUME result.
            return InteractionResult.sidedSuccess(false);
        }

        return super.interactLivingEntity(stack, playerIn, target, hand);
    }


}
