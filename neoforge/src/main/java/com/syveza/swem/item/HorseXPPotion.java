/*
 * A potion item that, when used on a SWEM horse on the server, uses up one potion and adds a fixed
 * amount of XP to one or all of the horse's leveling tracks, chosen by the leveler string given at
 * construction. Each branch then emits particles on the server level and returns a success result.
 * Targets that are not horses, and every client-side call, fall through to PASS.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HorseXPPotion extends Item {

  /**
   * Selects the track: "affinity", "speed", "jump" or "health"; any other string feeds all four
   * tracks.
   */
  private final String leveler;
  /**
   * XP added to each affected track per use; the all-tracks branch adds it four times, 3000 in
   * total.
   */
  public static final int XP_INCREMENT = 750;

  public HorseXPPotion(String leveler, Properties properties) {
    super(properties);
    this.leveler = leveler;
  }


  @Override
  public InteractionResult interactLivingEntity(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
    if (target instanceof AbstractSwemHorse horse) {
      // XP and the item count change only on the server, and the casts to ServerLevel below rely
      // on this check.
      if (!target.level().isClientSide) {
        stack.shrink(1);

        if (this.leveler.equals("affinity")) {
          horse.progressionManager.getAffinityLeveling().addXP(XP_INCREMENT);
          horse.emitWootParticles((ServerLevel) horse.level(), 3);
          // On the server the client flag is false, so sidedSuccess yields CONSUME.
          return InteractionResult.sidedSuccess(playerIn.getCommandSenderWorld().isClientSide);
        } else if (this.leveler.equals("speed")) {
          horse.progressionManager.getSpeedLeveling().addXP(XP_INCREMENT);
          horse.emitWootParticles((ServerLevel) horse.level(), 3);
          return InteractionResult.sidedSuccess(playerIn.getCommandSenderWorld().isClientSide);
        } else if (this.leveler.equals("jump")) {
          horse.progressionManager.getJumpLeveling().addXP(XP_INCREMENT);
          horse.emitWootParticles((ServerLevel) horse.level(), 3);
          return InteractionResult.sidedSuccess(playerIn.getCommandSenderWorld().isClientSide);
        } else if (this.leveler.equals("health")) {
          horse.progressionManager.getHealthLeveling().addXP(XP_INCREMENT);
          horse.emitWootParticles((ServerLevel) horse.level(), 3);
          return InteractionResult.sidedSuccess(playerIn.getCommandSenderWorld().isClientSide);
        } else {
          // Fallback for any unrecognised leveler: each of the four tracks gains 750, and the
          // particle count rises from 3 to 4.
          horse.progressionManager.getAffinityLeveling().addXP(XP_INCREMENT);
          horse.progressionManager.getJumpLeveling().addXP(XP_INCREMENT);
          horse.progressionManager.getSpeedLeveling().addXP(XP_INCREMENT);
          horse.progressionManager.getHealthLeveling().addXP(XP_INCREMENT);
          horse.emitWootParticles((ServerLevel) horse.level(), 4);
          return InteractionResult.sidedSuccess(playerIn.getCommandSenderWorld().isClientSide);
        }

      }
    }

    // Reached for targets that are not SWEM horses and for every client-side call.
    return InteractionResult.PASS;
  }
}
