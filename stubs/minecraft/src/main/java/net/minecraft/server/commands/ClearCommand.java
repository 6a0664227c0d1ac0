// Stand-in for Minecraft's ClearCommand: /clear [targets] empties the players' inventories (the source's own by default).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

import java.util.Collection;
import java.util.List;

public class ClearCommand {
    private static final DynamicCommandExceptionType ERROR_NONE = new DynamicCommandExceptionType(p -> new LiteralMessage("No items were found on player " + p));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("clear").requires(s -> s.hasPermission(2))
                .executes(c -> clear(c.getSource(), List.of(c.getSource().getPlayerOrException())))
                .then(Commands.argument("targets", EntityArgument.players()).executes(c -> clear(c.getSource(), EntityArgument.getPlayers(c, "targets")))));
    }

    /**
     * Every slot is counted and emptied, with no item filter or maximum count, whereas Minecraft's
     * /clear also accepts an item predicate and a max count.
     */
    private static int clear(CommandSourceStack source, Collection<ServerPlayer> targets) throws CommandSyntaxException {
        int removed = 0;
        for (ServerPlayer player : targets) {
            Inventory inventory = player.getInventory();
            for (int i = 0; i < inventory.getContainerSize(); i++) removed += inventory.getItem(i).getCount();
            inventory.clearContent();
        }
        String who = targets.size() == 1 ? targets.iterator().next().getDisplayName().getString() : targets.size() + " players";
        if (removed == 0) throw ERROR_NONE.create(who);
        int count = removed;
        source.sendSuccess(() -> Component.literal("Removed " + count + " item(s) from " + (targets.size() == 1 ? "player " : "") + who), true);
        return removed;
    }
}
