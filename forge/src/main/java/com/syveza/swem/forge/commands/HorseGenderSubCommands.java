/*
 * Builds the "breeding" command branch that lets a permitted player change the breeding state of
 * the horse they are riding. Each subcommand reads the player from the command source and checks
 * that their vehicle is a SWEMHorseEntityBase. It then acts on that horse's BreedingBehavior and
 * reports back. A handler returns 1 when it changes the horse and 0 after sending an error
 * message. Most handlers also write a server log line naming the player, the horse and its UUID.
 */
package com.syveza.swem.forge.commands;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.util.PermissionNodes;
import com.syveza.swem.commands.SWEMCommand;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HorseGenderSubCommands {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Returns only the literal subtree. The caller has to attach it under a parent command for it
     * to be reachable.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.m_82127_("breeding")
                .then(Commands.m_82127_("fertile")
                        .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> makeHorseFertile(ctx.getSource(), ctx.getSource().m_81375_(), true))
                )
                .then(Commands.m_82127_("infertile")
                        .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> makeHorseFertile(ctx.getSource(), ctx.getSource().m_81375_(), false))
                )
                .then(Commands.m_82127_("reset")
                        .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_BREED))
                        .then(Commands.m_82127_("cooldown")
                                .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                                .executes(ctx -> resetCooldown(ctx.getSource(), ctx.getSource().m_81375_()))
                        )
                        .then(Commands.m_82127_("pregnancy")
                                .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                                .executes(ctx -> resetPregnancy(ctx.getSource(), ctx.getSource().m_81375_()))
                        )
                )
                .then(Commands.m_82127_("advance")
                        .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> advancePregnancy(ctx.getSource(), ctx.getSource().m_81375_()))
                )
                .then(Commands.m_82127_("change")
                        .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> changeHorseGender(ctx.getSource(), ctx.getSource().m_81375_()))
                )
                .then(Commands.m_82127_("offspring_count")
                        .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                        .then(Commands.m_82129_("count", IntegerArgumentType.integer(0))
                                .executes(ctx -> setOffsprings(ctx.getSource(), ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "count")))
                        )
                );
    }

    /**
     * Toggles the stored sex instead of setting a given value, so running it twice returns the
     * horse to its first state.
     */
    private static int changeHorseGender(CommandSourceStack source, ServerPlayer player) {
        // The vehicle is null when the player rides nothing, and the instanceof test then fails
        // and falls through to the error message.
        Entity e = player.m_20202_();
        if (e instanceof SWEMHorseEntityBase horse) {
            boolean wasFemale = horse.getBreeding().isFemale();
            horse.getBreeding().setFemale(!wasFemale);
            // The new sex is the opposite of wasFemale, so a horse that was female is reported as
            // "male", and the other way round.
            LOGGER.info("Player {} changed the gender of horse {} ({}) to {}", player.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString(), wasFemale ? "male" : "female");
            source.m_288197_(() -> Component.m_237113_("Gender of horse " + horse.m_5446_().getString() + " was changed to " + (wasFemale ? "male" : "female")), false);
            // Brigadier treats this return value as the command's success count.
            return 1;
        }

        source.m_81352_(Component.m_237113_("You must be riding a horse to change its gender."));
        return 0;
    }

    private static int advancePregnancy(CommandSourceStack source, ServerPlayer player) {
        Entity e = player.m_20202_();
        if (e instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();
            // Advancing is refused unless a pregnancy is already in progress; a horse that is not
            // pregnant gets the "pregnant mare" error instead.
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

    private static int resetPregnancy(CommandSourceStack source, ServerPlayer player) {
        Entity e = player.m_20202_();
        if (e instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();
            // The reset also requires an active pregnancy, although the error text only asks for a
            // mare.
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
     * Overwrites the recorded offspring count without checking gender or pregnancy.
     */
    private static int setOffsprings(CommandSourceStack source, ServerPlayer player, int count) {
        Entity e = player.m_20202_();
        if (e instanceof SWEMHorseEntityBase horse) {
            // The value replaces the stored count outright. For example, "offspring_count 0"
            // clears the record regardless of earlier births.
            horse.getBreeding().setOffspringCount(count);
            LOGGER.info("Player {} set offspring count for horse {} ({}) to {}", player.m_7755_().getString(), horse.m_5446_().getString(), horse.m_20148_().toString(), count);
            source.m_288197_(() -> Component.m_237113_(horse.m_5446_().getString() + " now has " + count + " recorded offspring."), false);
            return 1;
        }

        source.m_81352_(Component.m_237113_("You must be riding a horse to set its offspring count."));
        return 0;
    }

    /**
     * Unlike the pregnancy commands, the cooldown reset has no precondition beyond riding a horse.
     */
    private static int resetCooldown(CommandSourceStack source, ServerPlayer player) {
        Entity e = player.m_20202_();
        if (e instanceof SWEMHorseEntityBase horse) {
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
     * Unlike the other handlers, this one writes no log line when it succeeds.
     */
    private static int makeHorseFertile(CommandSourceStack stack, ServerPlayer player, boolean fertile) {
        Entity e = player.m_20202_();
        if (e instanceof SWEMHorseEntityBase horse) {
            BreedingBehavior breeding = horse.getBreeding();

            // Fertility is read through isFertile and isInfertile as two separate queries, and
            // each direction checks the one matching its target, so a horse already in the
            // requested state is left untouched.
            if (fertile && breeding.isFertile()) {
                stack.m_81352_(Component.m_237113_("This horse is already fertile."));
                return 0;
            }

            if (!fertile && breeding.isInfertile()) {
                stack.m_81352_(Component.m_237113_("This horse is already infertile."));
                return 0;
            }

            // The flag is stored inverted: making a horse fertile (fertile = true) calls
            // setInfertile(false).
            breeding.setInfertile(!fertile);
            stack.m_288197_(() -> Component.m_237113_("You made " + horse.m_5446_().getString() + " " + (fertile ? "Fertile" : "Infertile")), false);

            return 1;
        }

        // The same error text is used for both directions, including when the player asked to make
        // the horse fertile.
        stack.m_81352_(Component.m_237113_("You must be riding a horse to geld it."));
        return 0;
    }
}
