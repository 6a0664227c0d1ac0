// Stand-in for Minecraft's RotationArgument: a facing "yaw pitch" in degrees (each a number or "~"-relative).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;

public class RotationArgument implements ArgumentType<WorldCoordinates> {
    public static RotationArgument rotation() { return new RotationArgument(); }

    public static WorldCoordinates getRotation(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, WorldCoordinates.class);
    }

    @Override
    public WorldCoordinates parse(StringReader reader) throws CommandSyntaxException { return WorldCoordinates.parse(reader, 2, false); }
}
