// Stand-in for Minecraft's KillCommand: /kill [targets] kills the entities (the source's own by default).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import java.util.Collection;
import java.util.List;

public class KillCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // With no targets this stub requires a player source, unlike Minecraft, which uses any
        // source entity.
        dispatcher.register(Commands.literal("kill").requires(s -> s.hasPermission(2))
                .executes(c -> kill(c.getSource(), List.of(c.getSource().getPlayerOrException())))
                .then(Commands.argument("targets", EntityArgument.entities()).executes(c -> kill(c.getSource(), EntityArgument.getEntities(c, "targets")))));
    }

    private static int kill(CommandSourceStack source, Collection<? extends Entity> targets) {
        for (Entity e : targets) e.kill();
        source.sendSuccess(() -> Component.literal(targets.size() == 1 ? "Killed " + targets.iterator().next().getDisplayName().getString() : "Killed " + targets.size() + " entities"), true);
        return targets.size();
    }
}
