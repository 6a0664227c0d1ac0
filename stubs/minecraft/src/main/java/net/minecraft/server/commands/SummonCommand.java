// Stand-in for Minecraft's SummonCommand: /summon <entity> [pos] creates an entity of a type at a position (the source's by default) in the source's level.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

public class SummonCommand {
    public static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(new LiteralMessage("Unable to summon entity"));
    public static final SimpleCommandExceptionType ERROR_DUPLICATE_UUID = new SimpleCommandExceptionType(new LiteralMessage("Unable to summon entity due to duplicate UUIDs"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Minecraft's /summon also accepts entity data after the position; this stub does not.
        dispatcher.register(Commands.literal("summon").requires(s -> s.hasPermission(2))
                .then(Commands.argument("entity", ResourceArgument.resource(Registries.ENTITY_TYPE))
                        .executes(c -> spawnEntity(c.getSource(), ResourceArgument.getResource(c, "entity", Registries.ENTITY_TYPE), c.getSource().getPosition()))
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(c -> spawnEntity(c.getSource(), ResourceArgument.getResource(c, "entity", Registries.ENTITY_TYPE), Vec3Argument.getVec3(c, "pos"))))));
    }

    private static int spawnEntity(CommandSourceStack source, Holder.Reference<EntityType<?>> type, Vec3 pos) throws CommandSyntaxException {
        Entity entity = createEntity(source, type, pos, new CompoundTag(), true);
        source.sendSuccess(() -> Component.literal("Summoned new " + entity.getDisplayName().getString()), true);
        return 1;
    }

    /** Creates the entity (tag loaded into it when not empty), moves it to pos, finalizes its spawn (randomizeProperties) and adds it to the source's level. */
    public static Entity createEntity(CommandSourceStack source, Holder.Reference<EntityType<?>> type, Vec3 pos, CompoundTag tag, boolean randomizeProperties) throws CommandSyntaxException {
        // The position is not checked against the world's spawnable bounds and passengers in the
        // tag are not created, unlike Minecraft, which rejects an invalid position and adds the
        // tag's passengers along with the entity.
        ServerLevel level = source.getLevel();
        Entity entity = type.value().create(level);
        if (entity == null) throw ERROR_FAILED.create();
        if (!tag.isEmpty()) entity.load(tag);
        entity.moveTo(pos.x, pos.y, pos.z, entity.getYRot(), entity.getXRot());
        if (randomizeProperties && entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(BlockPos.containing(pos.x, pos.y, pos.z)), MobSpawnType.COMMAND, null);
        }
        if (!level.addFreshEntity(entity)) throw ERROR_DUPLICATE_UUID.create();
        return entity;
    }

    public static Entity m_269066_(CommandSourceStack source, Holder.Reference<EntityType<?>> type, Vec3 pos, CompoundTag tag, boolean randomizeProperties) throws CommandSyntaxException {
        return createEntity(source, type, pos, tag, randomizeProperties);
    }
}
