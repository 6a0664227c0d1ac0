/*
 * Builds the /swem render subtree, whose executors flip the RENDER_SADDLE, RENDER_BRIDLE,
 * RENDER_BLANKET and RENDER_GIRTH_STRAP synced-data flags on the horse found by
 * HorseUtil.getRidingOrFilmingHorse, with filming lookup turned on. Each single-part toggle reads
 * its flag, writes the inverse and picks its reply from the old value. The all branch just calls
 * the four toggles in turn. None of these commands checks a permission, and each returns 1 on
 * success or 0 after a failure message.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.util.HorseUtil;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class RenderSubCommands {
    /**
     * All five literals get the player with getPlayerOrException, so a non-player source fails
     * before reaching any toggle.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal("render")
                .then(Commands.literal("all")
                        .executes(ctx -> RenderSubCommands.toggleRenderAll(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("saddle")
                        .executes(ctx -> RenderSubCommands.toogleRenderSaddle(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("bridle")
                        .executes(ctx -> RenderSubCommands.toogleRenderBridle(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("blanket")
                        .executes(ctx -> RenderSubCommands.toogleRenderBlanket(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                )
                .then(Commands.literal("girth_strap")
                        .executes(ctx -> RenderSubCommands.toogleRenderGirthStrap(ctx.getSource(), ctx.getSource().getPlayerOrException())
                        )
                );
    }

    /**
     * Checks for a horse once, so a missing horse gives one failure message instead of four. It
     * then calls each toggle, which looks the horse up again and sends its own reply, so a success
     * produces four messages. Each part flips independently rather than being forced to one state:
     * with the saddle shown and the bridle hidden, the result is saddle hidden and bridle shown.
     * The toggles' return values are ignored.
     */
    public static int toggleRenderAll(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return 0;
        }
        RenderSubCommands.toogleRenderSaddle(src, player);
        RenderSubCommands.toogleRenderBridle(src, player);
        RenderSubCommands.toogleRenderBlanket(src, player);
        RenderSubCommands.toogleRenderGirthStrap(src, player);
        return 1;
    }

    /**
     * The reply is chosen from the value before the flip: true (showing) means the part has just
     * been hidden. This toggle is public; the other three are private and are reached only through
     * the command tree or toggleRenderAll.
     */
    public static int toogleRenderSaddle(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return 0;
        }
        boolean isRendering = horse.getEntityData().get(AbstractSwemHorse.RENDER_SADDLE);
        horse.getEntityData().set(AbstractSwemHorse.RENDER_SADDLE, !isRendering);
        if (isRendering) {
            src.sendSuccess(() -> Component.literal("The saddle has now been hidden."), false);
        } else {
            src.sendSuccess(() -> Component.literal("The saddle is now showing."), false);
        }
        return 1;
    }

    /**
     * Uses the same read, invert and reply pattern as toogleRenderSaddle, applied to
     * RENDER_BRIDLE.
     */
    private static int toogleRenderBridle(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return 0;
        }
        boolean isRendering = horse.getEntityData().get(AbstractSwemHorse.RENDER_BRIDLE);
        horse.getEntityData().set(AbstractSwemHorse.RENDER_BRIDLE, !isRendering);
        if (isRendering) {
            src.sendSuccess(() -> Component.literal("The bridle has now been hidden."), false);
        } else {
            src.sendSuccess(() -> Component.literal("The bridle is now showing."), false);
        }
        return 1;
    }

    /**
     * Uses the same pattern, applied to RENDER_BLANKET.
     */
    private static int toogleRenderBlanket(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return 0;
        }
        boolean isRendering = horse.getEntityData().get(AbstractSwemHorse.RENDER_BLANKET);
        horse.getEntityData().set(AbstractSwemHorse.RENDER_BLANKET, !isRendering);
        if (isRendering) {
            src.sendSuccess(() -> Component.literal("The blanket has now been hidden."), false);
        } else {
            src.sendSuccess(() -> Component.literal("The blanket is now showing."), false);
        }
        return 1;
    }

    /**
     * Uses the same pattern on RENDER_GIRTH_STRAP. It is the last toggle that toggleRenderAll
     * calls, so its reply is the final message of that sequence.
     */
    private static int toogleRenderGirthStrap(CommandSourceStack src, ServerPlayer player) {
        AbstractSwemHorse horse = HorseUtil.getRidingOrFilmingHorse(src.getLevel(), player, true);
        if (horse == null) {
            src.sendFailure(Component.literal("You must be on a SWEM horse."));
            return 0;
        }
        boolean isRendering = horse.getEntityData().get(AbstractSwemHorse.RENDER_GIRTH_STRAP);
        horse.getEntityData().set(AbstractSwemHorse.RENDER_GIRTH_STRAP, !isRendering);
        if (isRendering) {
            src.sendSuccess(() -> Component.literal("The girth strap has now been hidden."), false);
        } else {
            src.sendSuccess(() -> Component.literal("The girth strap is now showing."), false);
        }
        return 1;
    }
}
