/*
 * Item that, used on a horse on the server, hands a fresh single copy of itself to the horse's
 * affinity leveling for desensitizing.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class DesensitizingItem extends Item {
    public DesensitizingItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public @NotNull InteractionResult interactLivingEntity(@NotNull ItemStack stack, @NotNull Player playerIn, @NotNull LivingEntity target, @NotNull InteractionHand hand) {
        if (target instanceof AbstractSwemHorse horse) {
            if (!target.level().isClientSide()) {
                // A new one-item stack is passed rather than the held stack, so nothing here
                // shrinks the player's item; on the client or on other targets the result is PASS.
                horse.progressionManager.getAffinityLeveling().desensitize(new ItemStack(this));
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }
}
