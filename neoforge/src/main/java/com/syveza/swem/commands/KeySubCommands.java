/*
 * Builds the "key" command tree and the three handlers it calls. The "list" branch reports the
 * keys of the player who runs it. The "assign" and "revoke" branches need permission level 4 and
 * parse a target player plus a key id. Those ids are suggested from Keys.getNames() and resolved
 * through Keys.fromId before the handler runs. Each handler reads the player's KEY_HOLDER
 * capability, reports the outcome to the command source and returns 1 on success or 0 otherwise.
 */
package com.syveza.swem.commands;

import com.syveza.swem.keys.IKeyHolder;
import com.syveza.swem.keys.Key;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.setup.CapabilitySetup;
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

/**
 * Provides the list, assign and revoke subcommands
 */
public class KeySubCommands {

  private static final DynamicCommandExceptionType NOT_KEY_HOLDER = new DynamicCommandExceptionType(obj -> new LiteralMessage(obj + " is not a key holder."));

  /**
   * The returned builder is meant to be attached under a parent literal; it is never registered
   * here.
   */
  public static LiteralArgumentBuilder<CommandSourceStack> build() {
    // "list" uses getPlayerOrException, so running it from a non-player source such as the console
    // fails with a command error instead of listing anything.
    LiteralArgumentBuilder<CommandSourceStack> swemKeyBuilder =
        Commands.literal("key")
            .then(
                Commands.literal("list")
                    .executes(ctx -> listKeys(ctx.getSource(), ctx.getSource().getPlayerOrException()))
            )
            .then(
                Commands.literal("assign").requires(src -> src.hasPermission(4))
                    .then(
                        Commands.argument("player", EntityArgument.player())
                            .then(
                                Commands.argument("key", ResourceLocationArgument.id())
                                    .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(Keys.getNames(), builder))
                                    .executes(ctx -> assignKey(ctx.getSource(),
                                        EntityArgument.getPlayer(ctx, "player"),
                                        Keys.fromId(ResourceLocationArgument.getId(ctx, "key"))))
                            )
                    )
            )
            .then(
                Commands.literal("revoke").requires(src -> src.hasPermission(4))
                    .then(
                        Commands.argument("player", EntityArgument.player())
                            .then(
                                Commands.argument("key", ResourceLocationArgument.id())
                                    .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(Keys.getNames(), builder))
                                    .executes(ctx -> revokeKey(ctx.getSource(),
                                        EntityArgument.getPlayer(ctx, "player"),
                                        Keys.fromId(ResourceLocationArgument.getId(ctx, "key"))))
                            )
                    )
            );


    return swemKeyBuilder;
  }

  /**
   * Relies on addKey returning false when nothing was added, which the failure message reports as
   * the player already holding the key. For example, assigning the same key twice yields 1 and
   * then 0.
   */
  public static int assignKey(CommandSourceStack src, ServerPlayer player, Key key) throws CommandSyntaxException {
    IKeyHolder keyHolder = player.getCapability(CapabilitySetup.KEY_HOLDER);
    boolean bool = keyHolder.addKey(key);
    if (bool) {
      // The true flag lets this success message also reach other operators and the log.
      src.sendSuccess(() -> Component.literal("Successfully added key to " + player.getDisplayName().getString()), true);
      return 1;
    }
    src.sendFailure(Component.literal(player.getDisplayName().getString() + " already has this key."));
    return 0;
  }

  /**
   * Mirrors assignKey: a false result from removeKey is reported as the player not holding the
   * key, and 0 tells Brigadier the command did nothing.
   */
  public static int revokeKey(CommandSourceStack src, ServerPlayer player, Key key) {
    IKeyHolder keyHolder = player.getCapability(CapabilitySetup.KEY_HOLDER);
    boolean bool = keyHolder.removeKey(key);

    if (bool) {
      src.sendSuccess(() -> Component.literal("Successfully revoked key from " + player.getDisplayName().getString()), true);
      return 1;
    }

    src.sendFailure(Component.literal(player.getDisplayName().getString() + " does not have this key."));
    return 0;
  }

  /**
   * Always returns 1, even when the player holds no keys.
   */
  public static int listKeys(CommandSourceStack src, ServerPlayer player) {
    IKeyHolder keyHolder = player.getCapability(CapabilitySetup.KEY_HOLDER);
    // The key collection is turned into text by string concatenation. The false flag keeps this
    // message private to the caller.
    src.sendSuccess(() -> Component.literal("You have the following keys: " + keyHolder.copyKeys()), false);
    return 1;
  }
}
