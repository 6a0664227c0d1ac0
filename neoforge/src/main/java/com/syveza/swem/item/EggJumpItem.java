/*
 * Throws an egg-jump projectile when the item is used, handing it the held stack and that stack's
 * EGG_JUMPS data, then uses up one item.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.ThrownEggJump;
import com.syveza.swem.setup.DataComponentSetup;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Thrown like an egg; where it lands it places one of the jumps in its EGG_JUMPS component.
 */
public class EggJumpItem extends Item {

    public EggJumpItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Plays on both sides for all nearby players. The pitch is 0.4 divided by a random value
        // from 0.8 to 1.2, so it falls between about 0.33 and 0.5.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EGG_THROW, SoundSource.PLAYERS, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        // Only the server spawns the projectile.
        if (!level.isClientSide) {
            ThrownEggJump egg = new ThrownEggJump(level, player);
            egg.setItem(stack);
            egg.setJumps(stack.get(DataComponentSetup.EGG_JUMPS));
            // Launches along the player's pitch and yaw at speed 1.5 with inaccuracy 1.0.
            egg.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(egg);
        }
        // Runs on both sides, after the projectile has read the stack.
        stack.consume(1, player);
        // Gives SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
