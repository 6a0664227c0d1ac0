/*
 * At the end of each client tick, while the local player rides a SWEM horse, checks each horse key
 * and turns its presses into packets to the server. Each while loop sends one packet per time
 * m_90859_ returns true, so several presses in one tick give several packets. Most packets name
 * the horse by m_20148_. The flight toggle sends no horse id. The flight and camera-lock keys also
 * change state on this side before sending.
 */
package com.syveza.swem.eventhandlers;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.forge.client.KeyBindSetup;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.CCameraLockPacket;
import com.syveza.swem.network.protocol.game.ServerBoundOpenContainerPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseAttackPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseSpeedPacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundSetFlightPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Reads the horse keys each client tick while the local player rides a SWEM horse, and sends the
 * server what each key asks for. Rise and dive are read by the flight itself.
 */
@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Only the END phase is handled, so the body runs once per tick. The pattern binds the
        // entity from m_20202_ as horse for the rest of the method.
        if (event.phase != TickEvent.Phase.END || player == null || !(player.m_20202_() instanceof SWEMHorseEntityBase horse)) return;

        while (KeyBindSetup.INCREMENT_SPEED.m_90859_()) {
            SWEMPackets.sendToServer(new ServerboundHorseSpeedPacket(horse.m_20148_(), ServerboundHorseSpeedPacket.Action.INCREMENT));
        }
        while (KeyBindSetup.DECREMENT_SPEED.m_90859_()) {
            SWEMPackets.sendToServer(new ServerboundHorseSpeedPacket(horse.m_20148_(), ServerboundHorseSpeedPacket.Action.DECREMENT));
        }
        while (KeyBindSetup.TOGGLE_SADDLEBAG_AND_BEDROLL.m_90859_()) {
            SWEMPackets.sendToServer(new ServerBoundOpenContainerPacket(ServerBoundOpenContainerPacket.ContainerType.SADDLEBAG, horse.m_20148_()));
        }
        while (KeyBindSetup.TOGGLE_FLIGHT.m_90859_()) {
            // The rider's side flies its horse too, as it moves it; the server follows. Stopping
            // tells the server itself.
            FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
            if (flight.isLaunchingOrFlying()) {
                flight.stopFlight(false);
            } else {
                // The launch only happens here when canFly allows it, using the horse's current
                // m_20184_. The packet asking the server to fly is sent in either case.
                if (horse.canFly()) flight.launch(horse.m_20184_());
                SWEMPackets.sendToServer(new ServerBoundSetFlightPacket(true));
            }
        }
        while (KeyBindSetup.CAMERA_LOCK.m_90859_()) {
            // Flips the flag stored in the horse's persistent data and sends that same new value,
            // so both sides hold the state this press chose.
            boolean lock = !horse.getPersistentData().m_128471_("swem:camera_lock");
            horse.getPersistentData().m_128379_("swem:camera_lock", lock);
            SWEMPackets.sendToServer(new CCameraLockPacket(horse.m_20148_(), lock));
        }
        // Bite, kick and stomp differ only in the Action they send, and all three use the same
        // packet type.
        while (KeyBindSetup.BITE.m_90859_()) {
            SWEMPackets.sendToServer(new ServerboundHorseAttackPacket(horse.m_20148_(), ServerboundHorseAttackPacket.Action.BITE));
        }
        while (KeyBindSetup.KICK.m_90859_()) {
            SWEMPackets.sendToServer(new ServerboundHorseAttackPacket(horse.m_20148_(), ServerboundHorseAttackPacket.Action.KICK));
        }
        while (KeyBindSetup.STOMP.m_90859_()) {
            SWEMPackets.sendToServer(new ServerboundHorseAttackPacket(horse.m_20148_(), ServerboundHorseAttackPacket.Action.STOMP));
        }
    }
}
