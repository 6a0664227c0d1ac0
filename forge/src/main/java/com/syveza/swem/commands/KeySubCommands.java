/*
 * Builds the "key" command subtree and runs its three actions: listing the caller's own keys, and
 * granting or removing a key on a named player. Each action follows the same steps. It fetches the
 * player's IKeyHolder through CapabilitySetup.KEY_HOLDER and throws NOT_KEY_HOLDER if that
 * capability is absent. It then calls the holder and turns its boolean answer into feedback plus a
 * result of 1 or 0. Keys.fromId resolves the key argument before assignKey or revokeKey runs.
 */
package com.syveza.swem.commands;

import com.syveza.swem.keys.IKeyHolder;
import com.syveza.swem.keys.Key;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.CapabilitySetup;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.LazyOptional;

public class KeySubCommands {

  /**
   * Thrown as a CommandSyntaxException when a player lacks the key-holder capability. The message
   * concatenates the player object's string form, not its display name.
   */
  private static final DynamicCommandExceptionType NOT_KEY_HOLDER = new DynamicCommandExceptionType(
      player -> new LiteralMessage(player + " is not a key holder.")
  );


  /**
   * Only assign and revoke carry a requires predicate, which hides and blocks those branches for
   * any source failing m_6761_(4); list has none and acts on the calling player. The Keys.getNames
   * suggestions are hints only, so any parsed resource location is handed to Keys.fromId.
   */
  public static LiteralArgumentBuilder<CommandSourceStack> build() {
    return Commands
        .m_82127_("key")
        .then(Commands
            .m_82127_("list")
            .executes(ctx -> listKeys(ctx.getSource(), ctx.getSource().m_81375_())))
        .then(Commands
            .m_82127_("assign")
            .requires(src -> src.m_6761_(4))
            .then(Commands
                .m_82129_("player", EntityArgument.m_91466_())
                .then(Commands
                    .m_82129_("key", ResourceLocationArgument.m_106984_())
                    .suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(Keys.getNames(), builder))
                    .executes(ctx -> assignKey(ctx.getSource(), EntityArgument.m_91474_(ctx, "player"),
                        Keys.fromId(ResourceLocationArgument.m_107011_(ctx, "key")))))))
        .then(Commands
            .m_82127_("revoke")
            .requires(src -> src.m_6761_(4))
            .then(Commands
                .m_82129_("player", EntityArgument.m_91466_())
                .then(Commands
                    .m_82129_("key", ResourceLocationArgument.m_106984_())
                    .suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(Keys.getNames(), builder))
                    .executes(ctx -> revokeKey(ctx.getSource(), EntityArgument.m_91474_(ctx, "player"),
                        Keys.fromId(ResourceLocationArgument.m_107011_(ctx, "key"))))
                )));
  }

  /**
   * Returns 1 when addKey reports true. A false result is reported as the player already having
   * the key and returns 0, so Brigadier counts no success.
   */
  public static int assignKey(CommandSourceStack src, ServerPlayer player, Key key) throws CommandSyntaxException {
    LazyOptional<IKeyHolder> keyCap = player.getCapability(CapabilitySetup.KEY_HOLDER);

    IKeyHolder holder = keyCap
        .orElseThrow(() -> NOT_KEY_HOLDER.create(player));

    if (holder.addKey(key)) {
      src.m_288197_(() -> Component.m_237113_("Successfully added key to " + player.m_5446_().getString()), true);
      return Command.SINGLE_SUCCESS;
    } else {
      src.m_81352_(Component.m_237113_(player.m_5446_().getString() + " already has this key."));
      return 0;
    }
  }

  /**
   * Mirrors assignKey: a false result from removeKey is reported as the player not holding the key
   * and yields 0.
   */
  public static int revokeKey(CommandSourceStack src, ServerPlayer player, Key key) throws CommandSyntaxException {
    LazyOptional<IKeyHolder> keyCap = player.getCapability(CapabilitySetup.KEY_HOLDER);

    IKeyHolder holder = keyCap
        .orElseThrow(() -> NOT_KEY_HOLDER.create(player));

    if (holder.removeKey(key)) {
      src.m_288197_(() -> Component.m_237113_("Successfully revoked key from " + player.m_5446_().getString()), true);
      return Command.SINGLE_SUCCESS;
    } else {
      src.m_81352_(Component.m_237113_(player.m_5446_().getString() + " does not have this key."));
      return 0;
    }
  }

  /**
   * Prints holder.getKeys() through string concatenation, so the text is whatever that value's
   * toString gives. Once a holder is found, this returns 1 even if it holds no keys.
   */
  public static int listKeys(CommandSourceStack src, ServerPlayer player) throws CommandSyntaxException {
    LazyOptional<IKeyHolder> keyCap = player.getCapability(CapabilitySetup.KEY_HOLDER);

    IKeyHolder holder = keyCap
        .orElseThrow(() -> NOT_KEY_HOLDER.create(player));

    src.m_288197_(() -> Component.m_237113_("You have the following keys: " + holder.getKeys()), false);
    return Command.SINGLE_SUCCESS;
  }
}
