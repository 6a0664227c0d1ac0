/*
 * Registers the mod's custom network messages when NeoForge fires RegisterPayloadHandlersEvent.
 * Each payload is registered with its type id, its stream codec and a handler, all through one
 * versioned registrar. Serverbound payloads (the SB classes) go through playToServer and
 * clientbound ones (the CB classes) through playToClient, so each travels in one direction during
 * the play phase. Each handler is a lambda that passes the decoded payload and its context to the
 * payload class's own static handle method, so a message's logic sits beside its codec rather than
 * here.
 */
package com.syveza.swem.setup;

import com.syveza.swem.network.payloads.clientbound.CBCameraLock;
import com.syveza.swem.network.payloads.clientbound.CBHorseAnimation;
import com.syveza.swem.network.payloads.clientbound.CBHorseInventory;
import com.syveza.swem.network.payloads.clientbound.CBHorseJump;
import com.syveza.swem.network.payloads.clientbound.CBHorseTrust;
import com.syveza.swem.network.payloads.clientbound.CBSetTankControls;
import com.syveza.swem.network.payloads.clientbound.CBSyncInventory;
import com.syveza.swem.network.payloads.serverbound.SBAddHorseXP;
import com.syveza.swem.network.payloads.serverbound.SBCameraLock;
import com.syveza.swem.network.payloads.serverbound.SBContainer;
import com.syveza.swem.network.payloads.serverbound.SBCycleHorsePermission;
import com.syveza.swem.network.payloads.serverbound.SBFlightAcceleration;
import com.syveza.swem.network.payloads.serverbound.SBFlightHitWall;
import com.syveza.swem.network.payloads.serverbound.SBHorseAction;
import com.syveza.swem.network.payloads.serverbound.SBHorseAnimation;
import com.syveza.swem.network.payloads.serverbound.SBHorseAttack;
import com.syveza.swem.network.payloads.serverbound.SBHorseJump;
import com.syveza.swem.network.payloads.serverbound.SBHorseSpeed;
import com.syveza.swem.network.payloads.serverbound.SBMountSecondPassenger;
import com.syveza.swem.network.payloads.serverbound.SBRenameItem;
import com.syveza.swem.network.payloads.serverbound.SBSetFlight;
import com.syveza.swem.network.payloads.serverbound.SBSyncHorseMovement;
import com.syveza.swem.network.payloads.serverbound.SBToggleIceWalk;
import com.syveza.swem.network.payloads.serverbound.SBToggleTankControls;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber
public class PacketSetup {
    @SubscribeEvent
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // All payloads below share the version string "1", which NeoForge compares when a
        // connection is negotiated. If any codec's wire format changes, this string needs to
        // change too, or peers built with different formats would still be matched and would
        // misread each other's bytes.
        final PayloadRegistrar registrar = event.registrar("1");
        // TYPE supplies the id written on the wire, and STREAM_CODEC writes and reads the
        // payload's fields. The handler receives the decoded payload together with the context for
        // the connection it arrived on.
        registrar.playToServer(
                SBCameraLock.TYPE,
                SBCameraLock.STREAM_CODEC,
                (payload, context) -> SBCameraLock.handle(payload, context)
        );
        // Each payload is matched by the id in its TYPE, so the order of these registrations does
        // not matter.
        registrar.playToServer(
                SBHorseAnimation.TYPE,
                SBHorseAnimation.STREAM_CODEC,
                (payload, context) -> SBHorseAnimation.handle(payload, context)
        );
        registrar.playToServer(
                SBMountSecondPassenger.TYPE,
                SBMountSecondPassenger.STREAM_CODEC,
                (payload, context) -> SBMountSecondPassenger.handle(payload, context)
        );
        registrar.playToServer(
                SBHorseJump.TYPE,
                SBHorseJump.STREAM_CODEC,
                (payload, context) -> SBHorseJump.handle(payload, context)
        );
        registrar.playToServer(
                SBToggleTankControls.TYPE,
                SBToggleTankControls.STREAM_CODEC,
                (payload, context) -> SBToggleTankControls.handle(payload, context)
        );
        registrar.playToServer(
                SBContainer.TYPE,
                SBContainer.STREAM_CODEC,
                (payload, context) -> SBContainer.handle(payload, context)
        );
        registrar.playToServer(
                SBHorseAction.TYPE,
                SBHorseAction.STREAM_CODEC,
                (payload, context) -> SBHorseAction.handle(payload, context)
        );
        registrar.playToServer(
                SBHorseAttack.TYPE,
                SBHorseAttack.STREAM_CODEC,
                (payload, context) -> SBHorseAttack.handle(payload, context)
        );
        registrar.playToServer(
                SBCycleHorsePermission.TYPE,
                SBCycleHorsePermission.STREAM_CODEC,
                (payload, context) -> SBCycleHorsePermission.handle(payload, context)
        );
        registrar.playToServer(
                SBHorseSpeed.TYPE,
                SBHorseSpeed.STREAM_CODEC,
                (payload, context) -> SBHorseSpeed.handle(payload, context)
        );
        registrar.playToServer(
                SBAddHorseXP.TYPE,
                SBAddHorseXP.STREAM_CODEC,
                (payload, context) -> SBAddHorseXP.handle(payload, context)
        );
        registrar.playToServer(
                SBRenameItem.TYPE,
                SBRenameItem.STREAM_CODEC,
                (payload, context) -> SBRenameItem.handle(payload, context)
        );
        registrar.playToServer(
                SBSyncHorseMovement.TYPE,
                SBSyncHorseMovement.STREAM_CODEC,
                (payload, context) -> SBSyncHorseMovement.handle(payload, context)
        );
        registrar.playToServer(
                SBToggleIceWalk.TYPE,
                SBToggleIceWalk.STREAM_CODEC,
                (payload, context) -> SBToggleIceWalk.handle(payload, context)
        );
        registrar.playToServer(
                SBFlightAcceleration.TYPE,
                SBFlightAcceleration.STREAM_CODEC,
                (payload, context) -> SBFlightAcceleration.handle(payload, context)
        );
        registrar.playToServer(
                SBSetFlight.TYPE,
                SBSetFlight.STREAM_CODEC,
                (payload, context) -> SBSetFlight.handle(payload, context)
        );
        registrar.playToServer(
                SBFlightHitWall.TYPE,
                SBFlightHitWall.STREAM_CODEC,
                (payload, context) -> SBFlightHitWall.handle(payload, context)
        );

        // CLIENT
        registrar.playToClient(
                CBCameraLock.TYPE,
                CBCameraLock.STREAM_CODEC,
                (payload, context) -> CBCameraLock.handle(payload, context)
        );
        // With playToClient only the server sends the payload and handle runs on the receiving
        // client. The registration is still made on both sides, because the same codec both
        // encodes and decodes.
        registrar.playToClient(
                CBHorseAnimation.TYPE,
                CBHorseAnimation.STREAM_CODEC,
                (payload, context) -> CBHorseAnimation.handle(payload, context)
        );
        registrar.playToClient(
                CBHorseInventory.TYPE,
                CBHorseInventory.STREAM_CODEC,
                (payload, context) -> CBHorseInventory.handle(payload, context)
        );
        registrar.playToClient(
                CBSyncInventory.TYPE,
                CBSyncInventory.STREAM_CODEC,
                (payload, context) -> CBSyncInventory.handle(payload, context)
        );
        registrar.playToClient(
                CBHorseJump.TYPE,
                CBHorseJump.STREAM_CODEC,
                (payload, context) -> CBHorseJump.handle(payload, context)
        );
        registrar.playToClient(
                CBSetTankControls.TYPE,
                CBSetTankControls.STREAM_CODEC,
                (payload, context) -> CBSetTankControls.handle(payload, context)
        );
        // To add a message, give its class a TYPE, a STREAM_CODEC and a static handle(payload,
        // context), then register it here in the matching direction. The network layer only knows
        // a payload once it is registered here.
        registrar.playToClient(
                CBHorseTrust.TYPE,
                CBHorseTrust.STREAM_CODEC,
                (payload, context) -> CBHorseTrust.handle(payload, context)
        );
    }
}
