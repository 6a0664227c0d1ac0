/*
 * Builds the "breeding" command tree, which lets a permitted player edit the breeding state of a
 * horse: its gender, fertility, pregnancy, cooldown and offspring count. Each literal is guarded
 * by a CAN_BREED permission check and sends the command to one handler. The handler finds the
 * horse, changes its BreedingBehavior and reports back. Handlers return 1 when they change
 * something and 0 after sending a failure message. Except for the fertility handler, each
 * successful change is also written to the server log with the player name, horse name and UUID.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.util.HorseUtil;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HorseGenderSubCommands {
    private static final Logger LOGGER = LogManager.getLogger();


    /**
     * getPlayerOrException throws when the command is not run by a player, so such sources fail
     * before any handler runs. The "reset" node checks the permission itself and again on each of
     * its "cooldown" and "pregnancy" children. "offspring_count" needs an integer argument of at
     * least 0.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal("breeding")
                .then(Commands.literal("fertile")
                        .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> makeHorseFertile(ctx.getSource(), ctx.getSource().getPlayerOrException(), true)))
                .then(Commands.literal("infertile")
                        .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> makeHorseFertile(ctx.getSource(), ctx.getSource().getPlayerOrException(), false)))
                .then(Commands.literal("reset")
                        .requires(ctx -> Keys.hasPermission(ctx, PermissionNodes.CAN_BREED))
                        .then(Commands.literal("cooldown")
                                .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                                .executes(ctx -> resetCooldown(ctx.getSource(), ctx.getSource().getPlayerOrException()))
                        )
                        .then(Commands.literal("pregnancy")
                                .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                                .executes(ctx -> resetPregnancy(ctx.getSource(), ctx.getSource().getPlayerOrException()))
                        )
                )
                .then(Commands.literal("advance")
                        .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> advancePregnancy(ctx.getSource(), ctx.getSource().getPlayerOrException()))
                )
                .then(Commands.literal("change")
                        .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                        .executes(ctx -> changeHorseGender(ctx.getSource(), ctx.getSource().getPlayerOrException()))
                )
                .then(Commands.literal("offspring_count")
                        .requires(src -> SWEMCommand.hasPermission(src, PermissionNodes.CAN_BREED))
                        .then(Commands.argument("count", IntegerArgumentType.integer(0))
                                .executes(ctx -> setOffsprings(ctx.getSource(), ctx.getSource().getPlayerOrException(), IntegerArgumentType.getInteger(ctx, "count")))
                        )
                );
    }

    private static int changeHorseGender(CommandSourceStack src, ServerPlayer player) {
        // Unlike the other handlers, this one finds the horse through HorseUtil with the flag true
        // rather than from the player's vehicle. A null result means no horse was found and
        // nothing changes.
        var horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be riding a horse to change its gender."));
            return 0;
        }
        // The old value is kept so the log and message can name the new gender: a mare (wasFemale
        // true) becomes male.
        boolean wasFemale = horse.getBreeding().isFemale();
        horse.getBreeding().setFemale(!wasFemale);

        LOGGER.info("Player {} changed the gender of horse {} ({}) to {}", player.getName().getString(), horse.getDisplayName().getString(), horse.getUUID().toString(), wasFemale ? "male" : "female");
        src.sendSuccess(() -> Component.literal("Gender of horse " + horse.getDisplayName().getString() +" was changed to " + (wasFemale ? "male" : "female")), false);

        return 1;
    }

    private static int advancePregnancy(CommandSourceStack source, ServerPlayer player) {
        // The horse must be the entity the player is riding, tested by type on the vehicle. Any
        // other vehicle, or none, gives the horse-riding failure.
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            BreedingBehavior breeding = horse.getBreeding();
            // Only a pregnant horse is advanced. Otherwise the handler fails without touching the
            // breeding state.
            if (breeding.isPregnant()) {
                breeding.advancePregnancy();
                LOGGER.info("Player {} advanced pregnancy for horse {} ({})", player.getName().getString(), horse.getDisplayName().getString(), horse.getUUID().toString());
                source.sendSuccess(() -> Component.literal("Pregnancy was advanced for " + horse.getDisplayName().getString()), false);
                return 1;
            }
            source.sendFailure(Component.literal("You must be riding a pregnant mare to advance its pregnancy."));
            return 0;
        }

        source.sendFailure(Component.literal("You must be riding a horse to advance its pregnancy."));
        return 0;
    }

    private static int resetPregnancy(CommandSourceStack source, ServerPlayer player) {
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            BreedingBehavior breeding = horse.getBreeding();
            // As with advancing, a horse that is not pregnant is left unchanged and the command
            // fails.
            if (breeding.isPregnant()) {
                breeding.resetPregnancy();
                LOGGER.info("Player {} reset pregnancy for horse {} ({})", player.getName().getString(), horse.getDisplayName().getString(), horse.getUUID().toString());
                source.sendSuccess(() -> Component.literal("Pregnancy was reset for " + horse.getDisplayName().getString()), false);
                return 1;
            }
            source.sendFailure(Component.literal("You must be riding a mare to reset its pregnancy."));
            return 0;
        }

        source.sendFailure(Component.literal("You must be riding a horse to reset its pregnancy."));
        return 0;
    }

    private static int setOffsprings(CommandSourceStack source, ServerPlayer player, int count) {
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            BreedingBehavior breeding = horse.getBreeding();

                // No state check is made here. Any count of 0 or more from the argument overwrites
                // the stored value, so count 3 stores 3.
                breeding.setOffspringCount(count);
                LOGGER.info("Player {} set offspring count for horse {} ({}) to {}", player.getName().getString(), horse.getDisplayName().getString(), horse.getUUID().toString(), count);
                source.sendSuccess(() -> Component.literal(horse.getDisplayName().getString() + " now has " + count + " recorded offspring."), false);
                return 1;
        }

        source.sendFailure(Component.literal("You must be riding a horse to set its offspring count."));
        return 0;
    }

    private static int resetCooldown(CommandSourceStack source, ServerPlayer player) {
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            BreedingBehavior breeding = horse.getBreeding();
            // Runs whether or not a cooldown is active, so it reports success for any ridden
            // horse.
            breeding.resetBreedCooldown();
            LOGGER.info("Player {} reset breeding cooldown for horse {} ({})", player.getName().getString(), horse.getDisplayName().getString(), horse.getUUID().toString());
            source.sendSuccess(() -> Component.literal("Reset breeding cooldown for " + horse.getDisplayName().getString()), false);
            return 1;
        }

        source.sendFailure(Component.literal("You must be riding a horse to reset its breeding cooldown."));
        return 0;
    }

    /**
     * Both the "fertile" and "infertile" literals come here and differ only in the fertile
     * argument.
     */
    private static int makeHorseFertile(CommandSourceStack stack, ServerPlayer player, boolean fertile) {
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            BreedingBehavior breeding = horse.getBreeding();
            // A request for the state the horse is already in is rejected. Fertility and
            // infertility are read through separate queries.
            if (fertile && breeding.isFertile()) {
                stack.sendFailure(Component.literal("This horse is already fertile."));
                return 0;
            } else if (!fertile && breeding.isInfertile()) {
                stack.sendFailure(Component.literal("This horse is already infertile."));
                return 0;
            }

            // The requested flag is inverted into the infertile setting, so fertile true calls
            // setInfertile(false). No log line is written for this change.
            breeding.setInfertile(!fertile);
            stack.sendSuccess(() -> Component.literal("You made " + horse.getDisplayName().getString() + " " + (fertile ? "Fertile" : "Infertile")), false);
            return 1;
        }

        stack.sendFailure(Component.literal("You must be riding a horse to geld it."));
        return 0;
    }
}
