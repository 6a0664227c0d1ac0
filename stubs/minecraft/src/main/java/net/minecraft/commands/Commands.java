// Stand-in for Minecraft's Commands: the server's command dispatcher, node helpers and command running.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;

public class Commands {
    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }

    /**
     * Only the commands registered below exist; the game's Commands is built with a
     * CommandSelection and build context and registers its full command set.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    { net.minecraft.server.commands.WeatherCommand.register(dispatcher); } // the game's own commands
    { // and those that let a player give itself items, place blocks and entities, face, mount and click them
        net.minecraft.server.commands.GiveCommand.register(dispatcher);
        net.minecraft.server.commands.SetBlockCommand.register(dispatcher);
        net.minecraft.server.commands.SummonCommand.register(dispatcher);
        net.minecraft.server.commands.TeleportCommand.register(dispatcher);
        net.minecraft.server.commands.RideCommand.register(dispatcher);
        net.minecraft.server.commands.KillCommand.register(dispatcher);
        net.minecraft.server.commands.ClearCommand.register(dispatcher);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return argument(name, type); }

    /** Runs command (a leading '/' is dropped); errors are sent to the source as failures. Returns the command's result, 0 on error. */
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command;
        return performCommand(dispatcher.parse(command, source), command);
    }

    public int performCommand(ParseResults<CommandSourceStack> parse, String command) {
        CommandSourceStack source = parse.getContext().getSource();
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getRawMessage().getString()));
            if (e.getContext() != null) source.sendFailure(Component.literal(e.getContext()));
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }
}
