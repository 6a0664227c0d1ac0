/*
 * Builds the "summon" command tree, gated by the CAN_SUMMON permission, and spawns a horse at the
 * command source's position. Both paths go through createSummonedHorse, which creates the legacy
 * horse entity and then sets its age, coat and gender. The random path draws its coat from
 * CoatManager.randomLapisCoat, while the named path looks the coat up by id. Gender is either
 * typed or picked by a coin flip from the shared RANDOM.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.HorseModelType;
import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.entity.horse.coats.HorseCoat;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.SummonCommand;
import net.neoforged.neoforge.server.command.EnumArgument;

public class SummonSubCommands {
    /**
     * Thrown as a command error, so an unknown coat id aborts the command with "<id> coat does not
     * exist." and no success message is sent.
     */
    private static final DynamicCommandExceptionType INVALID_COAT = new DynamicCommandExceptionType(coat -> new LiteralMessage(coat + " coat does not exist."));
    private static final Random RANDOM = new Random();

    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        // requires removes the whole subtree from sources without CAN_SUMMON, so the handlers
        // below do no permission check of their own.
        return Commands.literal("summon")
                .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_SUMMON))
                .then(Commands.literal("random")
                        .then(Commands.argument("model", EnumArgument.enumArgument(HorseModelType.class))
                                .executes(ctx -> summonRandomHorse(ctx.getSource(), ctx.getArgument("model", HorseModelType.class)))
                        ))
                .then(Commands.argument("model", EnumArgument.enumArgument(HorseModelType.class))
                        .then(Commands.argument("coat", ResourceLocationArgument.id())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(CoatManager.listCoatNames(), builder))
                                .executes(ctx -> summonHorse(ctx.getSource(), ctx.getArgument("model", HorseModelType.class), ResourceLocationArgument.getId(ctx, "coat"), RANDOM.nextBoolean()))
                                .then(Commands.argument("gender", EnumArgument.enumArgument(HorseCommandGender.class))
                                        .executes(ctx -> summonHorse(ctx.getSource(), ctx.getArgument("model", HorseModelType.class), ResourceLocationArgument.getId(ctx, "coat"), ctx.getArgument("gender", HorseCommandGender.class) == HorseCommandGender.FEMALE))
                                )
                        ));
    }

    public static int summonRandomHorse(CommandSourceStack src, HorseModelType modelType) throws CommandSyntaxException {
        HorseCoat coat = CoatManager.randomLapisCoat();
        AbstractSwemHorse horse = createSummonedHorse(src, modelType, coat, RANDOM.nextBoolean());

        src.sendSuccess(() -> Component.translatable("commands.summon.success", horse.getDisplayName()), true);

        return 1;
    }

    /**
     * The coat is looked up before the entity is created, so an unknown id throws without spawning
     * anything.
     */
    public static int summonHorse(CommandSourceStack src, HorseModelType modelType, ResourceLocation coatId, boolean isFemale) throws CommandSyntaxException {
        HorseCoat coat = CoatManager.get(coatId);
        if (coat == null) throw INVALID_COAT.create(coatId);
        AbstractSwemHorse horse = createSummonedHorse(src, modelType, coat, isFemale);
        src.sendSuccess(() -> Component.translatable("commands.summon.success", horse.getDisplayName()), true);
        return 1;
    }

    private static AbstractSwemHorse createSummonedHorse(CommandSourceStack src, HorseModelType modelType, HorseCoat coat, boolean isFemale) throws CommandSyntaxException {
        // SummonCommand.createEntity resolves the entity type through the registry lookup and
        // places the entity at the source position with an empty tag. It throws a
        // CommandSyntaxException if the entity cannot be spawned. The cast expects LEGACY_HORSE to
        // produce an AbstractSwemHorse.
        AbstractSwemHorse horse = (AbstractSwemHorse) SummonCommand.createEntity(src,
                src.registryAccess().lookupOrThrow(Registries.ENTITY_TYPE).getOrThrow(EntitySetup.LEGACY_HORSE.getKey()), src.getPosition(), new CompoundTag(), true);

        horse.setAge(1);
        horse.getCoatBehavior().set(coat);
        horse.getBreeding().setFemale(isFemale);
        return horse;
    }

    public enum HorseCommandGender {
        MALE, FEMALE;
    }
}
