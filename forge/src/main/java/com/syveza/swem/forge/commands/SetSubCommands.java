/*
 * Builds the "set" command branch, whose six subcommands each parse a bounded argument and pass
 * it, with the source and its player, to one private handler that edits a SWEM horse. The needs,
 * health and level handlers require the entity from player.m_20202_() to be a SWEMHorseEntityBase,
 * then check a permission node. The coat handler leaves both checks to
 * SWEMCommand.canCommandHorse. Each handler returns 1 on success and 0 after sending an error, and
 * that number is the command's result. Index arguments become concrete values through
 * healthFromIndex, thirstFromIndex and hungerFromIndex.
 */
package com.syveza.swem.forge.commands;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.needs.HungerNeed;
import com.syveza.swem.forge.entities.horse.needs.ThirstNeed;
import com.syveza.swem.commands.SWEMCommand;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseCoat;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.command.EnumArgument;

public class SetSubCommands {

	/**
	 * The parser enforces every numeric range, so handlers only ever receive an index of 1 to 5,
	 * and the index helpers depend on that bound.
	 */
	public static LiteralArgumentBuilder<CommandSourceStack> build() {
		// The level subcommand subtracts 1 from the typed level, so typing 3 passes 2 to
		// setSkillLevel, giving it 0 to 11. The coat argument is suggested from
		// CoatManager.listCoatNames() but accepts any resource location, so changeCoat must handle
		// ids that have no coat.
		return Commands.m_82127_("set")
				.then(Commands.m_82127_("allNeeds")
						.then(Commands.m_82129_("index", IntegerArgumentType.integer(1, 5)).executes(ctx ->
								setAllNeeds(ctx.getSource(), ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "index")))))
				.then(Commands.m_82127_("health")
						.then(Commands.m_82129_("index", IntegerArgumentType.integer(1, 5)).executes(ctx ->
								setHealth(ctx.getSource(), ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "index")))))
				.then(Commands.m_82127_("thirst")
						.then(Commands.m_82129_("index", IntegerArgumentType.integer(1, 5)).executes(ctx ->
								setMissedDrinks(ctx.getSource(), ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "index")))))
				.then(Commands.m_82127_("hunger")
						.then(Commands.m_82129_("index", IntegerArgumentType.integer(1, 5)).executes(ctx ->
								setMissedMeals(ctx.getSource(), ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "index")))))
				.then(Commands.m_82127_("level")
						.then(Commands.m_82129_("skill", EnumArgument.enumArgument(Skills.class))
								.then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 12))
										.executes(ctx -> setSkillLevel(ctx.getSource(), ctx.getSource().m_81375_(), ctx.getArgument("skill", Skills.class), IntegerArgumentType.getInteger(ctx, "level") - 1)
										))))
				.then(Commands.m_82127_("coat")
						.then(Commands.m_82129_("coat", ResourceLocationArgument.m_106984_())
								.suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(CoatManager.listCoatNames(), builder))
								.executes(ctx -> changeCoat(ctx.getSource(), ctx.getSource().m_81375_(), ResourceLocationArgument.m_107011_(ctx, "coat")))));
	}

	/**
	 * An unknown coat id sends an error, leaves the coat unchanged and returns 0.
	 */
	private static int changeCoat(CommandSourceStack src, ServerPlayer player, ResourceLocation id) {
		// When canCommandHorse yields nothing, the lambda is skipped and orElse returns 0, so the
		// coat is looked up only after a horse has been returned.
		return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_MODIFY).map(horse -> {
			HorseCoat coat = CoatManager.get(id);
			if (coat == null) {
				src.m_81352_(Component.m_237113_("Invalid coat id"));
				return 0;
			}
			horse.getCoatBehavior().set(coat);
			return 1;
		}).orElse(0);
	}

	/**
	 * These names are what the level subcommand's skill argument accepts; ALL sets all four
	 * progressions at once, and each other constant sets one.
	 */
	public enum Skills {
		ALL,
		SPEED,
		JUMP,
		HEALTH,
		AFFINITY
	}

    /**
     * One index drives thirst, hunger and health together, so index 3 picks the third thirst and
     * hunger states and health 20.
     */
    private static int setAllNeeds(CommandSourceStack src, ServerPlayer player, int index) {
        Entity mount = player.m_20202_();
        // The horse check runs before the permission check, so a player not on a SWEM horse gets
        // that message even without CAN_NEED.
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!Keys.hasPermission(src, PermissionNodes.CAN_NEED)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }

            horse.getNeeds().getThirst().setFromState(thirstFromIndex(index));
            horse.getNeeds().getHunger().setFromState(hungerFromIndex(index));
            horse.m_21153_(healthFromIndex(index));

        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }

        return 1;
    }

    /**
     * Uses the same checks as setAllNeeds but changes only the thirst state; hunger and health
     * keep their values.
     */
    private static int setMissedDrinks(CommandSourceStack src, ServerPlayer player, int index) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!Keys.hasPermission(src, PermissionNodes.CAN_NEED)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }

            horse.getNeeds().getThirst().setFromState(thirstFromIndex(index));

        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }

        return 1;
    }

    /**
     * Uses the same checks as setAllNeeds but changes only the hunger state.
     */
    private static int setMissedMeals(CommandSourceStack src, ServerPlayer player, int index) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!Keys.hasPermission(src, PermissionNodes.CAN_NEED)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }

            horse.getNeeds().getHunger().setFromState(hungerFromIndex(index));

        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }

        return 1;
    }

    /**
     * Uses the same checks as setAllNeeds but changes only health, using the value from
     * healthFromIndex.
     */
    private static int setHealth(CommandSourceStack src, ServerPlayer player, int index) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!Keys.hasPermission(src, PermissionNodes.CAN_NEED)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }

            horse.m_21153_(healthFromIndex(index));

        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }

        return 1;
    }


    /**
     * level arrives as the typed value minus one. Speed, jump and health accept 0 to 4 (typed 1 to
     * 5), and affinity accepts 0 to 11. The level checks need CAN_LEVEL rather than CAN_NEED.
     */
    private static int setSkillLevel(CommandSourceStack src, ServerPlayer player, Skills skill, int level) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!Keys.hasPermission(src, PermissionNodes.CAN_LEVEL)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }

            // Adds back the 1 removed in build, so messages show the number the player typed.
            int levelMessage = level + 1;

            switch (skill) {
                case ALL -> {

                    // Every ALL request clears XP on all four progressions before any level is
                    // set, whether the level is in range or not.
                    horse.progressionManager.getSpeedLeveling().setXp(0.0f);
                    horse.progressionManager.getJumpLeveling().setXp(0.0f);
                    horse.progressionManager.getHealthLeveling().setXp(0.0f);
                    horse.progressionManager.getAffinityLeveling().setXp(0.0f);

                    // In-range example: typing 3 gives level 2, and all four progressions are set
                    // to 2.
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getSpeedLeveling().setLevel(level);
                        horse.progressionManager.getJumpLeveling().setLevel(level);
                        horse.progressionManager.getHealthLeveling().setLevel(level);
                        horse.progressionManager.getAffinityLeveling().setLevel(level);
                        src.m_288197_(() -> Component.m_237113_("All the stats have been set to level: " + levelMessage), true);
                    } else {
                        // Typed 6 to 12 reaches here as level 5 to 11. Speed, jump and health are
                        // set to 4, the highest level their own cases accept, while affinity takes
                        // the full value; typing 9 sets affinity to 8.
                        horse.progressionManager.getSpeedLeveling().setLevel(4);
                        horse.progressionManager.getJumpLeveling().setLevel(4);
                        horse.progressionManager.getHealthLeveling().setLevel(4);
                        horse.progressionManager.getAffinityLeveling().setLevel(level);
                        src.m_288197_(() -> Component.m_237113_("Speed, Jump and Health is maxed and the affinity level is now: " + levelMessage), true);
                    }
                }

                case JUMP -> {
                    // The check runs before XP or level is touched, so out-of-range input changes
                    // nothing; typing 6 gives level 5 and returns 0.
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getJumpLeveling().setXp(0.0f);
                        horse.progressionManager.getJumpLeveling().setLevel(level);
                        src.m_288197_(() -> Component.m_237113_("The jump level on the horse has been set to: " + levelMessage), false);
                    } else {
                        src.m_81352_(Component.m_237113_("Incorrect level range."));
                        return 0;
                    }
                }

                case SPEED -> {
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getSpeedLeveling().setXp(0.0f);
                        horse.progressionManager.getSpeedLeveling().setLevel(level);
                        src.m_288197_(() -> Component.m_237113_("The speed level on the horse has been set to: " + levelMessage), false);
                    } else {
                        src.m_81352_(Component.m_237113_("Incorrect level range."));
                        return 0;
                    }
                }

                case HEALTH -> {
                    if (level > -1 && level < 5) {
                        horse.progressionManager.getHealthLeveling().setXp(0.0f);
                        horse.progressionManager.getHealthLeveling().setLevel(level);
                        src.m_288197_(() -> Component.m_237113_("The health level on the horse has been set to: " + levelMessage), false);
                    } else {
                        src.m_81352_(Component.m_237113_("Incorrect level range."));
                        return 0;
                    }
                }

                case AFFINITY -> {
                    // Affinity accepts the whole parsed range, with typed 1 to 12 giving levels 0
                    // to 11.
                    if (level > -1 && level < 12) {
                        horse.progressionManager.getAffinityLeveling().setXp(0.0f);
                        horse.progressionManager.getAffinityLeveling().setLevel(level);
                        src.m_288197_(() -> Component.m_237113_("The affinity level on the horse has been set to: " + levelMessage), false);
                    } else {
                        src.m_81352_(Component.m_237113_("Incorrect level range."));
                    }
                }

                default -> {
                    src.m_81352_(Component.m_237113_("Command failed"));
                    return 0;
                }
            }
            // These run after any branch that does not return.
            horse.levelUpJump();
            horse.levelUpSpeed();
            horse.levelUpHealth();
        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }
        return 1;
    }

    /**
     * Index 1 gives 6.0; any other index gives (index - 1) * 10, so 2 gives 10, 3 gives 20, 4
     * gives 30 and 5 gives 40. The int product is widened to float.
     */
    private static float healthFromIndex(int index) {
        return index == 1 ? 6.0f : (index - 1) * 10;
    }

    /**
     * Index i picks the ThirstState at position i - 1 in declaration order, so 1 picks the first;
     * the 1 to 5 command range keeps the position at 0 to 4. Reordering the enum changes what each
     * index sets.
     */
    private static ThirstNeed.ThirstState thirstFromIndex(int i) {
        return ThirstNeed.ThirstState.values()[i - 1];
    }

    /**
     * HungerState uses the same mapping: index 1 picks the first constant and index 5 the fifth,
     * in declaration order.
     */
    private static HungerNeed.HungerState hungerFromIndex(int i) {
        return HungerNeed.HungerState.values()[i - 1];
    }

}
