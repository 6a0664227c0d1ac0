/*
 * Builds the /swem rrp command subtree and runs each executor against the horse that
 * HorseUtil.getRidingOrFilmingHorse finds for the calling player, with filming lookup turned on.
 * The action and toggle executors (kick, bite, stomp, rear, buck, eat, lay, sad, sleep) only need
 * that horse. Anim goes through SWEMCommand.canCommandHorse, while wild and maxgallop check
 * PermissionNodes.CAN_FILM themselves after the horse lookup. Every executor returns 1 when it
 * acts and 0 after sending a failure message, and Brigadier reports that as the command result.
 * Changes are made through the horse's behaviors, its synced entity data, its progression manager
 * or its item-handler capability.
 */
package com.syveza.swem.commands;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.HorseAnimations;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.LayingBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.RRPAnimBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.SleepingBehavior;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.util.HorseUtil;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Holds only static builder and executor methods, so no state is carried between command runs.
 */
public class RRPSubCommands {
    /**
     * Every branch gets the caller with getPlayerOrException, which throws a command syntax error
     * when the source is not a player, so console or command-block runs fail before any executor
     * body runs. Only anim takes an argument; the other branches are bare literals.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal("rrp")
                .then(Commands.literal("anim")
                        .then(Commands.argument("animation", StringArgumentType.word())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(HorseAnimations.Keys.getKeys(), builder))
                                .executes(ctx -> setRRPAnim(ctx.getSource(), ctx.getSource().getPlayerOrException(), StringArgumentType.getString(ctx, "animation")))
                        )
                )
                .then(Commands.literal("kick") // /swem rrp kick -> if horse rider, make horse kick.
                        .executes(ctx -> RRPSubCommands.horseKick(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("bite") // /swem rrp bite -> if horse rider, make horse bite.
                        .executes(ctx -> RRPSubCommands.horseBite(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("stomp") // /swem rrp stomp -> if horse rider, make horse stomp.
                        .executes(ctx -> RRPSubCommands.horseStomp(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("eat") // /swem rrp eat -> if horse rider, toggle horse eating.
                        .executes(ctx -> RRPSubCommands.horseEat(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("rear") // /swem rrp rear -> if horse rider, make horse rear.
                        .executes(ctx -> RRPSubCommands.horseRear(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("buck") // /swem rrp buck -> if horse rider, make horse buck.
                        .executes(ctx -> RRPSubCommands.horseBuck(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(
                        Commands.literal("lay") // /swem rrp lay -> if horse rider, toggle horse laying down.
                                .executes(ctx -> RRPSubCommands.horseLay(ctx.getSource(), ctx.getSource().getPlayerOrException())
                                )
                )
                .then(Commands.literal("sad") // /swem rrp sad -> if horse rider, toggle horse sad mode.
                        .executes(ctx -> RRPSubCommands.horseSad(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("sleep") // /swem rrp sleep -> if horse rider, toggle horse sleeping.
                        .executes(ctx -> RRPSubCommands.horseSleep(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("maxgallop") // /swem rrp maxgallop -> with film permission, set max gallop to 60 seconds and reset the cooldown.
                        .executes(ctx -> RRPSubCommands.maxGallop(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("wild") // /swem rrp wild -> with film permission and on a horse, make the horse wild.
                        .executes(ctx -> RRPSubCommands.setHorseWild(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                );
    }

    /**
     * Goes through canCommandHorse with targetFilming true, so it needs both a horse and CAN_FILM;
     * if either is missing, that helper sends its failure message and orElse yields 0. The
     * suggestions list HorseAnimations.Keys, but StringArgumentType.word() accepts any single
     * unquoted word, and the string is passed to RRPAnimBehavior.setAnimation exactly as typed.
     */
    public static int setRRPAnim(CommandSourceStack src, Player player, String anim) {
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_FILM, true).map(horse -> {
            horse.getBehavior(RRPAnimBehavior.class).setAnimation(anim);
            return 1;
        }).orElse(0);
    }

    /**
     * Kick, bite, stomp, rear and buck all follow this shape: look up the horse, return 0 with a
     * failure message if there is none, otherwise pass the matching ActionBehavior.Action to
     * startAction and return 1. None of them checks a permission or sends a success reply. What
     * happens if an action is already running is decided inside ActionBehavior.
     */
    public static int horseKick(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.KICK);
        return 1;
    }

    public static int horseBite(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BITE);
        return 1;
    }

    public static int horseStomp(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.STOMP);
        return 1;
    }

    /**
     * Toggles by reading isVisuallyEating first. If the horse is eating, eating stops; otherwise
     * it starts at the horse's current position, so eating is anchored wherever the horse stands
     * when the command runs. The reply does not say which way the toggle went.
     */
    public static int horseEat(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        EatingBehavior behavior = horse.getBehavior(EatingBehavior.class);
        if (behavior.isVisuallyEating()) {
            behavior.stopVisualEating();
        } else {
            behavior.startVisualEatingAt(horse.position());
        }
        src.sendSuccess(() -> Component.literal("You have toggled eating, run the command again to enable/disable"), false);
        return 1;
    }

    public static int horseRear(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.REAR);
        return 1;
    }

    public static int horseBuck(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BUCK);
        return 1;
    }

    /**
     * The new state is computed once as the negation of isVisuallyLayingDown and reused in the
     * reply; that local must stay effectively final so the sendSuccess lambda can capture it.
     * Example: a standing horse gives isVisuallyLayingDown false, so enabled is true and the reply
     * says enabled.
     */
    public static int horseLay(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        LayingBehavior behavior = horse.getBehavior(LayingBehavior.class);
        boolean enabled = !behavior.isVisuallyLayingDown();
        behavior.setVisualLayingDown(enabled);
        src.sendSuccess(() -> Component.literal("You have toggled laying down to " + (enabled ? "enabled" : "disabled")+ ", run the command again to enable/disable"), false);
        return 1;
    }

    /**
     * Sad mode has no behavior object; it is the RRP_SAD synced data value, read and written back
     * inverted, so two runs restore the original value.
     */
    public static int horseSad(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        horse.getEntityData().set(AbstractSwemHorse.RRP_SAD, !horse.getEntityData().get(AbstractSwemHorse.RRP_SAD));
        src.sendSuccess(() -> Component.literal("You have toggled sad mode, run the command again to enable/disable"), false);
        return 1;
    }

    /**
     * Uses the same toggle-and-report shape as horseLay, applied to SleepingBehavior's visual
     * sleeping flag.
     */
    public static int horseSleep(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You need to be on a SWEM horse to execute this command."));
            return 0;
        }
        SleepingBehavior sleepingBehavior = horse.getBehavior(SleepingBehavior.class);
        boolean enabled = !sleepingBehavior.isVisuallySleeping();
        sleepingBehavior.setVisualSleeping(enabled);
        src.sendSuccess(() -> Component.literal("You have toggled sleep mode " + (enabled ? "enabled" : "disabled")+ ", run the command again to enable/disable"), false);
        return 1;
    }

    /**
     * The horse lookup runs before the CAN_FILM check, so a caller who is not on a horse gets the
     * horse message even without the permission. On success the steps run in order: tame the horse
     * to the caller if it is untamed, hide all four tack render flags, set affinity to its max
     * level with 0 xp, reset the gallop cooldown and cap gallop at 20 seconds, drop speed to level
     * 0 with 0 xp, then insert gray western tack.
     */
    public static int setHorseWild(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return 0;
        }
        if (! Keys.hasPermission(src, PermissionNodes.CAN_FILM)) {
            src.sendFailure(Component.literal("You do not have permission to do that."));
            return 0;
        }

        if (! horse.isTamed()) {
            horse.tameWithName(player);
        }

        // Hide all equipment.
        horse.getEntityData().set(AbstractSwemHorse.RENDER_GIRTH_STRAP, false);
        horse.getEntityData().set(AbstractSwemHorse.RENDER_BLANKET, false);
        horse.getEntityData().set(AbstractSwemHorse.RENDER_SADDLE, false);
        horse.getEntityData().set(AbstractSwemHorse.RENDER_BRIDLE, false);

        // Max out affinity level.
        horse.progressionManager.getAffinityLeveling().setXp(0);
        horse.progressionManager.getAffinityLeveling().setLevel(horse.progressionManager.getAffinityLeveling().getMaxLevel());

        // Reset gallop cooldown.
        horse.resetGallopCooldown();
        // The cap here is 20 seconds, against 60 in maxGallop, and it is written after the
        // cooldown reset rather than before.
        horse.setMaxGallopSeconds(20);

        // Reset speed level.
        horse.progressionManager.getSpeedLeveling().setXp(0);
        horse.progressionManager.getSpeedLeveling().setLevel(0);

        // The inserts below place the bridle in slot 0, the blanket in 1, the saddle in 2 and the
        // girth strap in 5. The render flags above stay false, so the tack is held but hidden.
        IItemHandler inventory = horse.getCapability(Capabilities.ItemHandler.ENTITY);

        // Give the horse a gray western tack set.
        inventory.insertItem(0, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(DyeColor.GRAY.getId()).get()), false);
        // Each registry list is indexed by DyeColor.GRAY.getId(), so the lists must follow
        // DyeColor id order. insertItem with simulate false commits the insert and returns
        // whatever did not fit. That remainder is not used, so a slot that refuses the stack keeps
        // its current item.
        inventory.insertItem(1, new ItemStack(ItemSetup.WESTERN_BLANKETS.get(DyeColor.GRAY.getId()).get()), false);
        inventory.insertItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(DyeColor.GRAY.getId()).get()), false);
        inventory.insertItem(5, new ItemStack(ItemSetup.WESTERN_GIRTH_STRAPS.get(DyeColor.GRAY.getId()).get()), false);

        src.sendSuccess(() -> Component.literal("Wild mode activated."), false);
        // Records the horse's name, its exact double coordinates and the caller's name in the
        // server log.
        ModRef.LOGGER.info("Wild mode activated for " + horse.getName().getString() + " at: {X=" + horse.getX() + ",Y=" + horse.getY() + ",Z=" + horse.getZ() + "} by " + player.getName().getString());
        return 1;
    }

    /**
     * Follows the same horse-then-permission order as setHorseWild. It raises the max gallop to 60
     * seconds before resetting the cooldown and leaves speed, affinity and tack untouched.
     */
    public static int maxGallop(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return 0;
        }

        if (! Keys.hasPermission(src, PermissionNodes.CAN_FILM)) {
            src.sendFailure(Component.literal("You do not have permission to do that."));
            return 0;
        }

        horse.setMaxGallopSeconds(60);
        horse.resetGallopCooldown();
        src.sendSuccess(() -> Component.literal("Your horse's gallop cooldown has been reset."), false);
        return 1;
    }

}
