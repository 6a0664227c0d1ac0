/*
 * Each client tick it finds the SWEM horse the local player rides and drains every pending click
 * of the horse keys into server payloads. It then compares the held camera and movement keys with
 * what it last sent and sends only the changes. The three static fields hold that last-sent state
 * between ticks and return to their defaults once the player is no longer riding.
 */
package com.syveza.swem.event;

import com.syveza.swem.client.KeyBindSetup;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.network.payloads.serverbound.SBCameraLock;
import com.syveza.swem.network.payloads.serverbound.SBContainer;
import com.syveza.swem.network.payloads.serverbound.SBHorseAnimation;
import com.syveza.swem.network.payloads.serverbound.SBHorseAttack;
import com.syveza.swem.network.payloads.serverbound.SBHorseSpeed;
import com.syveza.swem.network.payloads.serverbound.SBSetFlight;
import com.syveza.swem.network.payloads.serverbound.SBSyncHorseMovement;
import com.syveza.swem.network.payloads.serverbound.SBToggleIceWalk;
import com.syveza.swem.network.payloads.serverbound.SBToggleTankControls;

import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Reads the horse keys after each client tick while the local player rides a SWEM horse, and
 * tells the server what they ask for. Clicks made while not riding are dropped. Rise and dive are
 * read by the flight behaviour itself.
 */
@EventBusSubscriber(modid = "swem", value = Dist.CLIENT)
public class KeyInputHandler {

    /**
     * Last camera lock and movement states sent, so a packet goes out only when a value changes.
     */
    private static boolean cameraLocked;
    private static boolean walkingBackwards;
    private static SBSyncHorseMovement.MovementData movement = new SBSyncHorseMovement.MovementData(false, false, false, false);

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Pattern matching gives null when there is no player or the vehicle is not a SWEM horse.
        AbstractSwemHorse horse = minecraft.player != null && minecraft.player.getVehicle() instanceof AbstractSwemHorse ridden ? ridden : null;

        // The payload lambdas read horse only when click calls them, which it does only for a
        // non-null horse.
        click(KeyBindSetup.INCREMENT_SPEED, horse, () -> new SBHorseSpeed(horse.getUUID(), SBHorseSpeed.Action.INCREMENT));
        click(KeyBindSetup.DECREMENT_SPEED, horse, () -> new SBHorseSpeed(horse.getUUID(), SBHorseSpeed.Action.DECREMENT));
        click(KeyBindSetup.TOGGLE_SADDLEBAG_AND_BEDROLL, horse, () -> new SBContainer(0));
        click(KeyBindSetup.BITE, horse, () -> new SBHorseAttack(horse.getUUID(), SBHorseAttack.Action.BITE));
        click(KeyBindSetup.KICK, horse, () -> new SBHorseAttack(horse.getUUID(), SBHorseAttack.Action.KICK));
        click(KeyBindSetup.STOMP, horse, () -> new SBHorseAttack(horse.getUUID(), SBHorseAttack.Action.STOMP));
        click(KeyBindSetup.TOGGLE_FROST_WALK, horse, SBToggleIceWalk::new);
        click(KeyBindSetup.TOGGLE_TANK_CONTROLS, horse, SBToggleTankControls::new);
        while (KeyBindSetup.TOGGLE_FLIGHT.consumeClick()) {
            if (horse == null) continue;
            // Flight starts and stops on both sides; stopping tells the server by itself.
            if (horse.isFlying()) {
                horse.getBehavior(FlightBehavior.class).stopFlight(false);
            } else {
                // The client starts flight at once and then asks the server to match.
                horse.startFlying();
                PacketDistributor.sendToServer(new SBSetFlight(true));
            }
        }

        // On dismount the saved states return to their defaults, so the next ride starts from
        // all-false and sends the first held key.
        if (horse == null) {
            cameraLocked = false;
            walkingBackwards = false;
            movement = new SBSyncHorseMovement.MovementData(false, false, false, false);
            return;
        }
        // The camera stays locked while the key is held.
        if (KeyBindSetup.CAMERA_LOCK.isDown() != cameraLocked) {
            // Flipped only on an edge: holding the key sends one lock packet, and releasing it
            // sends one unlock.
            cameraLocked = !cameraLocked;
            PacketDistributor.sendToServer(new SBCameraLock(horse.getUUID(), cameraLocked));
        }
        // The movement keys held drive the horse's movement flags, and the back key its backwards walk.
        Options options = minecraft.options;
        SBSyncHorseMovement.MovementData held = new SBSyncHorseMovement.MovementData(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(), options.keyRight.isDown());
        // Compared with the last movement sent, so holding the same keys sends nothing each tick.
        if (!held.equals(movement)) {
            movement = held;
            PacketDistributor.sendToServer(new SBSyncHorseMovement(horse.getUUID(), held));
        }
        if (held.backwards() != walkingBackwards) {
            walkingBackwards = held.backwards();
            // This payload names the horse by its entity id, unlike the others here, which use its
            // UUID.
            PacketDistributor.sendToServer(new SBHorseAnimation(horse.getId(), walkingBackwards ? SBHorseAnimation.Action.START_BACKWARDS : SBHorseAnimation.Action.STOP_BACKWARDS));
        }
    }

    private static void click(KeyMapping key, AbstractSwemHorse horse, Supplier<CustomPacketPayload> payload) {
        // Every queued click sends one payload, so two presses in one tick send two.
        while (key.consumeClick()) {
            if (horse != null) PacketDistributor.sendToServer(payload.get());
        }
    }
}
