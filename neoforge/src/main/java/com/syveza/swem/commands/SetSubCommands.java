/*
 * Builds the "set" command tree and runs each branch against the horse that
 * SWEMCommand.canCommandHorse returns for the executing player. Each leaf reads its typed
 * arguments and resolves the horse under a permission node: CAN_MODIFY for coats, CAN_NEED for
 * needs and health, and CAN_LEVEL for skills. It then changes that horse and returns 1 on success,
 * while a missing horse yields 0. Needs and health share a 1..5 index, which three small helpers
 * turn into a thirst state, a hunger state and a health value. Skill levels are typed as 1..12 and
 * shifted to zero-based before they reach setSkillLevel.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.entity.horse.coats.HorseCoat;
import com.syveza.swem.entity.horse.needs.HungerNeed;
import com.syveza.swem.entity.horse.needs.ThirstNeed;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.command.EnumArgument;

public class SetSubCommands {
    private static final Random RANDOM = new Random();

    /**
     * Every leaf calls getPlayerOrException, so a source that is not a player fails with a command
     * error before any handler runs. The parser enforces the integer bounds, which is what lets
     * the index helpers below assume 1..5 and setSkillLevel assume a typed 1..12. The "- 1" makes
     * a typed level 1 arrive as 0.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal("set")
                .then(Commands.literal("allNeeds")
                        .then(Commands.argument("index", IntegerArgumentType.integer(1, 5))
                                .executes(ctx ->
                                        setAllNeeds(ctx.getSource(),
                                                ctx.getSource().getPlayerOrException(),
                                                IntegerArgumentType.getInteger(ctx, "index")))))
                .then(Commands.literal("health")
                        .then(Commands.argument("index", IntegerArgumentType.integer(1, 5))
                                .executes(ctx ->
                                        setHealth(ctx.getSource(),
                                                ctx.getSource().getPlayerOrException(),
                                                IntegerArgumentType.getInteger(ctx, "index")))))
                .then(Commands.literal("thirst")
                        .then(Commands.argument("index", IntegerArgumentType.integer(1, 5))
                                .executes(ctx ->
                                        setMissedDrinks(ctx.getSource(),
                                                ctx.getSource().getPlayerOrException(),
                                                IntegerArgumentType.getInteger(ctx, "index")))))
                .then(Commands.literal("hunger")
                        .then(Commands.argument("index", IntegerArgumentType.integer(1, 5))
                                .executes(ctx ->
                                        setMissedMeals(ctx.getSource(),
                                                ctx.getSource().getPlayerOrException(),
                                                IntegerArgumentType.getInteger(ctx, "index")))))
                .then(Commands.literal("level")
                        .then(Commands.argument("skill", EnumArgument.enumArgument(Skills.class))
                                .then(Commands.argument("level", IntegerArgumentType.integer(1, 12))
                                        .executes(ctx ->
                                                setSkillLevel(ctx.getSource(),
                                                        ctx.getSource().getPlayerOrException(),
                                                        ctx.getArgument("skill", Skills.class),
                                                        IntegerArgumentType.getInteger(ctx, "level") - 1)))))
                .then(Commands.literal("coat")
                        .then(Commands.argument("coat", ResourceLocationArgument.id())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(CoatManager.listCoatNames(), builder))
                                .executes(ctx ->
                                        changeCoat(ctx.getSource(),
                                                ctx.getSource().getPlayerOrException(),
                                                ResourceLocationArgument.getId(ctx, "coat")))));
    }

    /**
     * The horse is resolved first, so an unknown coat id is only reported once the CAN_MODIFY
     * check has passed. A missing horse and an unknown coat both give 0, and only a coat that was
     * found gets applied.
     */
    private static int changeCoat(CommandSourceStack src, Player player, ResourceLocation id) {
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_MODIFY, true).map(horse -> {
            HorseCoat coat = CoatManager.get(id);
            if (coat == null) {
                src.sendFailure(Component.literal("Invalid coat id"));
                return 0;
            }
            horse.getCoatBehavior().set(coat);
            return 1;
        }).orElse(0);
    }

    /**
     * One index drives thirst, hunger and health together; index 2, for example, picks the second
     * thirst state, the second hunger state and 10 health.
     */
    private static int setAllNeeds(CommandSourceStack src, ServerPlayer player, int index) {
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_NEED,true).map(horse -> {
            horse.getNeeds().getThirst().setFromState(thirstFromIndex(index));
            horse.getNeeds().getHunger().setFromState(hungerFromIndex(index));
            horse.setHealth(healthFromIndex(index));
            return 1;
        }).orElse(0);
    }

    private static int setMissedDrinks(CommandSourceStack src, ServerPlayer player, int index) {
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_NEED,true).map(horse -> {
            horse.getNeeds().getThirst().setFromState(thirstFromIndex(index));
            return 1;
        }).orElse(0);
    }

    private static int setMissedMeals(CommandSourceStack src, ServerPlayer player, int index) {
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_NEED,true).map(horse -> {
            horse.getNeeds().getHunger().setFromState(hungerFromIndex(index));
            return 1;
        }).orElse(0);
    }

    private static int setHealth(CommandSourceStack src, ServerPlayer player, int index) {
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_NEED,true).map(horse -> {
            horse.setHealth(healthFromIndex(index));
            return 1;
        }).orElse(0);
    }

    /**
     * The level arrives zero-based, so levelMessage adds 1 back to echo what was typed. XP is
     * reset to 0 wherever a level is set, and each successful branch breaks out to the attribute
     * refresh at the end.
     */
    private static int setSkillLevel(CommandSourceStack src, ServerPlayer player, Skills skill, int level) {
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_LEVEL,true).map(horse -> {
            int levelMessage = level + 1;
            switch (skill) {
                case ALL:
                    // Set the XP to 0
                    horse.progressionManager.getSpeedLeveling().setXp(0.0f);
                    horse.progressionManager.getJumpLeveling().setXp(0.0f);
                    horse.progressionManager.getHealthLeveling().setXp(0.0f);
                    horse.progressionManager.getAffinityLeveling().setXp(0.0f);

                    // A typed 1..5 (level 0..4) sets all four skills alike. Anything higher, e.g.
                    // a typed 8 (level 7), sets speed, jump and health to 4 and affinity to 7,
                    // while the message still shows 8.
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getSpeedLeveling().setLevel(level);
                        horse.progressionManager.getJumpLeveling().setLevel(level);
                        horse.progressionManager.getHealthLeveling().setLevel(level);
                        horse.progressionManager.getAffinityLeveling().setLevel(level);
                        // The ALL messages pass true, so they are also broadcast to other
                        // operators; the single-skill messages below pass false.
                        src.sendSuccess(() -> Component.literal("All the stats have been set to level: " + levelMessage), true);
                    } else {
                        // Beyond the other skills' range: max them and apply the level to affinity only
                        horse.progressionManager.getSpeedLeveling().setLevel(4);
                        horse.progressionManager.getJumpLeveling().setLevel(4);
                        horse.progressionManager.getHealthLeveling().setLevel(4);
                        horse.progressionManager.getAffinityLeveling().setLevel(level);
                        src.sendSuccess(() -> Component.literal("Speed, Jump and Health is maxed and the affinity level is now: " + levelMessage), true);
                    }
                    break;
                case SPEED:
                    // Speed, jump and health accept only typed levels 1..5. A higher value only
                    // sends a failure and returns 0 before the attribute refresh below.
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getSpeedLeveling().setXp(0.0f);
                        horse.progressionManager.getSpeedLeveling().setLevel(level);
                        src.sendSuccess(() -> Component.literal("The speed level on the horse has been set to: " + levelMessage),false);
                    } else {
                        src.sendFailure(Component.literal("Incorrect level range."));
                        return 0;
                    }
                    break;
                case JUMP:
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getJumpLeveling().setXp(0.0f);
                        horse.progressionManager.getJumpLeveling().setLevel(level);
                        src.sendSuccess(() -> Component.literal("The jump level on the horse has been set to: " + levelMessage), false);
                    } else {
                        src.sendFailure(Component.literal("Incorrect level range."));
                        return 0;
                    }
                    break;
                case HEALTH:
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getHealthLeveling().setXp(0.0f);
                        horse.progressionManager.getHealthLeveling().setLevel(level);
                        src.sendSuccess(() -> Component.literal("The health level on the horse has been set to: " + levelMessage), false);
                    } else {
                        src.sendFailure(Component.literal("Incorrect level range."));
                        return 0;
                    }
                    break;
                case AFFINITY:
                    // Affinity accepts the full parsed range of level 0..11, so every typed value
                    // from 1 to 12 passes this check.
                    if (level > -1 && level < 12) {
                        horse.progressionManager.getAffinityLeveling().setXp(0.0f);
                        horse.progressionManager.getAffinityLeveling().setLevel(level);
                        src.sendSuccess(() -> Component.literal("The affinity level on the horse has been set to: " + levelMessage), false);
                    } else {
                        src.sendFailure(Component.literal("Incorrect level range."));
                    }
                    break;
                // EnumArgument only yields the five Skills constants, each handled above, so the
                // command tree does not reach this branch.
                default:
                    src.sendFailure(Component.literal("Invalid Skill"));
                    return 0;
            }
            // Reapply the level-dependent attributes
            horse.levelUpJump();
            horse.levelUpSpeed();
            horse.levelUpHealth();
            return 1;
        }).orElse(0);
    }

    private static float healthFromIndex(int index) {
        // Index 1 maps to 6 health, and higher indexes give (index - 1) * 10, so index 2 gives 10
        // and index 5 gives 40.
        return index == 1 ? 6.0f : (index - 1) * 10;
    }

    private static ThirstNeed.ThirstState thirstFromIndex(int index) {
        // Picks the state by declaration order, with index 1 being the first constant. This relies
        // on the parser's 1..5 bound and on ThirstState declaring at least five constants;
        // otherwise the array access throws.
        return ThirstNeed.ThirstState.values()[index - 1];
    }

    private static HungerNeed.HungerState hungerFromIndex(int index) {
        // Same mapping as thirstFromIndex, applied to HungerState's declaration order.
        return HungerNeed.HungerState.values()[index - 1];
    }

    /**
     * Parsed by constant name through EnumArgument. ALL sets every leveling track at once, and
     * each other constant selects a single track.
     */
    public enum Skills {
        ALL, SPEED, JUMP, HEALTH, AFFINITY;
    }
}
