package com.syveza.swem.commands;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.util.HorseUtil;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

/**
 * The base class for the SWEM command.
 * Forwards to all the respective subcommands like /swem summon, /swem horse, etc.
 */
public class SWEMCommand {

    /**
     * Root /swem node. Each subcommand class builds its own literal branch under it.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.literal("swem")
                .then(Commands.literal("wiki") // /swem wiki -> Clickable link to the SWEM wiki
                        .executes(ctx -> {
                            // Only the bracketed part carries the green style, the hover text and
                            // the link; the leading text stays plain.
                            ctx.getSource().sendSystemMessage(Component.literal("Check out the ")
                                    .append(Component.literal("[SWEM Wiki]")
                                            .withStyle(ChatFormatting.GREEN)
                                            .withStyle(Style.EMPTY.withHoverEvent(
                                                    new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                                            Component.literal("View SWEM Wiki"))
                                                    )
                                                    .withClickEvent(
                                                            new ClickEvent(ClickEvent.Action.OPEN_URL, "https://wiki.example/books/horse-mod")
                                                    )
                                            )
                                    )
                            );
                            return 1;
                        })
                )
                .then(
                        SummonSubCommands.build()
                )
                .then(
                        HorseSubCommands.build()
                )
                .then(
                        RenderSubCommands.build()
                )
                .then(
                        RRPSubCommands.build()
                )
                .then(
                        KeySubCommands.build()
                )
                .then(
                        SetSubCommands.build()
                );
    }

    /**
     * Helper method to get the horse that a player is riding, if the source has the given permission.
     * Sends a failure message otherwise.
     * @param src The command source.
     * @param player The player.
     * @param permission The permission to check.
     * @return The horse, or empty if there is no horse or the permission is missing.
     */
    public static Optional<AbstractSwemHorse> canCommandHorse(CommandSourceStack src, Player player, PermissionNode<?> permission) {
        // Defaults targetFilming to false.
        return SWEMCommand.canCommandHorse(src, player, permission, false);
    }

    /**
     * Checks run in order, horse first, then permission. Each failure sends its own message, so an
     * empty Optional means the source has already been told why, and callers should not message
     * again.
     */
    public static Optional<AbstractSwemHorse> canCommandHorse(CommandSourceStack src, Player player, PermissionNode<?> permission, boolean targetFilming) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, targetFilming);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return Optional.empty();
        }
        if (! Keys.hasPermission(src, permission)) {
            src.sendFailure(Component.literal("You do not have permission to do that."));
            return Optional.empty();
        }
        return Optional.of(horse);
    }

    /**
     * getPlayerOrException throws for a non-player source such as the console. That checked
     * exception is rethrown unchecked, so this is only for player sources.
     */
    public static boolean hasPermission(CommandSourceStack commandSource, PermissionNode<Boolean> node) {
        try {
            return PermissionAPI.getPermission(commandSource.getPlayerOrException(), node);
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }
}
