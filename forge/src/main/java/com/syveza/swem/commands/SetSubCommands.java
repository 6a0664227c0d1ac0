/*
 * Builds the "set" subtree, which edits the horse the player is riding: its health from an index
 * of 1 to 5, one skill level from 1 to 12, or its coat by resource id. Each executor goes through
 * SWEMCommand.canCommandHorse with its own permission node. It returns 1 on success, or 0 when
 * that check or the coat lookup fails. Skill levels are shifted to zero-based before setSkillLevel
 * runs. setSkillLevel clears XP, sets levels within each skill's range, and then calls the horse's
 * three level-up methods.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseCoat;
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
import net.minecraftforge.server.command.EnumArgument;

public class SetSubCommands {
	private static final Random RANDOM = new Random();

	public static LiteralArgumentBuilder<CommandSourceStack> build() {
		return Commands.m_82127_("set")
				.then(Commands.m_82127_("health")
						.then(Commands.m_82129_("index", IntegerArgumentType.integer(1, 5))
								.executes(ctx -> setHealth(ctx.getSource(), ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "index")))
						)
				)
				.then(Commands.m_82127_("level")
						.then(Commands.m_82129_("skill", EnumArgument.enumArgument(Skills.class))
								.then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 12))
										// Levels are entered one-based and stored zero-based
										.executes(ctx -> setSkillLevel(ctx.getSource(), ctx.getSource().m_81375_(), ctx.getArgument("skill", Skills.class), IntegerArgumentType.getInteger(ctx, "level") - 1))
								)
						)
				)

				.then(Commands.m_82127_("coat")
						.then(Commands.m_82129_("coat", ResourceLocationArgument.m_106984_())
								.suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(CoatManager.listCoatNames(), builder))
								.executes(ctx -> changeCoat(ctx.getSource(), ctx.getSource().m_81375_(), ResourceLocationArgument.m_107011_(ctx, "coat")))
						)
				);
	}

	/**
	 * The coat is looked up only after the horse and the CAN_MODIFY permission have passed; an
	 * unknown id reports "Invalid coat id" and yields 0.
	 */
	private static int changeCoat(CommandSourceStack src, Player player, ResourceLocation id) {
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

	private static int setHealth(CommandSourceStack src, ServerPlayer player, int index) {
		// The health index is converted by healthFromIndex before it is passed to the horse.
		return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_NEED).map(horse -> {
			horse.m_21153_(healthFromIndex(index));
			return 1;
		}).orElse(0);
	}

	/**
	 * level arrives zero-based, and levelMessage restores the typed number for messages. For
	 * example, "set level jump 3" stores jump level 2 and reports 3.
	 */
	private static int setSkillLevel(CommandSourceStack src, ServerPlayer player, Skills skill, int level) {
		return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_LEVEL).map(horse -> {
			int levelMessage = level + 1;
			switch (skill) {
				case JUMP -> {
					// Zero-based 0 to 4 means typed 1 to 5. Typed 6 gives level 5, which prints
					// "Incorrect level range." and still continues to the level-up calls and
					// returns 1.
					if (level > -1 && level < 5) {
						horse.progressionManager.getJumpLeveling().setXp(0);
						horse.progressionManager.getJumpLeveling().setLevel(level);
						src.m_288197_(() -> Component.m_237113_("The jump level on the horse has been set to: " + levelMessage), false);
					} else {
						src.m_81352_(Component.m_237113_("Incorrect level range."));
					}
				}
				case SPEED -> {
					if (level > -1 && level < 5) {
						horse.progressionManager.getSpeedLeveling().setXp(0);
						horse.progressionManager.getSpeedLeveling().setLevel(level);
						src.m_288197_(() -> Component.m_237113_("The speed level on the horse has been set to: " + levelMessage), false);
					} else {
						src.m_81352_(Component.m_237113_("Incorrect level range."));
					}
				}
				case HEALTH -> {
					if (level > -1 && level < 5) {
						horse.progressionManager.getHealthLeveling().setXp(0);
						horse.progressionManager.getHealthLeveling().setLevel(level);
						src.m_288197_(() -> Component.m_237113_("The health level on the horse has been set to: " + levelMessage), false);
					} else {
						src.m_81352_(Component.m_237113_("Incorrect level range."));
					}
				}
				case AFFINITY -> {
					// Affinity accepts 0 to 11, the whole typed range of 1 to 12.
					if (level > -1 && level < 12) {
						horse.progressionManager.getAffinityLeveling().setXp(0);
						horse.progressionManager.getAffinityLeveling().setLevel(level);
						src.m_288197_(() -> Component.m_237113_("The affinity level on the horse has been set to: " + levelMessage), false);
					} else {
						src.m_81352_(Component.m_237113_("Incorrect level range."));
					}
				}
				// XP is cleared on all four skills before the range check. Typed 1 to 5 sets all
				// four to that level. Typed 6 to 12 caps speed, jump and health at 4 and gives
				// affinity the level: typed 9 gives 4, 4, 4 and 8. Both messages pass true as the
				// second argument, where the single-skill branches pass false.
				case ALL -> {
					horse.progressionManager.getSpeedLeveling().setXp(0);
					horse.progressionManager.getJumpLeveling().setXp(0);
					horse.progressionManager.getHealthLeveling().setXp(0);
					horse.progressionManager.getAffinityLeveling().setXp(0);

					if (level > -1 && level < 5) {
						horse.progressionManager.getSpeedLeveling().setLevel(level);
						horse.progressionManager.getJumpLeveling().setLevel(level);
						horse.progressionManager.getHealthLeveling().setLevel(level);
						horse.progressionManager.getAffinityLeveling().setLevel(level);
						src.m_288197_(() -> Component.m_237113_("All the stats have been set to level: " + levelMessage), true);
					} else {
						horse.progressionManager.getSpeedLeveling().setLevel(4);
						horse.progressionManager.getJumpLeveling().setLevel(4);
						horse.progressionManager.getHealthLeveling().setLevel(4);
						horse.progressionManager.getAffinityLeveling().setLevel(level);
						src.m_288197_(() -> Component.m_237113_("Speed, Jump and Health is maxed and the affinity level is now: " + levelMessage), true);
					}
				}
				default -> {
					src.m_81352_(Component.m_237113_("Invalid Skill"));
					return 0;
				}
			}

			// These calls run after every handled skill, including rejected ranges, so even an
			// affinity-only change triggers all three.
			horse.levelUpJump();
			horse.levelUpSpeed();
			horse.levelUpHealth();
			return 1;
		}).orElse(0);
	}

	/**
	 * Index 1 gives 6; any other index gives (index - 1) * 10, so 2 to 5 map to 10, 20, 30 and 40.
	 */
	private static float healthFromIndex(int index) {
		return index == 1 ? 6 : (index - 1) * 10;
	}

	/**
	 * The constant names are the words EnumArgument accepts for the "skill" argument.
	 */
	public enum Skills {
		ALL,
		SPEED,
		JUMP,
		HEALTH,
		AFFINITY
	}

}
