/*
 * Builds a "breeding" command tree whose subcommands act on the horse the executing player is on
 * and change that horse's BreedingBehavior. Brigadier calls each handler with the command source
 * and the player taken from it. The handler checks that a horse is there, and for some subcommands
 * that the horse is in the right state. It then mutates the behaviour and reports back through the
 * source. Handlers return 1 when they changed something and 0 after sending an error message. Most
 * of them also write a log line.
 */
package com.syveza.swem.forge.commands;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.forge.keys.Keys;
import com.syveza.swem.forge.util.HorseUtil;
import com.syveza.swem.forge.util.PermissionNodes;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HorseGenderSubCommands {

    /**
     * Used by the state-changing handlers to log the player's name, the horse's name and the
     * horse's m_20148_ value, so changes can be traced per horse.
     */
    private static final Logger LOGGER = LogManager.getLogger();


    /**
     * Returns the "breeding" node for attachment under a parent command. Every subcommand targets
     * the player from ctx.getSource().m_81375_() and is gated by the CAN_BREED permission node.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        // The "reset" node checks Keys.hasPermission, while its "cooldown" and "pregnancy"
        // children check SWEMCommand.hasPermission, so a source must pass both checks to run those
        // two. The offspring_count argument is declared with integer(0), so negative counts are
        // rejected before setOffsprings runs.
        return Commands.m_82127_("breeding")
                .then(Commands.m_82127_("fertile").requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_BREED)).executes(ctx -> makeHorseFertile(ctx.getSource(), ctx.getSource().m_81375_(), true)))
                .then(Commands.m_82127_("infertile").requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_BREED)).executes(ctx -> makeHorseFertile(ctx.getSource(), ctx.getSource().m_81375_(), false)))
                .then(Commands.m_82127_("reset").requires(ctx -> Keys.hasPermission(ctx, PermissionNodes.CAN_BREED))
                        .then(Commands.m_82127_("cooldown").requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                            .executes(ctx -> resetCooldown(ctx.getSource(), ctx.getSource().m_81375_())))
                        .then(Commands.m_82127_("pregnancy").requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                            .executes(ctx -> resetPregnancy(ctx.getSource(), ctx.getSource().m_81375_()))))
                .then(Commands.m_82127_("advance").requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                    .executes(ctx -> advancePregnancy(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("change").requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                    .executes(ctx -> changeHorseGender(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("offspring_count").requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                        .then(Commands.m_82129_("count", IntegerArgumentType.integer(0))
                            .executes(ctx -> setOffsprings(ctx.getSource(), ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "count")))));
    }

    /**
     * Finds the horse through HorseUtil.getRidingOrFilmingHorse instead of the m_20202_ check the
     * other handlers use. A null result ends the command with 0 and no change.
     */
    private static int changeHorseGender(CommandSourceStack src, ServerPlayer player) {
        SWEMHorseEntityBase horse = HorseUtil.getRidingOrFilmingHorse(src.m_81372_(), player, true);
        if (horse == null) {
            src.m_81352_(Component.m_237113_("You must be riding a horse to change its gender."));
            return 0;
        }

        // The old value is read before flipping so the messages can name the new gender. For
        // example, wasFemale true makes the horse male, and "male" is logged and sent.
        boolean wasFemale = horse.getBreeding().isFemale();
        horse.getBreeding().setFemale(!wasFemale);

        LOGGER.info("Player {} changed the gender of horse {} ({}) to {}", player.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString(), wasFemale ? "male" : "female");
        src.m_288197_(() -> Component.m_237113_("Gender of horse " + horse.m_5446_().getString() + " was changed to " + (wasFemale ? "male" : "female")), false);
        return 1;
    }

    /**
     * Gives two distinct errors: one when the player's m_20202_ entity is not a
     * SWEMHorseEntityBase, and one when it is a horse but not pregnant. Only a pregnant horse has
     * advancePregnancy called.
     */
    private static int advancePregnancy(CommandSourceStack source, ServerPlayer player) {
        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();
            if (breeding.isPregnant()) {
                breeding.advancePregnancy();
                LOGGER.info("Player {} advanced pregnancy for horse {} ({})", player.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString());
                source.m_288197_(() -> Component.m_237113_("Pregnancy was advanced for " + horse.m_5446_().getString()), false);
                return 1;
            }
            source.m_81352_(Component.m_237113_("You must be riding a pregnant mare to advance its pregnancy."));
            return 0;
        }
        source.m_81352_(Component.m_237113_("You must be riding a horse to advance its pregnancy."));
        return 0;
    }

    /**
     * Follows the same checks as advancePregnancy. resetPregnancy is reached only when isPregnant
     * is true, so a horse that is not pregnant returns 0 unchanged.
     */
    private static int resetPregnancy(CommandSourceStack source, ServerPlayer player) {
        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();
            if (breeding.isPregnant()) {
                breeding.resetPregnancy();
                LOGGER.info("Player {} reset pregnancy for horse {} ({})", player.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString());
                source.m_288197_(() -> Component.m_237113_("Pregnancy was reset for " + horse.m_5446_().getString()), false);
                return 1;
            }
            source.m_81352_(Component.m_237113_("You must be riding a mare to reset its pregnancy."));
            return 0;
        }
        source.m_81352_(Component.m_237113_("You must be riding a horse to reset its pregnancy."));
        return 0;
    }

    /**
     * Overwrites the offspring count with no check of the horse's sex or pregnancy. Count 0 is
     * allowed and is passed straight to setOffspringCount.
     */
    private static int setOffsprings(CommandSourceStack source, ServerPlayer player, int count) {
        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();
            breeding.setOffspringCount(count);
            LOGGER.info("Player {} set offspring count for horse {} ({}) to {}", player.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString(), count);
            source.m_288197_(() -> Component.m_237113_(horse.m_5446_().getString() + " now has " + count + " recorded offspring."), false);
            return 1;
        }
        source.m_81352_(Component.m_237113_("You must be riding a horse to set its offspring count."));
        return 0;
    }

    /**
     * Calls resetBreedCooldown for any ridden horse without checking whether a cooldown is
     * running, so it returns 1 whenever a horse is found.
     */
    private static int resetCooldown(CommandSourceStack source, ServerPlayer player) {
        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();
            breeding.resetBreedCooldown();
            LOGGER.info("Player {} reset breeding cooldown for horse {} ({})", player.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString());
            source.m_288197_(() -> Component.m_237113_("Reset breeding cooldown for " + horse.m_5446_().getString()), false);
            return 1;
        }
        source.m_81352_(Component.m_237113_("You must be riding a horse to reset its breeding cooldown."));
        return 0;
    }

    /**
     * The fertile flag picks the direction, and a request for the state the horse is already in
     * returns 0 without changes. Example: "infertile" on a horse whose isInfertile is false skips
     * both guards and reaches setInfertile(true).
     */
    private static int makeHorseFertile(CommandSourceStack stack, ServerPlayer player, boolean fertile) {
        if (player.m_20202_() instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();
            if (fertile && breeding.isFertile()) {
                stack.m_81352_(Component.m_237113_("This horse is already fertile."));
                return 0;
            } else if (!fertile && breeding.isInfertile()) {
                stack.m_81352_(Component.m_237113_("This horse is already infertile."));
                return 0;
            }
            // The behaviour stores infertility, so the flag is inverted: fertile=true calls
            // setInfertile(false).
            breeding.setInfertile(!fertile);
            stack.m_288197_(() -> Component.m_237113_("You made " + horse.m_5446_().getString() + " " + (fertile ? "Fertile" : "Infertile")), false);
            return 1;
        }
        stack.m_81352_(Component.m_237113_("You must be riding a horse to geld it."));
        return 0;
    }

}
