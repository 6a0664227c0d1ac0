/*
 * Defines the render subtree, where each leaf flips one RENDER_* flag on the ridden
 * SWEMHorseEntityBase and reports the result, and the all leaf chains the four single-part
 * toggles. A flag is flipped by reading it with m_20088_().m_135370_ and writing its negation with
 * m_135381_. The reply is chosen from the value read before the write. Only toggleRenderAll and
 * toogleRenderSaddle are public; the other three toggles are reached only through build and
 * toggleRenderAll.
 */
package com.syveza.swem.forge.commands;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class RenderSubCommands {

    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.m_82127_("render")
                .then(Commands.m_82127_("all").executes(ctx -> toggleRenderAll(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("saddle").executes(ctx -> toogleRenderSaddle(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("bridle").executes(ctx -> toogleRenderBridle(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("blanket").executes(ctx -> toogleRenderBlanket(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("girth_strap").executes(ctx -> toogleRenderGirthStrap(ctx.getSource(), ctx.getSource().m_81375_())));
    }

    /**
     * Checks the mount once, then calls the four toggles, and each of those re-reads the mount and
     * sends its own reply, so one run produces four messages. Each part flips independently: a
     * horse showing the saddle but hiding the bridle ends with the saddle hidden and the bridle
     * showing. The return values of the sub-calls are ignored, and 1 is returned.
     */
    public static int toggleRenderAll(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (!(mount instanceof SWEMHorseEntityBase)) {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        } else {
            toogleRenderSaddle(src, player);
            toogleRenderBridle(src, player);
            toogleRenderBlanket(src, player);
            toogleRenderGirthStrap(src, player);
        }
        return 1;
    }

    public static int toogleRenderSaddle(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            // isRendering holds the value from before the flip, so true leads to the hidden
            // message. For example, a saddle that was showing (true) is written as false and the
            // reply says it has been hidden.
            boolean isRendering = horse.m_20088_().m_135370_(SWEMHorseEntityBase.RENDER_SADDLE);
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_SADDLE, !isRendering);
            if (isRendering) {
                src.m_288197_(() -> Component.m_237113_("The saddle has now been hidden."), false);
            } else {
                src.m_288197_(() -> Component.m_237113_("The saddle is now showing."), false);
            }
            return 1;
        }
        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Same read, flip and report sequence as the saddle toggle, applied to RENDER_BRIDLE.
     */
    private static int toogleRenderBridle(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            boolean isRendering = horse.m_20088_().m_135370_(SWEMHorseEntityBase.RENDER_BRIDLE);
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_BRIDLE, !isRendering);
            if (isRendering) {
                src.m_288197_(() -> Component.m_237113_("The bridle has now been hidden."), false);
            } else {
                src.m_288197_(() -> Component.m_237113_("The bridle is now showing."), false);
            }
            return 1;
        }
        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Same sequence applied to RENDER_BLANKET; a blanket that was hidden (false) is written as
     * true and the reply says it is showing.
     */
    private static int toogleRenderBlanket(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            boolean isRendering = horse.m_20088_().m_135370_(SWEMHorseEntityBase.RENDER_BLANKET);
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_BLANKET, !isRendering);
            if (isRendering) {
                src.m_288197_(() -> Component.m_237113_("The blanket has now been hidden."), false);
            } else {
                src.m_288197_(() -> Component.m_237113_("The blanket is now showing."), false);
            }
            return 1;
        }
        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Same sequence applied to RENDER_GIRTH_STRAP, the last of the four parts that toggleRenderAll
     * flips.
     */
    private static int toogleRenderGirthStrap(CommandSourceStack src, ServerPlayer player) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            boolean isRendering = horse.m_20088_().m_135370_(SWEMHorseEntityBase.RENDER_GIRTH_STRAP);
            horse.m_20088_().m_135381_(SWEMHorseEntityBase.RENDER_GIRTH_STRAP, !isRendering);
            if (isRendering) {
                src.m_288197_(() -> Component.m_237113_("The girth strap has now been hidden."), false);
            } else {
                src.m_288197_(() -> Component.m_237113_("The girth strap is now showing."), false);
            }
            return 1;
        }
        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }
}
