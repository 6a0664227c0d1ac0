// Stand-in for Minecraft's TeleportCommand: /tp (or /teleport) <location> [<yaw> <pitch>] moves the source's entity, off any vehicle, and turns it.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.RotationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import java.util.Locale;

public class TeleportCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        for (String name : new String[] {"tp", "teleport"}) {
            dispatcher.register(Commands.literal(name).requires(s -> s.hasPermission(2))
                    .then(Commands.argument("location", Vec3Argument.vec3())
                            .executes(c -> teleport(c.getSource(), Vec3Argument.getVec3(c, "location"), null))
                            .then(Commands.argument("rotation", RotationArgument.rotation())
                                    .executes(c -> teleport(c.getSource(), Vec3Argument.getVec3(c, "location"), RotationArgument.getRotation(c, "rotation").getRotation(c.getSource()))))));
        }
    }

    private static int teleport(CommandSourceStack source, Vec3 pos, Vec2 rotation) throws CommandSyntaxException {
        Entity entity = source.getEntity();
        // A missing entity raises the player-required error here, whereas Minecraft asks only for
        // an entity; only the source is moved, with no targets or entity destination.
        if (entity == null) throw CommandSourceStack.ERROR_NOT_PLAYER.create();
        entity.stopRiding();
        entity.moveTo(pos.x, pos.y, pos.z, rotation == null ? entity.getYRot() : rotation.y, rotation == null ? entity.getXRot() : rotation.x);
        source.sendSuccess(() -> Component.literal(String.format(Locale.ROOT, "Teleported %s to %f, %f, %f", entity.getDisplayName().getString(), pos.x, pos.y, pos.z)), true);
        return 1;
    }
}
