/*
 * Registers a "horse" command tree and implements each branch as a static handler that reads the
 * source's player, checks ownership or a permission node, and then edits horse state, syncs it or
 * reports stored horse data. The add-friend, remove-friend, transfer and tack-up handlers act on
 * the entity that the player's m_20202_ returns, and only when that entity is a
 * SWEMHorseEntityBase. The two listing handlers read the shared horse data manager instead of live
 * entities. Each handler returns 0 on refusal or when nothing is found, and a positive count or 1
 * on success, which becomes the command result.
 */
package com.syveza.swem.forge.commands;

import com.syveza.swem.forge.data.HorseDataElement;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.eventhandlers.CommonEventHandler;
import com.syveza.swem.forge.keys.Keys;
import com.syveza.swem.forge.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.SHorseFriendPacket;
import com.syveza.swem.forge.registry.ItemSetup;
import com.syveza.swem.forge.util.PermissionNodes;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

/**
 * Holds no state; every handler is static and gets what it needs from the command source, its
 * arguments and the shared data manager.
 */
public class HorseSubCommands {

    /**
     * The gender branch is attached from HorseGenderSubCommands. "tackup" runs on its own for
     * western tack, or with the "adventure" literal for the adventure set. "owned list" without a
     * name reports on the caller, while naming a player needs CAN_ACCESS. "owned search" needs
     * CAN_ACCESS on the literal itself and takes a limit of at least 0.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {

        return Commands.m_82127_("horse")
                .then(HorseGenderSubCommands.build())
                // Horse Allowed Uuids Commands
                .then(Commands.m_82127_("addfriend")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(ctx -> addFriendToHorse(ctx.getSource(), ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")))))
                .then(Commands.m_82127_("removefriend")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(ctx -> removeFriendFromHorse(ctx.getSource(), ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")))))
                // Horse transfer command
                .then(Commands.m_82127_("transfer")
                .then(Commands.m_82129_("profile", GameProfileArgument.m_94584_())
                .executes(ctx -> transferHorse(ctx.getSource(), ctx.getSource().m_81375_(), GameProfileArgument.m_94590_(ctx, "profile")))))
                // Horse Utility Commands
                .then(Commands.m_82127_("tackup")

                .executes(ctx -> tackUp(ctx.getSource(), ctx.getSource().m_81375_(), false))
                .then(Commands.m_82127_("adventure")
                .executes(context -> tackUp(context.getSource(), context.getSource().m_81375_(), true))))
                .then(Commands.m_82127_("tame")
                .executes(ctx -> tame(ctx.getSource(), ctx.getSource().m_81375_())))
                // Horse list owned horses commands
                .then(Commands.m_82127_("owned")
                .then(Commands.m_82127_("list")
                .executes(ctx -> {
                    return listOwnedHorses(ctx.getSource(), ctx.getSource().m_81375_());
                })
                .then(Commands.m_82129_("player", GameProfileArgument.m_94584_())
                .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_ACCESS))
                .executes(ctx -> listOwnedHorses(ctx.getSource(), GameProfileArgument.m_94590_(ctx, "player")))))
                .then(Commands.m_82127_("search")
                .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_ACCESS))
                .then(Commands.m_82129_("limit", IntegerArgumentType.integer(0))
                .executes(ctx -> searchOwnedHorsesOutsideLimit(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "limit"))))));
    }

    /**
     * Counts the horses held by each owner across all stored data and keeps owners whose count is
     * strictly above the limit. For example, with a limit of 2 an owner of 3 is listed and an
     * owner of exactly 2 is not.
     */
    public static int searchOwnedHorsesOutsideLimit(CommandSourceStack src, int limit) {
        Collection<HorseDataElement> horses = CommonEventHandler.getHorseDataManager().getAllData();
        Map<UUID, Integer> playerHorseCount = new HashMap<>();
        for (HorseDataElement data : horses) {
            // Horses with no owner id would all share a null map key, so they are left out of the
            // tally.
            if (data.getOwnerId() == null) {
                continue;
            }

            // Seeds a zero count the first time an owner appears, so the increment below always
            // finds an existing value.
            if (!playerHorseCount.containsKey(data.getOwnerId())) {
                playerHorseCount.put(data.getOwnerId(), 0);
            }

            playerHorseCount.put(data.getOwnerId(), playerHorseCount.get(data.getOwnerId()) + 1);
        }

        // Removing through the values view also drops the matching keys from the map, leaving only
        // owners above the limit.
        playerHorseCount.values().removeIf(count -> count <= limit);

        if (playerHorseCount.size() == 0) {
            src.m_288197_(() -> Component.m_237113_("There are no players above the limit."), false);
            return 0;
        }

        StringBuilder text = new StringBuilder();
        text.append("There are ").append(playerHorseCount.size()).append(" players who own more that the limit of ").append(limit).append(".");

        // An owner whose id has no entry from m_11002_ gets no line, yet is still counted in the
        // header and the return value. The listed lines can therefore number fewer than the total
        // shown.
        for (Map.Entry<UUID, Integer> entry : playerHorseCount.entrySet()) {
            var optionalProfile = src.m_81377_().m_129927_().m_11002_(entry.getKey());
            optionalProfile.ifPresent(profile -> {
                text.append("\n - ").append(profile.getName()).append(" [").append(entry.getValue()).append("]");
            });
        }

        src.m_288197_(() -> Component.m_237113_(text.toString()), false);

        // The command result is the number of owners above the limit, not the number of horses.
        return playerHorseCount.size();
    }

    /**
     * Resolves the player's profile via m_36316_ and reuses the profile-based listing.
     */
    public static int listOwnedHorses(CommandSourceStack src, Player player) {
        return listOwnedHorses(src, player.m_36316_());
    }

    /**
     * The profile argument can resolve to several profiles. Anything other than exactly one is
     * rejected with 0, including an empty result.
     */
    public static int listOwnedHorses(CommandSourceStack src, Collection<GameProfile> profiles) {
        //todo multi profiles
        if (profiles.size() != 1) {
            src.m_81352_(Component.m_237113_("Must target only one player"));
            return 0;
        }
        return listOwnedHorses(src, profiles.iterator().next());
    }

    public static int listOwnedHorses(CommandSourceStack src, GameProfile profile) {
        // Looks owners up by profile id only, so the profile name matters just for the message
        // text.
        List<HorseDataElement> belongingHorses = CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(profile.getId());

        if (belongingHorses.isEmpty()) {
            src.m_288197_(() -> Component.m_237113_(profile.getName() + " does not own any horses."), false);
            return 0;
        }

        StringBuilder text = new StringBuilder(profile.getName()).append(" owns ").append(belongingHorses.size()).append(" horse/s.");
        // Only horses with a non-null name are listed. Unnamed ones still count toward the total
        // in the header, so with 3 horses and 1 named the header says 3 and the list has one line.
        List<HorseDataElement> namedHorses = belongingHorses.stream().filter(data -> data.getName() != null).toList();

        if (!namedHorses.isEmpty()) {
            text.append("\nOf which named:");
            for (HorseDataElement horseData : namedHorses) {
                text.append("\n - ").append(horseData.getName());
            }
        }

        src.m_288197_(() -> Component.m_237113_(text.toString()), false);


        // Returns the total count of owned horses, named or not.
        return belongingHorses.size();
    }

    /**
     * The friend is added only to the horse the calling player is on, never to a horse found some
     * other way.
     */
    public static int addFriendToHorse(CommandSourceStack src, ServerPlayer player, ServerPlayer friend) {
        Entity mount = player.m_20202_();

        if (mount instanceof SWEMHorseEntityBase horse) {
            // Either the owner or a holder of CAN_FRIEND may change the list, so an admin can edit
            // horses they do not own.
            if (isOwner(horse, player) || Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {
                horse.addAllowedUUID(friend.m_20148_());

                // Every client tracking the horse is sent the friend's id and the horse's m_19879_
                // value with action 1. Action 2 is used for removal and 3 for transfer.
                SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new SHorseFriendPacket(friend.m_20148_(), horse.m_19879_(), 1));

                src.m_288197_(() -> Component.m_237113_("You have added " + friend.m_5446_().getString() + " to your allowed list, on " + mount.m_5446_().getString() + "."), false);
                return 1;
            }

            src.m_81352_(Component.m_237113_("You are not the owner of this horse."));
            return 0;
        }

        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Mirrors addFriendToHorse with the same checks, but calls removeAllowedUUID and sends action
     * 2.
     */
    public static int removeFriendFromHorse(CommandSourceStack src, ServerPlayer player, ServerPlayer friend) {
        Entity mount = player.m_20202_();

        if (mount instanceof SWEMHorseEntityBase horse) {
            if (isOwner(horse, player) || Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {
                horse.removeAllowedUUID(friend.m_20148_());
                SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new SHorseFriendPacket(friend.m_20148_(), horse.m_19879_(), 2));

                src.m_288197_(() -> Component.m_237113_("You have removed " + friend.m_5446_().getString() + " from your allowed list, on " + mount.m_5446_().getString() + "."), false);
                return 1;
            }

            src.m_81352_(Component.m_237113_("You are not the owner of this horse."));
            return 0;
        }

        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Ownership or CAN_FRIEND is checked before the target list, so a caller with no rights is
     * refused even when the name does not resolve.
     */
    public static int transferHorse(CommandSourceStack src, ServerPlayer player, Collection<GameProfile> targets) {
        Entity mount = player.m_20202_();

        if (mount instanceof SWEMHorseEntityBase horse) {
            if (isOwner(horse, player) || Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {

                if (targets.isEmpty()) {
                    src.m_81352_(Component.m_237113_("Player does not exist."));
                    return 0;
                }

                // Only the first resolved profile receives the horse, and any further targets are
                // ignored.
                GameProfile target = targets.iterator().next();

                // Runs before transferHorse, so the ownership change happens with no rider still
                // attached.
                horse.m_20153_(); // Unmount player
                horse.transferHorse(target);
                // The packet carries a fresh random id with action 3, so no real player id is sent
                // for a transfer.
                SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new SHorseFriendPacket(UUID.randomUUID(), horse.m_19879_(), 3));

                src.m_288197_(() -> Component.m_237113_("You have transferred " + mount.m_5446_().getString() + " to " + target.getName() + "."), false);
                return 1;
            }

            src.m_81352_(Component.m_237113_("You are not the owner of this horse."));
            return 0;
        }

        src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Unlike the other mount-based handlers, CAN_TAME is checked first and applies no matter what
     * the player is riding.
     */
    public static int tame(CommandSourceStack src, ServerPlayer player) {
        if (!Keys.hasPermission(src, PermissionNodes.CAN_TAME)) {
            src.m_81352_(Component.m_237113_("You do not have permission to do that."));
            return 0;
        }

        // Gathers horses within 10 blocks on each axis around the player and acts on every one
        // found, not only a ridden horse.
        List<SWEMHorseEntityBase> list = player.m_9236_().m_45976_(
                SWEMHorseEntityBase.class, new AABB(player.m_20182_().f_82479_ - 10.0D, player.m_20182_().f_82480_ - 10.0D, player.m_20182_().f_82481_ - 10.0D,
                        player.m_20183_().m_123341_() + 10.0D, player.m_20183_().m_123342_() + 10.0D, player.m_20183_().m_123343_() + 10.0D));

        for (SWEMHorseEntityBase horse : list) {
            // Horses for which m_30614_ is true are skipped, so tameWithName runs only on the
            // others, using the player's m_36316_ profile.
            if (horse != null && !horse.m_30614_()) {
                horse.tameWithName(player.m_36316_());
            }
        }

        // The success message and the result of 1 are sent even when no horse nearby was changed.
        src.m_288197_(() -> Component.m_237113_("Your horse has been tamed for you sir! (With the accent)"), false);
        return 1;
    }

    public static int tackUp(CommandSourceStack src, ServerPlayer player, boolean adventureTack) {
        Entity mount = player.m_20202_();

        if (mount instanceof SWEMHorseEntityBase horse) {

            // CAN_TACKUP is checked only after the mount check, so a player not on a horse sees
            // the mount error whatever their permission.
            if (!Keys.hasPermission(src, PermissionNodes.CAN_TACKUP)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }

            // Slot indexes 0 to 6 receive bridle, blanket, saddle, breast collar, leg wraps, girth
            // strap and armor in that order.
            if (adventureTack) {
                horse.insertAndSyncItem(new ItemStack(ItemSetup.ADVENTURE_BRIDLE.get()), 0);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.ADVENTURE_BLANKET.get()), 1);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.ADVENTURE_SADDLE_NETHERITE.get()), 2);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.ADVENTURE_BREAST_COLLAR.get()), 3);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.ADVENTURE_LEG_WRAPS.get()), 4);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.ADVENTURE_GIRTH_STRAP.get()), 5);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.AMETHYST_HORSE_ARMOR.get()), 6);
            } else {
                // Takes the first entry of each western list and fills only slots 0, 1, 2 and 5,
                // leaving slots 3, 4 and 6 unchanged.
                horse.insertAndSyncItem(new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), 0);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.WESTERN_BLANKETS.get(0).get()), 1);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()), 2);
                horse.insertAndSyncItem(new ItemStack(ItemSetup.WESTERN_GIRTH_STRAPS.get(0).get()), 5);
            }

            src.m_288197_(() -> Component.m_237113_("Your horse has been tacked up sir! (With the accent)"), false);
            return 1;
        }
        else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
        }

        return 0;
    }

    /**
     * equals is called on the player's value, so a null value from the horse's m_21805_ just fails
     * the match.
     */
    private static boolean isOwner(SWEMHorseEntityBase horse, ServerPlayer player) {
        return player.m_20148_().equals(horse.m_21805_());
    }
}
