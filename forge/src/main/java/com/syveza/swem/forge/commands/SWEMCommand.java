/*
 * Assembles the swem command tree from five subcommand builders and offers a permission lookup for
 * a command source.
 */
package com.syveza.swem.forge.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class SWEMCommand {

    /**
     * Each builder supplies its own literal under swem, so the subcommand names are defined in
     * those builders and not in this class.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        var root = Commands.m_82127_("swem")
                .then(HorseSubCommands.build())
                .then(RenderSubCommands.build())
                .then(RRPSubCommands.build())
                .then(KeySubCommands.build())
                .then(SetSubCommands.build());
        return root;
    }

    /**
     * m_81375_ can throw the checked CommandSyntaxException, which is rethrown wrapped in a
     * RuntimeException so callers need no throws clause. When that lookup fails, the whole check
     * fails with an exception instead of returning false.
     */
    public static boolean hasPermission(CommandSourceStack commandSource, PermissionNode<Boolean> node) {
        try {
            return PermissionAPI.getPermission(commandSource.m_81375_(), node);
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }
}
