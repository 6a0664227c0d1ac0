// Stand-in for Minecraft's BlockPosArgument: a block position "x y z" (each a number or "~"-relative).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

/**
 * Yields WorldCoordinates; the game yields Coordinates, which '^' input makes LocalCoordinates.
 */
public class BlockPosArgument implements ArgumentType<WorldCoordinates> {
    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, WorldCoordinates.class).getBlockPos(context.getSource());
    }

    @Override
    public WorldCoordinates parse(StringReader reader) throws CommandSyntaxException { return WorldCoordinates.parse(reader, 3, false); }
}
