/*
 * Builds the /swem horse command tree and its handlers. Each handler reports to the command source
 * and returns the count Brigadier uses as the result: 1 or a count on success, and 0 on failure or
 * when nothing matched. Adding a friend, removing one and transfer act on the horse the sender
 * rides and check ownership or a permission node, while immortal and tackup go through
 * SWEMCommand.canCommandHorse. The owned list and search read horse records from the data manager
 * held by CommonEventHandler. Friend changes and transfers send a CBHorseTrust packet so tracking
 * clients keep the same trust list as the server.
 */
package com.syveza.swem.commands;

import com.syveza.swem.data.HorseDataElement;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.GodBehavior;
import com.syveza.swem.event.CommonEventHandler;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.network.payloads.clientbound.CBHorseTrust;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.util.HorseUtil;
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * /swem horse: friends, transfer, tack up, taming, immortality, owned horse lists, and the
 * breeding subcommands.
 */
public class HorseSubCommands {

    /**
     * The gender subcommands come from HorseGenderSubCommands. Listing another player's horses and
     * searching both require CAN_ACCESS through requires, so sources without it do not see those
     * branches. The search limit cannot be negative.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        // Most branches fetch the sender as a player and fail from the console. Only "owned
        // search" and "owned list <player>" work without one.
        return Commands.literal("horse")
                .then(HorseGenderSubCommands.build())
                .then(Commands.literal("addfriend")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> addFriendToHorse(ctx.getSource(), ctx.getSource().getPlayerOrException(), EntityArgument.getPlayer(ctx, "player")))))
                .then(Commands.literal("removefriend")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> removeFriendFromHorse(ctx.getSource(), ctx.getSource().getPlayerOrException(), EntityArgument.getPlayer(ctx, "player")))))
                .then(Commands.literal("transfer")
                        .then(Commands.argument("profile", GameProfileArgument.gameProfile())
                                .executes(ctx -> transferHorse(ctx.getSource(), ctx.getSource().getPlayerOrException(), GameProfileArgument.getGameProfiles(ctx, "profile")))))
                .then(Commands.literal("tackup")
                        .executes(ctx -> tackUp(ctx.getSource(), ctx.getSource().getPlayerOrException(), false))
                        .then(Commands.literal("adventure")
                                .executes(ctx -> tackUp(ctx.getSource(), ctx.getSource().getPlayerOrException(), true))))
                .then(Commands.literal("tame")
                        .executes(ctx -> tame(ctx.getSource(), ctx.getSource().getPlayerOrException())))
                .then(Commands.literal("immortal")
                        .executes(ctx -> immortal(ctx.getSource(), ctx.getSource().getPlayerOrException())))
                .then(Commands.literal("owned")
                        .then(Commands.literal("list")
                                .executes(ctx -> listOwnedHorses(ctx.getSource(), ctx.getSource().getPlayerOrException()))
                                .then(Commands.argument("player", GameProfileArgument.gameProfile())
                                        .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_ACCESS))
                                        .executes(ctx -> listOwnedHorses(ctx.getSource(), GameProfileArgument.getGameProfiles(ctx, "player")))))
                        .then(Commands.literal("search")
                                .requires(src -> Keys.hasPermission(src, PermissionNodes.CAN_ACCESS))
                                .then(Commands.argument("limit", IntegerArgumentType.integer(0))
                                        .executes(ctx -> searchOwnedHorsesOutsideLimit(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "limit"))))));
    }

    /**
     * Reports owners of strictly more than limit horses; returns how many owners are over it.
     */
    public static int searchOwnedHorsesOutsideLimit(CommandSourceStack src, int limit) {
        // Counts are taken over every record the horse data manager returns, not over the entities
        // near the sender.
        Collection<HorseDataElement> horses = CommonEventHandler.getHorseDataManager().getAllData();
        Map<UUID, Integer> playerHorseCount = new HashMap<>();

        for (HorseDataElement data : horses) {
            // Horse records without an owner are not counted.
            if (data.getOwnerId() == null) continue;
            // merge stores 1 for a new owner and adds 1 for a known one, so owners A, A, B give
            // {A=2, B=1}.
            playerHorseCount.merge(data.getOwnerId(), 1, Integer::sum);
        }

        // Removing through the values view drops whole entries. With limit 1, {A=2, B=1} keeps
        // only A, and a limit of 0 reports every owner of at least one horse.
        playerHorseCount.values().removeIf(count -> count <= limit);

        if (playerHorseCount.isEmpty()) {
            src.sendSuccess(() -> Component.literal("There are no players above the limit."), false);
            return 0;
        }

        // The header count is taken after filtering, so it matches the return value.
        StringBuilder text = new StringBuilder("There are ").append(playerHorseCount.size()).append(" players who own more that the limit of ").append(limit).append(".");

        for (Map.Entry<UUID, Integer> entry : playerHorseCount.entrySet()) {
            // Owners missing from the profile cache count in the header but get no line.
            Optional<GameProfile> optionalProfile = src.getServer().getProfileCache().get(entry.getKey());
            // Names are resolved by UUID from the server's profile cache, and each line reads like
            // " - name [7]".
            optionalProfile.ifPresent(profile -> text.append("\n - ").append(profile.getName()).append(" [").append(entry.getValue()).append("]"));
        }

        src.sendSuccess(() -> Component.literal(text.toString()), false);
        // The result is never 0 here, because an empty map returned early.
        return playerHorseCount.size();
    }

    public static int listOwnedHorses(CommandSourceStack src, Player player) {
        // Lets the sender list their own horses by passing their profile on.
        return listOwnedHorses(src, player.getGameProfile());
    }

    public static int listOwnedHorses(CommandSourceStack src, Collection<GameProfile> profiles) {
        // A profile argument can match several profiles or none, for example through a selector.
        // Both cases are rejected before any lookup.
        if (profiles.size() != 1) {
            src.sendFailure(Component.literal("Must target only one player"));
            return 0;
        }
        // Exactly one profile is left at this point, so next() always has an element.
        return listOwnedHorses(src, profiles.iterator().next());
    }

    public static int listOwnedHorses(CommandSourceStack src, GameProfile profile) {
        // Records are looked up by the profile's UUID, and the name in the message comes from the
        // profile, not from the records.
        List<HorseDataElement> belongingHorses = CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(profile.getId());

        if (belongingHorses.isEmpty()) {
            src.sendSuccess(() -> Component.literal(profile.getName() + " does not own any horses."), false);
            return 0;
        }

        // The total includes unnamed horses; only named ones are listed.
        StringBuilder text = new StringBuilder(profile.getName()).append(" owns ").append(belongingHorses.size()).append(" horse/s.");
        // Only records with a non-null name are listed, in the order getHorsesBelongingTo returned
        // them.
        List<HorseDataElement> namedHorses = belongingHorses.stream().filter(data -> data.getName() != null).toList();
        // When no horse is named, the message is just the total line.
        if (!namedHorses.isEmpty()) {
            text.append("\nOf which named:");
            for (HorseDataElement horseData : namedHorses) {
                text.append("\n - ").append(horseData.getName());
            }
        }

        src.sendSuccess(() -> Component.literal(text.toString()), false);
        // Returns the full count, named or not. Three horses with one named return 3.
        return belongingHorses.size();
    }

    public static int addFriendToHorse(CommandSourceStack src, ServerPlayer player, ServerPlayer friend) {
        // getVehicle is whatever the player rides. Anything that is not an AbstractSwemHorse,
        // including no vehicle at all, falls through to the failure at the end.
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            // The owner or a holder of CAN_FRIEND may edit the list.
            if (!HorseUtil.isOwner(horse, player) && !Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {
                src.sendFailure(Component.literal("You are not the owner of this horse."));
                return 0;
            }
            // This changes the server's list, and the ADD packet below mirrors the change on
            // clients tracking this horse.
            horse.addAllowedUUID(friend.getUUID());
            PacketDistributor.sendToPlayersTrackingEntity(horse, new CBHorseTrust(Optional.of(friend.getUUID()), horse.getId(), CBHorseTrust.Action.ADD));
            // Only the sender gets this message; the added friend is not told.
            src.sendSuccess(() -> Component.literal("You have added " + friend.getDisplayName().getString() + " to your allowed list, on " + horse.getDisplayName().getString() + "."), false);
            return 1;
        }
        src.sendFailure(Component.literal("You must be on a SWEM horse."));
        return 0;
    }

    public static int removeFriendFromHorse(CommandSourceStack src, ServerPlayer player, ServerPlayer friend) {
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            if (!HorseUtil.isOwner(horse, player) && !Keys.hasPermission(src, PermissionNodes.CAN_FRIEND)) {
                src.sendFailure(Component.literal("You are not the owner of this horse."));
                return 0;
            }
            // Uses the same checks as adding, with CAN_FRIEND covering both. The REMOVE packet
            // carries the friend's UUID so clients drop just that entry.
            horse.removeAllowedUUID(friend.getUUID());
            PacketDistributor.sendToPlayersTrackingEntity(horse, new CBHorseTrust(Optional.of(friend.getUUID()), horse.getId(), CBHorseTrust.Action.REMOVE));
            src.sendSuccess(() -> Component.literal("You have removed " + friend.getDisplayName().getString() + " from your allowed list, on " + horse.getDisplayName().getString() + "."), false);
            return 1;
        }
        src.sendFailure(Component.literal("You must be on a SWEM horse."));
        return 0;
    }

    /**
     * Hands the horse to the first given profile: riders get off, the old friends list is cleared.
     */
    public static int transferHorse(CommandSourceStack src, ServerPlayer player, Collection<GameProfile> targets) {
        if (player.getVehicle() instanceof AbstractSwemHorse horse) {
            // Transfers are gated by CAN_TRANSFER, separate from the node for editing friends.
            if (!HorseUtil.isOwner(horse, player) && !Keys.hasPermission(src, PermissionNodes.CAN_TRANSFER)) {
                src.sendFailure(Component.literal("You are not the owner of this horse."));
                return 0;
            }
            // This check comes after the ownership check, so a non-owner gets the ownership
            // message first.
            if (targets.isEmpty()) {
                src.sendFailure(Component.literal("Player does not exist."));
                return 0;
            }
            // When several profiles match, only the first in iteration order gets the horse.
            GameProfile target = targets.iterator().next();

            // Riders, the sender included, are put off before the owner changes, so no one stays
            // mounted across the handover.
            horse.ejectPassengers();
            // The list is cleared before tameWithName, so the new owner inherits no friends from
            // the old one.
            horse.clearAllowedUUIDs();
            horse.tameWithName(target);
            // CLEAR carries only the horse id, with no UUID, and tells tracking clients to empty
            // their copy of the list.
            PacketDistributor.sendToPlayersTrackingEntity(horse, new CBHorseTrust(horse.getId(), CBHorseTrust.Action.CLEAR));
            src.sendSuccess(() -> Component.literal("You have transferred " + horse.getDisplayName().getString() + " to " + target.getName() + "."), false);
            return 1;
        }
        src.sendFailure(Component.literal("You must be on a SWEM horse."));
        return 0;
    }

    public static int immortal(CommandSourceStack src, ServerPlayer player) {
        // canCommandHorse finds the horse, checks CAN_MODIFY and sends its own failure messages.
        // An empty result maps to 0.
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_MODIFY).map(horse -> {
            GodBehavior behavior = horse.getBehavior(GodBehavior.class);
            behavior.setGod(!behavior.isGod());
            // The flag is read again after setting, so the message reports the stored state. A
            // mortal horse becomes immortal and the other way round.
            boolean isNowGod = behavior.isGod();
            // Unlike the other messages here, this passes true, so the game may also broadcast the
            // feedback to other operators and log it.
            src.sendSuccess(() -> Component.translatable("commands.horse.immortal", horse.getDisplayName(), isNowGod ? "immortal" : "mortal"), true);
            return 1;
        }).orElse(0);
    }

    /**
     * Tames every untamed SWEM horse within 10 blocks for the player. Succeeds even when none is
     * in range.
     */
    public static int tame(CommandSourceStack src, ServerPlayer player) {
        // The permission is checked before any search, and the sender does not need to be riding.
        if (!Keys.hasPermission(src, PermissionNodes.CAN_TAME)) {
            src.sendFailure(Component.literal("You do not have permission to do that."));
            return 0;
        }

        // The box is the sender's block grown by 10 in every direction, a cube 21 blocks wide. It
        // is not a sphere, so its corners reach farther than 10 blocks.
        List<AbstractSwemHorse> list = player.level().getEntitiesOfClass(AbstractSwemHorse.class, new AABB(player.blockPosition()).inflate(10.0D));
        for (AbstractSwemHorse horse : list) {
            // Horses that are already tamed keep their owner.
            if (!horse.isTamed()) {
                // The sender's profile becomes the owner through tameWithName, the same call
                // transfer uses.
                horse.tameWithName(player.getGameProfile());
            }
        }
        src.sendSuccess(() -> Component.literal("Your horse has been tamed for you sir! (With the accent)"), false);
        // Returns 1 whether no horse or many were tamed.
        return 1;
    }

    /**
     * Adventure tack fills every tack slot and the armour; western takes the first colour of the
     * bridle, blanket, saddle and girth strap.
     */
    public static int tackUp(CommandSourceStack src, ServerPlayer player, boolean adventureTack) {
        // canCommandHorse finds the horse and checks CAN_TACKUP, and an empty result maps to 0.
        return SWEMCommand.canCommandHorse(src, player, PermissionNodes.CAN_TACKUP).map(horse -> {
            // Index 0 takes the first colour of each western list. The western set has four pieces
            // and no armour, against seven pieces for adventure.
            List<ItemStack> tack = adventureTack
                    ? List.of(new ItemStack(ItemSetup.ADVENTURE_BRIDLE.get()), new ItemStack(ItemSetup.ADVENTURE_BLANKET.get()),
                            new ItemStack(ItemSetup.ADVENTURE_SADDLE.get()), new ItemStack(ItemSetup.ADVENTURE_BREAST_COLLAR.get()),
                            new ItemStack(ItemSetup.ADVENTURE_LEG_WRAPS.get()), new ItemStack(ItemSetup.ADVENTURE_GIRTH_STRAP.get()),
                            new ItemStack(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                    : List.of(new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), new ItemStack(ItemSetup.WESTERN_BLANKETS.get(0).get()),
                            new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()), new ItemStack(ItemSetup.WESTERN_GIRTH_STRAPS.get(0).get()));
            for (ItemStack stack : tack) {
                // Stacks are handed to equipTack one at a time in list order, bridle first, with
                // the player passed along.
                horse.equipTack(SoundSource.NEUTRAL, stack, player);
            }
            src.sendSuccess(() -> Component.literal("Your horse has been tacked up sir! (With the accent)"), false);
            // The result is 1 whatever equipTack made of each stack.
            return 1;
        }).orElse(0);
    }
}
