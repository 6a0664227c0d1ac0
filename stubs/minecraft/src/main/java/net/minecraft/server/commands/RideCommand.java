// Stand-in for Minecraft's RideCommand: /ride <target> mount <vehicle> and /ride <target> dismount.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class RideCommand {
    private static final DynamicCommandExceptionType ERROR_NOT_RIDING = new DynamicCommandExceptionType(t -> new LiteralMessage(t + " is not riding any vehicle"));
    private static final Dynamic2CommandExceptionType ERROR_ALREADY_RIDING = new Dynamic2CommandExceptionType((t, v) -> new LiteralMessage(t + " is already riding " + v));
    private static final Dynamic2CommandExceptionType ERROR_MOUNT_FAILED = new Dynamic2CommandExceptionType((t, v) -> new LiteralMessage(t + " couldn't start riding " + v));
    private static final SimpleCommandExceptionType ERROR_MOUNTING_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("Players can't be ridden"));
    private static final SimpleCommandExceptionType ERROR_MOUNTING_LOOP = new SimpleCommandExceptionType(new LiteralMessage("Can't mount entity on itself or any of its passengers"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("ride").requires(s -> s.hasPermission(2))
                .then(Commands.argument("target", EntityArgument.entity())
                        .then(Commands.literal("mount").then(Commands.argument("vehicle", EntityArgument.entity())
                                .executes(c -> mount(c.getSource(), EntityArgument.getEntity(c, "target"), EntityArgument.getEntity(c, "vehicle")))))
                        .then(Commands.literal("dismount").executes(c -> dismount(c.getSource(), EntityArgument.getEntity(c, "target"))))));
    }

    private static String name(Entity e) { return e.getDisplayName().getString(); }

    /**
     * No dimension check is made here, unlike Minecraft, which refuses a vehicle in a different
     * dimension from the target.
     */
    private static int mount(CommandSourceStack source, Entity target, Entity vehicle) throws CommandSyntaxException {
        if (target.getVehicle() != null) throw ERROR_ALREADY_RIDING.create(name(target), name(target.getVehicle()));
        if (vehicle.getType() == EntityType.PLAYER) throw ERROR_MOUNTING_PLAYER.create();
        for (Entity e = vehicle; e != null; e = e.getVehicle()) if (e == target) throw ERROR_MOUNTING_LOOP.create();
        if (!target.startRiding(vehicle, true)) throw ERROR_MOUNT_FAILED.create(name(target), name(vehicle));
        source.sendSuccess(() -> Component.literal(name(target) + " started riding " + name(vehicle)), true);
        return 1;
    }

    private static int dismount(CommandSourceStack source, Entity target) throws CommandSyntaxException {
        Entity vehicle = target.getVehicle();
        if (vehicle == null) throw ERROR_NOT_RIDING.create(name(target));
        target.stopRiding();
        source.sendSuccess(() -> Component.literal(name(target) + " stopped riding " + name(vehicle)), true);
        return 1;
    }
}
