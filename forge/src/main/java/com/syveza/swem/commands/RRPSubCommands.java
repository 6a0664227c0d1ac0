/*
 * Builds the "rrp" command subtree, whose leaves act on the SWEM horse the calling player is on.
 * Every handler except anim takes the entity from player.m_20202_() and checks that it is a
 * SWEMHorseEntityBase. It then does one of three things: starts an ActionBehavior action, flips a
 * visual state in a behavior or data flag, or (for wild and maxgallop, after a Keys.hasPermission
 * check on CAN_FILM) rewrites gallop, progression and tack state. The anim leaf hands the horse
 * lookup and permission check to SWEMCommand.canCommandHorse. Each handler returns 1 when it acted
 * and 0 otherwise.
 */
package com.syveza.swem.commands;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.LayingBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.RRPAnimBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.SleepingBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class RRPSubCommands {

  /**
   * No node here has a requires predicate; permission checks live inside setRRPAnim, setHorseWild
   * and maxGallop, so the other leaves run for any player source. The animation argument is a
   * single word, and the HorseAnimations.Keys suggestions do not restrict it, so any word reaches
   * setRRPAnim unchecked.
   */
  public static LiteralArgumentBuilder<CommandSourceStack> build() {
    return Commands
        .m_82127_("rrp")
        .then(Commands
            .m_82127_("anim")
            .then(Commands
                .m_82129_("animation", StringArgumentType.word())
                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(HorseAnimations.Keys.getKeys(), builder))
                .executes(ctx -> setRRPAnim(ctx.getSource(), ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "animation")))))
        .then(Commands
            .m_82127_("kick")
            .executes(ctx -> horseKick(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("bite")
            .executes(ctx -> horseBite(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("stomp")
            .executes(ctx -> horseStomp(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("eat")
            .executes(ctx -> horseEat(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("rear")
            .executes(ctx -> horseRear(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("buck")
            .executes(ctx -> horseBuck(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("lay")
            .executes(ctx -> horseLay(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("sad")
            .executes(ctx -> horseSad(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("sleep")
            .executes(ctx -> horseSleep(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("maxgallop")
            .executes(ctx -> maxGallop(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("wild")
            .executes(ctx -> setHorseWild(ctx.getSource(), ctx.getSource().m_81375_())));
  }

  /**
   * The value from canCommandHorse is mapped to 1 when a horse is present and the animation has
   * been set, and to 0 when it is empty. This method sends no feedback of its own.
   */
  public static int setRRPAnim(CommandSourceStack src, Player player, String anim) {
    return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_FILM)
        .map(horse -> {
          horse.getBehavior(RRPAnimBehavior.class).setAnimation(anim);

          return 1;
        }).orElse(0);
  }

  /**
   * Starts the KICK action on the ridden horse. Bite, stomp, rear and buck below repeat this
   * pattern with their own ActionBehavior.Action values, and none of them sends success feedback.
   */
  public static int horseKick(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.KICK);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseBite(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BITE);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseStomp(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.STOMP);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseEat(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      EatingBehavior behavior = horse.getBehavior(EatingBehavior.class);
      // Toggles rather than sets: a horse already eating visually stops, otherwise eating starts
      // at the horse's own m_20182_() value. The feedback does not say which state resulted.
      if (behavior.isVisuallyEating()) {
        behavior.stopVisualEating();
      } else {
        behavior.startVisualEatingAt(horse.m_20182_());
      }
      src.m_288197_(() -> Component.m_237113_("You have toggled eating, run the command again to enable/disable"), false);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseRear(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.REAR);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseBuck(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BUCK);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseLay(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      LayingBehavior behavior = horse.getBehavior(LayingBehavior.class);
      // Held in a final local so the feedback supplier, which runs later, sees the new value. For
      // example, a horse not laying becomes laying and the message reads "enabled".
      final boolean laying = !behavior.isVisuallyLayingDown();
      behavior.setVisualLayingDown(laying);
      src.m_288197_(() -> Component.m_237113_("You have toggled laying down to " + (laying ? "enabled" : "disabled") + ", run the command again to enable/disable"), false);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseSad(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      // Reads RRP_SAD from the horse's m_20088_() store and writes back its negation, so two runs
      // restore the starting state.
      horse.m_20088_().m_135381_(SWEMHorseEntityBase.RRP_SAD, !horse.m_20088_().m_135370_(SWEMHorseEntityBase.RRP_SAD));
      src.m_288197_(() -> Component.m_237113_("You have toggled sad mode, run the command again to enable/disable"), false);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int horseSleep(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      SleepingBehavior behavior = horse.getBehavior(SleepingBehavior.class);
      // Same toggle pattern as horseLay, applied to SleepingBehavior.
      final boolean sleeping = !behavior.isVisuallySleeping();
      behavior.setVisualSleeping(sleeping);
      src.m_288197_(() -> Component.m_237113_("You have toggled sleep mode " + (sleeping ? "enabled" : "disabled") + ", run the command again to enable/disable"), false);
      return 1;
    }

    src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
    return 0;
  }

  public static int setHorseWild(CommandSourceStack src, ServerPlayer player) {

    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      // The riding check comes first, so a player not on a horse gets the riding error even
      // without permission. The permission is tested on the command source.
      if (!Keys.hasPermission(src, PermissionNodes.CAN_FILM)) {
        src.m_81352_(Component.m_237113_("You do not have permission to do that."));
        return 0;
      }

      // m_30637_ is called with the commanding player only when m_30614_() is false; otherwise the
      // horse is left as it is.
      if (!horse.m_30614_()) {
        horse.m_30637_(player);
      }
      // Hides all four tack render flags, the same ones RenderSubCommands toggles.
      horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_GIRTH_STRAP, false);
      horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_BLANKET, false);
      horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_SADDLE, false);
      horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_BRIDLE, false);
      // Affinity is pinned to its maximum level with zero XP, while speed drops to level 0 with
      // zero XP. Gallop is capped at 20 seconds with a fresh cooldown.
      horse.progressionManager.getAffinityLeveling().setXp(0f);
      horse.progressionManager.getAffinityLeveling().setLevel(horse.progressionManager.getAffinityLeveling().getMaxLevel());
      horse.resetGallopCooldown();
      horse.setMaxGallopSeconds(20);
      horse.progressionManager.getSpeedLeveling().setXp(0f);
      horse.progressionManager.getSpeedLeveling().setLevel(0);
      // Runs only if the horse exposes an item handler. Slot 0 receives a gray western bridle and
      // slot 2 a gray western saddle, each looked up by DyeColor.GRAY.m_41060_() in ItemSetup's
      // maps.
      horse.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
        handler.insertItem(0, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(DyeColor.GRAY.m_41060_()).get()), false);
        handler.insertItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(DyeColor.GRAY.m_41060_()).get()), false);
      });

      src.m_288197_(() -> Component.m_237113_("Wild mode activated."), false);

      // For every successful run, logs at info level the horse's name, the X, Y and Z values as
      // labelled in the message, and the player's name.
      ModRef.LOGGER.info("Wild mode activated for " + horse.m_7755_().getString() + " at: {X=" + horse.m_20185_() + ",Y=" + horse.m_20186_() + ",Z=" + horse.m_20189_() + "} by " + player.m_7755_().getString());
      return 1;
    }

    src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
    return 0;
  }

  /**
   * Uses the same check order as setHorseWild. It sets the gallop limit to 60 seconds, three times
   * the 20 set by wild mode, then resets the cooldown, though the feedback mentions only the
   * cooldown.
   */
  public static int maxGallop(CommandSourceStack src, ServerPlayer player) {

    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
      if (!Keys.hasPermission(src, PermissionNodes.CAN_FILM)) {
        src.m_81352_(Component.m_237113_("You do not have permission to do that."));
        return 0;
      }
      horse.setMaxGallopSeconds(60);
      horse.resetGallopCooldown();
      src.m_288197_(() -> Component.m_237113_("Your horse's gallop cooldown has been reset."), false);

      return 1;
    }

    src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
    return 0;
  }
}
