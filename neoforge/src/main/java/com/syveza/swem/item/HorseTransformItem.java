/*
 * Item bound to one horse coat that repaints a horse with that coat when used on it, using up one
 * item.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.coats.HorseCoat;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HorseTransformItem extends Item {

    private final HorseCoat coat;

    public HorseTransformItem(HorseCoat coat) {
        super(new Item.Properties());
        this.coat = coat;
    }
    
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {

        if (target instanceof AbstractSwemHorse horseEntity) {
            // Applies only to a tamed adult horse the player can access whose current coat id
            // differs, so using it on a horse already wearing this coat does nothing and keeps the
            // item.
            if (horseEntity.isTamed() && horseEntity.canAccessHorse(playerIn) && !horseEntity.isBaby() && !horseEntity.getCoatBehavior().coat().id().equals(coat.id())) {
                horseEntity.getCoatBehavior().set(coat);
                // The stack shrinks whatever the player's game mode.
                stack.shrink(1);
                return InteractionResult.sidedSuccess(playerIn.level().isClientSide);
            }
        }

        // Every other case, non-horse targets included, returns PASS rather than the base item's
        // result.
        return InteractionResult.PASS;
    }
}
