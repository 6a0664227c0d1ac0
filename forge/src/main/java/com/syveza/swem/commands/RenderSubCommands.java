/*
 * Builds the "render" subtree, which flips the visibility flags for saddle, bridle, blanket and
 * girth strap on the SWEM horse the player is on. Each single-part handler reads its RENDER_* flag
 * from the horse's m_20088_() store, writes back the negation and reports the new state. The "all"
 * leaf checks for a horse once, then calls the four handlers in turn. No node here checks
 * permissions.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class RenderSubCommands {

  public static LiteralArgumentBuilder<CommandSourceStack> build() {
    return Commands
        .m_82127_("render")
        .then(Commands
            .m_82127_("all")
            .executes(ctx -> toggleRenderAll(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("saddle")
            .executes(ctx -> toogleRenderSaddle(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("bridle")
            .executes(ctx -> toogleRenderBridle(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("blanket")
            .executes(ctx -> toogleRenderBlanket(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("girth_strap")
            .executes(ctx -> toogleRenderGirthStrap(ctx.getSource(), ctx.getSource().m_81375_())));
  }

  /**
   * Flips each flag on its own rather than setting them together, so mixed states stay mixed:
   * saddle shown and bridle hidden become saddle hidden and bridle shown. Each handler repeats the
   * riding check and sends its own line, giving four feedback messages. Their return values are
   * ignored and this method returns 1.
   */
  public static int toggleRenderAll(CommandSourceStack src, ServerPlayer player) {

    Entity target = player.m_20202_();

    if (!(target instanceof SWEMHorseEntityBase)) {
      src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
      return 0;
    }

    toogleRenderSaddle(src, player);
    toogleRenderBridle(src, player);
    toogleRenderBlanket(src, player);
    toogleRenderGirthStrap(src, player);

    return 1;
  }

  /**
   * The feedback is chosen from the old value: a saddle that was rendering is now hidden and the
   * message says so. Returns 0 with an error if the player is not on a SWEM horse.
   */
  public static int toogleRenderSaddle(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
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
   * Same toggle as toogleRenderSaddle, applied to RENDER_BRIDLE.
   */
  private static int toogleRenderBridle(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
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
   * Same toggle as toogleRenderSaddle, applied to RENDER_BLANKET.
   */
  private static int toogleRenderBlanket(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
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
   * Same toggle applied to RENDER_GIRTH_STRAP; setHorseWild in RRPSubCommands also forces this
   * flag to false.
   */
  private static int toogleRenderGirthStrap(CommandSourceStack src, ServerPlayer player) {
    Entity target = player.m_20202_();

    if (target instanceof SWEMHorseEntityBase horse) {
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
