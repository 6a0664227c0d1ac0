/*
 * Builds the permission-gated "summon" subtree, which spawns a SWEM horse at the source's position
 * with a named coat and an optional gender. When no gender is given, it is chosen at random.
 * summonHorse and summonRandomHorse both spawn through createSummonedHorse, which sets the coat
 * and gender after spawning. Both then report success with the horse's name. An unknown coat id
 * raises a command syntax error instead of returning 0.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseCoat;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.forge.registry.EntitySetup;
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
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.SummonCommand;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.command.EnumArgument;

public class SummonSubCommands {
	/**
	 * The message puts the coat id first, so an id such as a:b reads "a:b coat does not exist."
	 */
	private static final DynamicCommandExceptionType INVALID_COAT = new DynamicCommandExceptionType(coat -> new LiteralMessage(coat + " coat does not exist."));
	private static final Random RANDOM = new Random();

	public static LiteralArgumentBuilder<CommandSourceStack> build() {
		return Commands.m_82127_("summon")
				.requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_SUMMON))
				.then(Commands.m_82129_("coat", ResourceLocationArgument.m_106984_())
						.suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(CoatManager.listCoatNames(), builder))
						.executes(ctx -> SummonSubCommands.summonHorse(ctx.getSource(), ResourceLocationArgument.m_107011_(ctx, "coat"), RANDOM.nextBoolean()))
						.then(Commands.m_82129_("gender", EnumArgument.enumArgument(HorseCommandGender.class))
								.executes(ctx -> summonHorse(ctx.getSource(), ResourceLocationArgument.m_107011_(ctx, "coat"), ctx.getArgument("gender", HorseCommandGender.class) == HorseCommandGender.FEMALE))));
	}

	/**
	 * Picks a coat from CoatManager.randomLapisCoat and a random gender, with no coat-id lookup
	 * that could fail; this method is not attached to the tree built above.
	 */
	public static int summonRandomHorse(CommandSourceStack src) throws CommandSyntaxException {
		HorseCoat coat = CoatManager.randomLapisCoat();
		SWEMHorseEntityBase horse = createSummonedHorse(src, coat, RANDOM.nextBoolean());
		src.m_288197_(() -> Component.m_237110_("commands.summon.success", horse.m_5446_()), true);
		return 1;
	}

	public static int summonHorse(CommandSourceStack src, ResourceLocation coatId, boolean isFemale) throws CommandSyntaxException {
		final HorseCoat coat = CoatManager.get(coatId);
		if (coat == null) {
			// The coat is checked before spawning, so a bad id throws without leaving a horse in
			// the world.
			throw INVALID_COAT.create(coatId);
		}
		SWEMHorseEntityBase horse = createSummonedHorse(src, coat, isFemale);
		src.m_288197_(() -> Component.m_237110_("commands.summon.success", horse.m_5446_()), true);
		return 1;
	}

	private static SWEMHorseEntityBase createSummonedHorse(CommandSourceStack src, HorseCoat coat, boolean isFemale) throws CommandSyntaxException {
		// Spawns the registered SWEM horse type at the source position with an empty tag; any
		// CommandSyntaxException from spawning propagates to the caller. The cast relies on that
		// entity type producing a SWEMHorseEntityBase.
		SWEMHorseEntityBase horse = (SWEMHorseEntityBase) SummonCommand.m_269066_(src, ForgeRegistries.ENTITY_TYPES.getDelegate(EntitySetup.SWEM_HORSE_ENTITY.get()).get(), src.m_81371_(), new CompoundTag(), true);
		horse.m_146762_(1);
		// The coat and gender are applied to the live entity after it has spawned.
		horse.getCoatBehavior().set(coat);
		horse.getBreeding().setFemale(isFemale);
		return horse;
	}

	public enum HorseCommandGender {
		MALE,
		FEMALE,
	}
}
