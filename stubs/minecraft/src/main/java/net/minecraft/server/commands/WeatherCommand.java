// Stand-in for Minecraft's WeatherCommand: /weather clear|rain|thunder [duration in seconds] sets the source level's weather.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class WeatherCommand {
    private static final int DEFAULT_TICKS = 6000;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("weather").requires(s -> s.hasPermission(2))
                .then(weather("clear", false, false, "Set the weather to clear"))
                .then(weather("rain", true, false, "Set the weather to rain"))
                .then(weather("thunder", true, true, "Set the weather to rain & thunder")));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> weather(String name, boolean rain, boolean thunder, String message) {
        // Minecraft reads a time argument with units and picks a random length when none is given;
        // here it is whole seconds.
        return Commands.literal(name).executes(c -> set(c.getSource(), DEFAULT_TICKS, rain, thunder, message))
                .then(Commands.argument("duration", IntegerArgumentType.integer(0, 1000000))
                        .executes(c -> set(c.getSource(), IntegerArgumentType.getInteger(c, "duration") * 20, rain, thunder, message)));
    }

    private static int set(CommandSourceStack source, int ticks, boolean rain, boolean thunder, String message) {
        source.getLevel().setWeatherParameters(rain ? 0 : ticks, rain ? ticks : 0, rain, thunder);
        // Minecraft sends translatable text instead.
        source.sendSuccess(() -> Component.literal(message), true);
        return ticks;
    }
}
