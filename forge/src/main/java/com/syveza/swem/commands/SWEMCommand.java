/*
 * Builds the root "swemlite" command tree: a "wiki" literal that replies with a link, plus the
 * subtrees from the summon, horse, render, RRP, key and set builders. It also provides checks that
 * those subcommands share. canCommandHorse takes the entity the player rides and requires that it
 * be a SWEMHorseEntityBase and that the source holds the given permission. It then returns the
 * horse, or reports why not and returns an empty Optional.
 */
package com.syveza.swem.commands;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.forge.commands.SetSubCommands;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class SWEMCommand {

	public static LiteralArgumentBuilder<CommandSourceStack> register() {
		return Commands.m_82127_("swemlite")
				.then(Commands.m_82127_("wiki")
						.executes(ctx -> {
							// The reply is a green "[SWEM Lite Wiki]" text that shows a hover
							// label and opens the wiki page when clicked; returning 1 counts as
							// one success.
							ctx.getSource().m_243053_(Component.m_237113_("Check out the ").m_7220_(Component.m_237113_("[SWEM Lite Wiki]").m_130940_(ChatFormatting.GREEN).m_130948_(Style.f_131099_.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("View SWEM Lite Wiki"))).m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://wiki.modmaker.example/books/mod-lite")))));
							return 1;
						}))
				.then(SummonSubCommands.build())
				.then(HorseSubCommands.build())
				.then(RenderSubCommands.build())
				.then(RRPSubCommands.build())
				.then(KeySubCommands.build())
				.then(SetSubCommands.build());
	}

	/**
	 * The mount type is checked before the permission, so a player not riding a SWEM horse gets
	 * the mount message even without the permission. Callers map the Optional to 1 and use 0 when
	 * it is empty.
	 */
	public static Optional<SWEMHorseEntityBase> canCommandHorse(CommandSourceStack src, Player player, PermissionNode<?> permission) {
		Entity mount = player.m_20202_();

		// A null mount fails the instanceof test and lands in the else branch.
		if (mount instanceof SWEMHorseEntityBase horse) {
			if (!Keys.hasPermission(src, permission)) {
				src.m_81352_(Component.m_237113_("You do not have permission to do that."));
				return Optional.empty();
			}
			return Optional.of(horse);
		} else {
			src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
		}

		return Optional.empty();
	}

	/**
	 * Resolves the source to a player before asking PermissionAPI; the checked
	 * CommandSyntaxException from that step is rethrown unchecked so the method can keep a plain
	 * boolean signature.
	 */
	public static boolean hasPermission(CommandSourceStack commandSource, PermissionNode<Boolean> node) {
		try {
			return PermissionAPI.getPermission(commandSource.m_81375_(), node);
		} catch (CommandSyntaxException e) {
			throw new RuntimeException(e);
		}
	}
}
