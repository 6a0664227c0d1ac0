/*
 * Builds the "horse" command tree and implements each subcommand as a static method whose int
 * result is the command's success count. The friend, transfer, tackup and immortal commands act on
 * the SWEM horse the caller is riding, gate the action by ownership or a PermissionNodes entry
 * checked through Keys.hasPermission, change the horse and report back through the source. Friend
 * and transfer changes also send an SHorseFriendPacket to clients tracking the horse. The
 * owned-horse queries read the shared horse data manager from CommonEventHandler rather than
 * nearby entities.
 */
package com.syveza.swem.commands;

import com.syveza.swem.data.HorseDataElement;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.GodBehavior;
import com.syveza.swem.eventhandlers.CommonEventHandler;
import com.syveza.swem.forge.commands.HorseGenderSubCommands;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.SHorseFriendPacket;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.util.PermissionNodes;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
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

public class HorseSubCommands {
    /**
     * Gender subcommands come from HorseGenderSubCommands. A bare "owned list" targets the caller,
     * while listing another profile and the "search" branch both require CAN_ACCESS, so sources
     * without it cannot run them. "tackup" alone fits the western set, with an "adventure" literal
     * beneath it for the other set. The search limit must be zero or greater.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.m_82127_("horse")
                .then(HorseGenderSubCommands.build())
                .then(Commands.m_82127_("addfriend")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> HorseSubCommands.addFriendToHorse(ctx.getSource(), ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")))))
                .then(Commands.m_82127_("removefriend")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> HorseSubCommands.removeFriendFromHorse(ctx.getSource(), ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")))))
                .then(Commands.m_82127_("transfer")
                        .then(Commands.m_82129_("profile", GameProfileArgument.m_94584_())
                                .executes(ctx -> HorseSubCommands.transferHorse(ctx.getSource(), ctx.getSource().m_81375_(), GameProfileArgument.m_94590_(ctx, "profile")))))
                .then(Commands.m_82127_("tackup")
                        .executes(ctx -> HorseSubCommands.tackUp(ctx.getSource(), ctx.getSource().m_81375_(), false))
                        .then(Commands.m_82127_("adventure")
                                .executes(context -> tackUp(context.getSource(), context.getSource().m_81375_(), true))))
                .then(Commands.m_82127_("tame")
                        .executes(ctx -> HorseSubCommands.tame(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("immortal")
                        .executes(ctx -> HorseSubCommands.immortal(ctx.getSource(), ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("owned")
                        .then(Commands.m_82127_("list")
                                .executes(ctx -> HorseSubCommands.listOwnedHorses(ctx.getSource(), ctx.getSource().m_81375_()))
                                    .then(Commands.m_82129_("player", GameProfileArgument.m_94584_())
                                            .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_ACCESS))
                                            .executes(ctx -> HorseSubCommands.listOwnedHorses(ctx.getSource(), GameProfileArgument.m_94590_(ctx, "player")))))
                        .then(Commands.m_82127_("search")
                                .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_ACCESS))
                                .then(Commands.m_82129_("limit", IntegerArgumentType.integer(0))
                                        .executes(ctx -> HorseSubCommands.searchOwnedHorsesOutsideLimit(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "limit")))
                                ))
                        )
                ;
    }

    /**
     * Counts stored horses per owner, keeps owners strictly above the limit and lists them. For
     * example, with limit 2, an owner of 3 horses is reported as "[3]" and an owner of 2 is
     * dropped. It returns the number of owners over the limit, or 0 when there are none.
     */
    public static int searchOwnedHorsesOutsideLimit(CommandSourceStack src, int limit) {
        Collection<HorseDataElement> horses = CommonEventHandler.getHorseDataManager().getAllData();
        Map<UUID, Integer> playerHorseCount = new HashMap<>();

        for (HorseDataElement data : horses) {
            // Horse records without an owner are not counted toward anyone.
            if (data.getOwnerId() == null) continue;

            // Seeds a new owner at zero so the increment below yields 1 for their first horse.
            if (!playerHorseCount.containsKey(data.getOwnerId())) {
                playerHorseCount.put(data.getOwnerId(), 0);
            }

            playerHorseCount.put(data.getOwnerId(), playerHorseCount.get(data.getOwnerId()) + 1);
        }

        // Removing through the values view deletes the whole map entry. With limit 0, every owner
        // with at least one horse remains.
        playerHorseCount.values().removeIf(count -> count <= limit);

        // There are no people above the limit :)
        if (playerHorseCount.size() == 0) {
            src.m_288197_(() -> Component.m_237113_("There are no players above the limit."), false);
            return 0;
        }

        StringBuilder text = new StringBuilder("There are ").append(playerHorseCount.size()).append(" players who own more that the limit of ").append(limit).append(".");

        for (Map.Entry<UUID, Integer> entry : playerHorseCount.entrySet()) {
            // Owners whose profile lookup returns an empty Optional get no line of their own, yet
            // they are still counted in the header and the return value.
            Optional<GameProfile> optionalProfile = src.m_81377_().m_129927_().m_11002_(entry.getKey());
            optionalProfile.ifPresent(profile -> {
                text.append("\n - ").append(profile.getName())
                        .append(" [").append(entry.getValue()).append("]");
            });
        }

        src.m_288197_(() -> Component.m_237113_(text.toString()), false);


        return playerHorseCount.size();
    }

    /**
     * Converts the player to their game profile so the lookup runs against the same stored data as
     * the profile-argument form.
     */
    public static int listOwnedHorses(CommandSourceStack src, Player player) {
        return listOwnedHorses(src, player.m_36316_());
    }

    /**
     * A game profile argument can resolve to zero or several profiles; anything other than exactly
     * one is rejected and returns 0.
     */
    public static int listOwnedHorses(CommandSourceStack src, Collection<GameProfile> profiles) {
        if (profiles.size() != 1) {
            src.m_81352_(Component.m_237113_("Must target only one player"));
            return 0;
        }

        return listOwnedHorses(src, profiles.iterator().next());
    }

    /**
     * Finds stored horse data by the profile's UUID, reports the total owned, then lists names. It
     * returns the total, or 0 with a message when nothing is owned.
     */
    public static int listOwnedHorses(CommandSourceStack src, GameProfile profile) {
        List<HorseDataElement> belongingHorses = CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(profile.getId());

        if (belongingHorses.isEmpty()) {
            src.m_288197_(() -> Component.m_237113_(profile.getName() + " does not own any horses."), false);
            return 0;
        }

        StringBuilder text = new StringBuilder(profile.getName()).append(" owns ").append(belongingHorses.size()).append(" horse/s.");

        // Unnamed horses count toward the total but are left out of the name list; the "Of which
        // named" header only appears if at least one name exists.
        List<HorseDataElement> namedHorses = belongingHorses.stream().filter(data -> data.getName() != null).toList();
        if (!namedHorses.isEmpty()) {
            text.append("\nOf which named:");
            for (HorseDataElement horseData : namedHorses) {
                text.append("\n - ").append(horseData.getName());
            }
        }

        src.m_288197_(() -> Component.m_237113_(text.toString()), false);

        return belongingHorses.size();
    }

    /**
     * Adds the friend's UUID to the ridden horse's allowed list if the caller owns it or holds
     * CAN_FRIEND. Tracking clients receive an SHorseFriendPacket with the value 1, whereas removal
     * sends 2 and transfer sends 3. It returns 1 on success, or 0 when the caller is not riding a
     * SWEM horse or is refused.
     */
    public static int addFriendToHorse(CommandSourceStack src, ServerPlayer player, ServerPlayer friend) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!isOwner(horse, player) && !Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {
                src.m_81352_(Component.m_237113_("You are not the owner of this horse."));
                return 0;
            }

            horse.addAllowedUUID(friend.m_20148_());
            SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new SHorseFriendPacket(friend.m_20148_(), horse.m_19879_(), 1));
            src.m_288197_(() -> Component.m_237113_("You have added " + friend.m_5446_().getString() + " to your allowed list, on " + mount.m_5446_().getString() + "."), false);
            return 1;
        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }
    }

    /**
     * Same mount and ownership checks as addFriendToHorse, but removes the friend's UUID and sends
     * the packet with the value 2.
     */
    public static int removeFriendFromHorse(CommandSourceStack src, ServerPlayer player, ServerPlayer friend) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!isOwner(horse, player) && !Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {
                src.m_81352_(Component.m_237113_("You are not the owner of this horse."));
                return 0;
            }

            horse.removeAllowedUUID(friend.m_20148_());
            SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new SHorseFriendPacket(friend.m_20148_(), horse.m_19879_(), 2));
            src.m_288197_(() -> Component.m_237113_("You have removed " + friend.m_5446_().getString() + " from your allowed list, on " + mount.m_5446_().getString() + "."), false);
            return 1;
        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }
    }

    /**
     * The ownership override here also uses CAN_FRIEND. The ownership check runs before the
     * empty-target check, so a non-owner sees the ownership error even when the name resolved to
     * no one.
     */
    public static int transferHorse(CommandSourceStack src, ServerPlayer player, Collection<GameProfile> targets) {
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (!isOwner(horse, player) && !Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {
                src.m_81352_(Component.m_237113_("You are not the owner of this horse."));
                return 0;
            }

            if (targets.isEmpty()) {
                src.m_81352_(Component.m_237113_("Player does not exist."));
                return 0;
            }

            // Only the first resolved profile receives the horse; any further targets are ignored.
            GameProfile target = targets.iterator().next();

            horse.m_20153_();
            horse.transferHorse(target);
            // No particular player is involved, so the packet carries a freshly generated random
            // UUID together with the value 3.
            SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> horse), new SHorseFriendPacket(UUID.randomUUID(), horse.m_19879_(), 3));
            src.m_288197_(() -> Component.m_237113_("You have transferred " + mount.m_5446_().getString() + " to " + target.getName() + "."), false);
            return 1;
        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }
    }

    /**
     * Requires CAN_MODIFY before the mount is even examined, then flips the GodBehavior flag of
     * the ridden horse.
     */
    public static int immortal(CommandSourceStack src, ServerPlayer player) {
        if (!Keys.hasPermission(src, PermissionNodes.CAN_MODIFY)) {
            src.m_81352_(Component.m_237113_("You do not have permission to do that."));
            return 0;
        }

        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            GodBehavior behavior = horse.getBehavior(GodBehavior.class);
            behavior.setGod(!behavior.isGod());
            // The flag is read back after setGod, so the message reflects whatever the behavior
            // actually stored rather than the value requested.
            boolean isNowGod = behavior.isGod();
            src.m_288197_(() -> Component.m_237110_("commands.horse.immortal", new Object[]{horse.m_5446_(), isNowGod ? "immortal" : "mortal"}), true);
            return 1;
        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }
    }

    /**
     * Make all untamed horses within 10 blocks your own.
     *
     * @param src The command source
     * @param player The player sending it
     * @return 1 for success, 0 for fail.
     */
    public static int tame(CommandSourceStack src, ServerPlayer player) {
        // Permission is checked first; the command then tames every untamed SWEM horse found in
        // range, not only the ridden one.
        if (!Keys.hasPermission(src, PermissionNodes.CAN_TAME)) {
            src.m_81352_(Component.m_237113_("You do not have permission to do that."));
            return 0;
        }

        // The box reaches 10 blocks below and above the player on each axis. The lower corner is
        // taken from m_20182_() and the upper corner from m_20183_(), so the two bounds come from
        // different position values.
        List<SWEMHorseEntityBase> list = player.m_9236_().m_45976_(SWEMHorseEntityBase.class, new AABB(player.m_20182_().f_82479_ - 10, player.m_20182_().f_82480_ - 10, player.m_20182_().f_82481_ - 10, player.m_20183_().m_123341_() + 10, player.m_20183_().m_123342_() + 10, player.m_20183_().m_123343_() + 10));
        for (SWEMHorseEntityBase horse : list) {
            // Already tamed horses are skipped, so their current owners keep them. Success is
            // reported and 1 returned even if no horse was found.
            if (horse != null && !horse.m_30614_()) {
                horse.tameWithName(player.m_36316_());
            }
        }
        src.m_288197_(() -> Component.m_237113_("Your horse has been tamed for you sir! (With the accent)"), false);
        return 1;
    }

    /**
     * Tacks up the horse the player is riding.
     *
     * @param src The command source
     * @param player The player sending it
     * @param adventureTack Whether to use the adventure tack set instead of the western one
     * @return 1 for success, 0 for fail.
     */
    public static int tackUp(CommandSourceStack src, ServerPlayer player, boolean adventureTack) {
        // The mount check comes before the permission check, so a caller who is not riding sees
        // the mount error even without CAN_TACKUP.
        Entity mount = player.m_20202_();
        if (mount instanceof SWEMHorseEntityBase horse) {
            if(!Keys.hasPermission(src, PermissionNodes.CAN_TACKUP)) {
                src.m_81352_(Component.m_237113_("You do not have permission to do that."));
                return 0;
            }
            if(adventureTack) {
                // The adventure set fills the bridle, saddle and horse armor slots, each through
                // insertAndSyncItem.
                horse.insertAndSyncItem(TackType.BRIDLE.getSlot(), new ItemStack(ItemSetup.ADVENTURE_BRIDLE.get()));
                horse.insertAndSyncItem(TackType.SADDLE.getSlot(), new ItemStack(ItemSetup.ADVENTURE_SADDLE_WITHERED.get()));
                horse.insertAndSyncItem(TackType.HORSE_ARMOR.getSlot(), new ItemStack(ItemSetup.AMETHYST_HORSE_ARMOR.get()));
            } else {
                // The western set uses the first entry of each western item list and does not
                // insert horse armor.
                horse.insertAndSyncItem(TackType.BRIDLE.getSlot(), new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()));
                horse.insertAndSyncItem(TackType.SADDLE.getSlot(), new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
            }
            src.m_288197_(() -> Component.m_237113_("Your horse has been tacked up sir! (With the accent)"), false);
            return 1;
        } else {
            src.m_81352_(Component.m_237113_("You must be on a SWEM horse."));
            return 0;
        }

    }

    /**
     * Compares the player's UUID with the horse's owner UUID. Calling equals on the player's side
     * means a horse with no owner yields false instead of throwing.
     */
    private static boolean isOwner(SWEMHorseEntityBase horse, ServerPlayer player) {
        return player.m_20148_().equals(horse.m_21805_());
    }
}
