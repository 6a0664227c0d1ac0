/*
 * Defines the rrp literal subtree, whose eleven leaves each act on the entity returned by the
 * executing player's m_20202_, and only when that entity is a SWEMHorseEntityBase. Five leaves
 * start a one-shot ActionBehavior action. Four toggle a visual state (eating, laying, sleeping,
 * sad) by reading its current value and writing the opposite. The last two, wild and maxgallop,
 * first require the CAN_FILM node through Keys.hasPermission and then rewrite gallop and
 * progression values. Each handler returns 1 when it acts and 0 after reporting an error through
 * m_81352_, and Brigadier passes that value back as the command result.
 */
package com.syveza.swem.forge.commands;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.LayingBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.SleepingBehavior;
import com.syveza.swem.forge.keys.Keys;
import com.syveza.swem.forge.registry.ItemSetup;
import com.syveza.swem.forge.util.PermissionNodes;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class RRPSubCommands {

    /**
     * Each executes lambda passes the source along with its m_81375_ player. That call can throw
     * the checked CommandSyntaxException, which the lambdas let propagate because Brigadier's
     * command callback declares it, so a handler runs only after that lookup has succeeded.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.m_82127_("rrp")
                .then(Commands.m_82127_("kick").executes(ctx -> RRPSubCommands.horseKick(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("bite").executes(ctx -> RRPSubCommands.horseBite(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("stomp").executes(ctx -> RRPSubCommands.horseStomp(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("eat").executes(ctx -> RRPSubCommands.horseEat(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("rear").executes(ctx -> RRPSubCommands.horseRear(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("buck").executes(ctx -> RRPSubCommands.horseBuck(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("lay").executes(ctx -> RRPSubCommands.horseLay(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("sad").executes(ctx -> RRPSubCommands.horseSad(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("sleep").executes(ctx -> RRPSubCommands.horseSleep(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("maxgallop").executes(ctx -> RRPSubCommands.maxGallop(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("wild").executes(ctx -> RRPSubCommands.setHorseWild(ctx.getSource(), ctx.getSource().m_81375_())));
    }

    /**
     * No state of the horse is checked here, so whether KICK is accepted while another action is
     * playing is decided by ActionBehavior.startAction. No message is sent on success, unlike the
     * toggle commands further down.
     */
    public static int horseKick(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            horse.<ActionBehavior>getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.KICK);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    /**
     * Same shape as horseKick but with BITE; horseStomp, horseRear and horseBuck follow the same
     * pattern and differ only in the Action constant.
     */
    public static int horseBite(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            horse.<ActionBehavior>getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BITE);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    public static int horseStomp(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            horse.<ActionBehavior>getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.STOMP);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    /**
     * The direction of the toggle comes from isVisuallyEating, and the reply does not say which
     * way it went. Starting passes the horse's m_20182_ value as it is when the command runs.
     */
    public static int horseEat(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            EatingBehavior behavior = horse.<EatingBehavior>getBehavior(EatingBehavior.class);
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
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            horse.<ActionBehavior>getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.REAR);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    public static int horseBuck(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            horse.<ActionBehavior>getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BUCK);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    public static int horseLay(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            var behavior = horse.<LayingBehavior>getBehavior(LayingBehavior.class);
            // enabled is computed once and reused in the reply, so the message reports the new
            // state. For example, a horse that is already laying gives enabled false, and the
            // reply says disabled.
            boolean enabled = !behavior.isVisuallyLayingDown();
            behavior.setVisualLayingDown(enabled);
            src.m_288197_(() -> Component.m_237113_("You have toggled laying down to " + (enabled ? "enabled" : "disabled") + ", run the command again to enable/disable"), false);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    public static int horseSad(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            // Reads RRP_SAD and writes back its negation in one statement. Unlike lay and sleep,
            // the reply does not name the resulting state.
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RRP_SAD, !horse.m_20088_().m_135370_(SWEMHorseEntityBase.RRP_SAD));
            src.m_288197_(() -> Component.m_237113_("You have toggled sad mode, run the command again to enable/disable"), false);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    public static int horseSleep(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            var behavior = horse.<SleepingBehavior>getBehavior(SleepingBehavior.class);
            // Same flip-then-report pattern as horseLay: a horse not currently sleeping gives
            // enabled true and the reply says enabled.
            boolean enabled = !behavior.isVisuallySleeping();
            behavior.setVisualSleeping(enabled);
            src.m_288197_(() -> Component.m_237113_("You have toggled sleep mode " + (enabled ? "enabled" : "disabled") + ", run the command again to enable/disable"), false);
            return 1;
        }
        src.m_81352_(Component.m_237113_("You need to be on a SWEM horse to execute this command."));
        return 0;
    }

    /**
     * The mount check comes before the permission check, so a player who is not riding gets the
     * mount error even without CAN_FILM.
     */
    public static int setHorseWild(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {

            if (!Keys.hasPermission(src, PermissionNodes.CAN_FILM)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }

            // m_30637_ is called with the executing player only when m_30614_ is false; otherwise
            // nothing changes at this step.
            if (!horse.m_30614_()) {
                horse.m_30637_(player);
            }

            // All four tack render flags are set to false rather than toggled, so running the
            // command again leaves them hidden.
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_GIRTH_STRAP, false);
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_BLANKET, false);
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_SADDLE, false);
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_BRIDLE, false);

            // Affinity ends at its maximum level with zero xp and speed ends at level 0 with zero
            // xp. Gallop gets a 20-second maximum and its cooldown reset; compare maxGallop, which
            // sets 60 seconds.
            horse.progressionManager.getAffinityLeveling().setXp(0);
            horse.progressionManager.getAffinityLeveling().setLevel(horse.progressionManager.getAffinityLeveling().getMaxLevel());
            horse.resetGallopCooldown();
            horse.setMaxGallopSeconds(20);
            horse.progressionManager.getSpeedLeveling().setXp(0);
            horse.progressionManager.getSpeedLeveling().setLevel(0);

            // Gray western tack is inserted into slots 0, 1, 2 and 5 with simulate false. The
            // leftover stack that insertItem returns is discarded, and the whole block is skipped
            // when the horse exposes no ITEM_HANDLER capability.
            horse.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                handler.insertItem(0, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(DyeColor.GRAY.m_41060_()).get()), false);
                handler.insertItem(1, new ItemStack(ItemSetup.WESTERN_BLANKETS.get(DyeColor.GRAY.m_41060_()).get()), false);
                handler.insertItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(DyeColor.GRAY.m_41060_()).get()), false);
                handler.insertItem(5, new ItemStack(ItemSetup.WESTERN_GIRTH_STRAPS.get(DyeColor.GRAY.m_41060_()).get()), false);
            });

            src.m_288197_(() -> Component.m_237113_("Wild mode activated."), false);

            // The message is built by concatenation with no logger arguments, so the braces around
            // the coordinates print as literal text.
            ModRef.LOGGER.info("Wild mode activated for " + horse.m_7755_().m_214077_() + " at: {X=" + horse.m_20185_() + ",Y=" + horse.m_20186_() + ",Z=" + horse.m_20189_() + "} by " + player.m_7755_().m_214077_());
            return 1;
        }
        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Uses the same mount-then-permission order as setHorseWild. It sets the maximum gallop to 60
     * seconds before resetting the cooldown and leaves progression and tack untouched, even though
     * the reply mentions only the cooldown.
     */
    public static int maxGallop(CommandSourceStack src, ServerPlayer player) {
        Entity vehicle = player.m_20202_();

        if (vehicle instanceof SWEMHorseEntityBase horse) {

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
