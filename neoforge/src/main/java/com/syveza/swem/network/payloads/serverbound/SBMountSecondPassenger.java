/*
 * Handles a rider's click on another entity, which arrives as a network id. If the sender rides a
 * SWEM horse and clicks a friendly, living entity that is neither a player nor a horse, the server
 * tries to seat it on that horse as an extra passenger. If the click lands on a SWEM horse
 * instead, the server removes that horse's passengers other than the sender. Other players are
 * removed only when the sender owns the horse.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.jetbrains.annotations.NotNull;

public record SBMountSecondPassenger(int targetId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SBMountSecondPassenger> TYPE = new CustomPacketPayload.Type<>(ModRef.res("sb_mount_second_passenger"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBMountSecondPassenger> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            SBMountSecondPassenger::targetId,
            SBMountSecondPassenger::new
    );

    public static void handle(final SBMountSecondPassenger msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();

            Entity clickTarget = player.level().getEntity(msg.targetId);
            if (clickTarget == null) {
                ModRef.LOGGER.warn("Could not find entity with id: {} for secondary mounting by {}", msg.targetId, player.getName().getString());
                return;
            }
            // Only entities whose mob category counts as friendly may be mounted or cleared; any
            // other target ends the request without a log.
            if (!clickTarget.getType().getCategory().isFriendly()) return;

            // Ignore players
            if (clickTarget instanceof Player) return;

            // Is the player riding something?
            if (player.isPassenger()) {
                Entity mount = player.getVehicle();
                // Is the mount a horse?
                if (mount instanceof AbstractSwemHorse && !(clickTarget instanceof AbstractSwemHorse)) {
                    // Try and add the entity to the mount.
                    if (tryMounting(clickTarget, mount)) {
                        return;
                    }
                }
            }


            // If we clicked on a horse, we want to dismount all other passengers, except for the player
            if (clickTarget instanceof AbstractSwemHorse) {
                List<Entity> passengers = clickTarget.getPassengers();
                // Because the sender is skipped, clicking the horse one rides removes everyone
                // else on it. Clicking another horse removes its non-player riders, and if the
                // sender owns it, its player riders too.
                for (Entity passenger : passengers) {
                    // Skip the player
                    if (passenger instanceof Player && passenger == player) continue;

                    // If the passenger is not a player, just dismount them
                    if (!(passenger instanceof Player)) {
                        passenger.stopRiding();
                    } else {
                        // Other players are only dismounted by the horse's owner
                        AbstractSwemHorse horse = (AbstractSwemHorse) clickTarget;
                        if (horse.isOwner(player)) {
                            passenger.stopRiding();
                        }
                    }
                }
            }

        });
    }

    private static boolean tryMounting(Entity rider, Entity mount) {
        // Non-living entities are rejected before any attempt; the boolean from startRiding then
        // decides whether the handler stops after mounting.
        if (!(rider instanceof LivingEntity)) return false;
        return rider.startRiding(mount);
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
