// Stand-in for Minecraft's GiveCommand: /give <targets> <item> [count] puts the items in each player's inventory, dropping what does not fit.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.Collection;

public class GiveCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("give").requires(s -> s.hasPermission(2))
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.argument("item", ResourceArgument.resource(Registries.ITEM))
                                .executes(c -> give(c.getSource(), ResourceArgument.getResource(c, "item", Registries.ITEM), EntityArgument.getPlayers(c, "targets"), 1))
                                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                        .executes(c -> give(c.getSource(), ResourceArgument.getResource(c, "item", Registries.ITEM), EntityArgument.getPlayers(c, "targets"),
                                                IntegerArgumentType.getInteger(c, "count")))))));
    }

    private static int give(CommandSourceStack source, Holder<Item> item, Collection<ServerPlayer> targets, int count) throws CommandSyntaxException {
        for (ServerPlayer player : targets) {
            // No cap is put on count here, unlike Minecraft, which refuses more than a hundred
            // full stacks; leftovers are also dropped without the cleared pickup delay and owner
            // target the game sets on the item.
            for (int left = count; left > 0; ) {
                ItemStack stack = new ItemStack(item.value(), Math.min(left, item.value().getMaxStackSize()));
                left -= stack.getCount();
                if (!player.getInventory().add(stack) || !stack.isEmpty()) player.drop(stack, false);
            }
        }
        String name = "[" + new ItemStack(item.value(), count).getHoverName().getString() + "]";
        source.sendSuccess(() -> Component.literal("Gave " + count + " " + name + " to "
                + (targets.size() == 1 ? targets.iterator().next().getDisplayName().getString() : targets.size() + " players")), true);
        return targets.size();
    }
}
