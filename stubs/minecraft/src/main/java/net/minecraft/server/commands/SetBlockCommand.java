// Stand-in for Minecraft's SetBlockCommand: /setblock <pos> <block> puts the block's default state at the position.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SetBlockCommand {
    public static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(new LiteralMessage("Could not set the block"));

    /**
     * Only a block's default state is taken, with no properties, block-entity data or replace,
     * destroy and keep modes as Minecraft accepts, and the position is not checked to be loaded.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("setblock").requires(s -> s.hasPermission(2))
                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                        .then(Commands.argument("block", ResourceArgument.resource(Registries.BLOCK))
                                .executes(c -> setBlock(c.getSource(), BlockPosArgument.getBlockPos(c, "pos"),
                                        ResourceArgument.getResource(c, "block", Registries.BLOCK).value().defaultBlockState())))));
    }

    // Set without neighbour updates, then the neighbours are told of the block.
    private static int setBlock(CommandSourceStack source, BlockPos pos, BlockState state) throws CommandSyntaxException {
        ServerLevel level = source.getLevel();
        if (!level.setBlock(pos, state, Block.UPDATE_CLIENTS)) throw ERROR_FAILED.create();
        level.blockUpdated(pos, state.getBlock());
        source.sendSuccess(() -> Component.literal("Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
        return 1;
    }
}
