/*
 * Sets up the mod's network channel, registers the packet types on it and offers the two send
 * helpers. init assigns each message a discriminator: the first nine come from the PACKET_ID
 * counter in call order, and the rest get fixed numbers. The channel only connects peers whose
 * protocol string matches exactly. init has to run before these messages are sent, so that the
 * channel knows how to encode and handle each type.
 */
package com.syveza.swem.forge.network.protocol;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.network.protocol.game.CCameraLockPacket;
import com.syveza.swem.forge.network.protocol.game.CMountEntityPacket;
import com.syveza.swem.forge.network.protocol.game.CSyncMovementIdentifiersPacket;
import com.syveza.swem.forge.network.protocol.game.ClientboundHorseAnimationPacket;
import com.syveza.swem.forge.network.protocol.game.ClientboundHorseInventoryPacket;
import com.syveza.swem.forge.network.protocol.game.ClientboundHorseJumpPacket;
import com.syveza.swem.forge.network.protocol.game.ClientboundHorseSyncInventoryPacket;
import com.syveza.swem.forge.network.protocol.game.SCameraLockPacket;
import com.syveza.swem.forge.network.protocol.game.SContainerPacket;
import com.syveza.swem.forge.network.protocol.game.SHorseFriendPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundHorseActionPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundHorseAnimationPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundHorseAttackPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundHorseJumpPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundHorsePermissionPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundHorseSpeedPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundHorseXPPacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundIceTogglePacket;
import com.syveza.swem.forge.network.protocol.game.ServerboundRenameItemPacket;
import com.syveza.swem.forge.network.protocol.game.flight.ServerBoundAccelerationFlightPacket;
import com.syveza.swem.forge.network.protocol.game.flight.ServerBoundHitWallPacket;
import com.syveza.swem.forge.network.protocol.game.flight.ServerBoundSetFlightPacket;
import com.syveza.swem.forge.network.protocol.game.jumps.SDataSendPacket;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class SWEMPackets {

    /**
     * Both peers need this exact string because the accepted-versions predicates use equals. A
     * mismatch makes the connection be refused, so change it whenever a packet's wire format or
     * discriminator changes.
     */
    private static final String PROTOCOL_VERSION = "1.4.0-fixhot";

    /**
     * Client and server must build the channel under the same ModRef.res("main") name and protocol
     * string for messages to be routed between them.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder.named(ModRef.res("main")).networkProtocolVersion(() -> PROTOCOL_VERSION).clientAcceptedVersions(PROTOCOL_VERSION::equals).serverAcceptedVersions(PROTOCOL_VERSION::equals).simpleChannel();

    /**
     * Counter behind id(); it starts at 0 and only the builder registrations in init advance it.
     */
    private static int PACKET_ID = 0;
    /**
     * Post-increment returns the current value, then bumps it, so the first call yields 0 and the
     * ninth yields 8.
     */
    private static int id() {
        return PACKET_ID++;
    }

    /**
     * For the builder messages, registration order is part of the protocol. Reordering, inserting
     * or removing one shifts every later counter id and breaks compatibility with peers built from
     * the other order.
     */
    public static void init() {
        // Builder messages pair a constructor decoder with an encode method. consumerNetworkThread
        // makes handle run on the network thread, so work touching game state must be queued onto
        // the main thread by handle itself.
        INSTANCE.messageBuilder(ClientboundHorseJumpPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientboundHorseJumpPacket::new)
                .encoder(ClientboundHorseJumpPacket::encode)
                .consumerNetworkThread(ClientboundHorseJumpPacket::handle).add();

        INSTANCE.messageBuilder(ClientboundHorseInventoryPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientboundHorseInventoryPacket::new)
                .encoder(ClientboundHorseInventoryPacket::encode)
                .consumerNetworkThread(ClientboundHorseInventoryPacket::handle).add();

        // From here through ServerboundIceTogglePacket the messages go client to server and take
        // counter ids 2 to 8.
        INSTANCE.messageBuilder(ServerboundHorseXPPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundHorseXPPacket::new)
                .encoder(ServerboundHorseXPPacket::encode)
                .consumerNetworkThread(ServerboundHorseXPPacket::handle).add();

        INSTANCE.messageBuilder(ServerboundHorseSpeedPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundHorseSpeedPacket::new)
                .encoder(ServerboundHorseSpeedPacket::encode)
                .consumerNetworkThread(ServerboundHorseSpeedPacket::handle).add();

        INSTANCE.messageBuilder(ServerboundHorsePermissionPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundHorsePermissionPacket::new)
                .encoder(ServerboundHorsePermissionPacket::encode)
                .consumerNetworkThread(ServerboundHorsePermissionPacket::handle).add();

        INSTANCE.messageBuilder(ServerboundRenameItemPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundRenameItemPacket::new)
                .encoder(ServerboundRenameItemPacket::encode)
                .consumerNetworkThread(ServerboundRenameItemPacket::handle).add();

        INSTANCE.messageBuilder(ServerboundJumpsActionPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundJumpsActionPacket::new)
                .encoder(ServerboundJumpsActionPacket::encode)
                .consumerNetworkThread(ServerboundJumpsActionPacket::handle).add();

        INSTANCE.messageBuilder(ServerboundHorseAttackPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundHorseAttackPacket::new)
                .encoder(ServerboundHorseAttackPacket::encode)
                .consumerNetworkThread(ServerboundHorseAttackPacket::handle).add();

        INSTANCE.messageBuilder(ServerboundIceTogglePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundIceTogglePacket::new)
                .encoder(ServerboundIceTogglePacket::encode)
                .consumerNetworkThread(ServerboundIceTogglePacket::handle).add();

        // From here ids are fixed literals, so order does not matter, but each must stay unique on
        // the channel. The counter ends at 9; twenty or more counter messages would reach 19 and
        // collide. These calls give no NetworkDirection, so the channel does not restrict which
        // side sends them.
        INSTANCE.registerMessage(19, SDataSendPacket.class, SDataSendPacket::encode, SDataSendPacket::decode, SDataSendPacket::handle);
        INSTANCE.registerMessage(20, CMountEntityPacket.class, CMountEntityPacket::encode, CMountEntityPacket::decode, CMountEntityPacket::handle);
        INSTANCE.registerMessage(21, SHorseFriendPacket.class, SHorseFriendPacket::encode, SHorseFriendPacket::decode, SHorseFriendPacket::handle);
        INSTANCE.registerMessage(22, ServerboundHorseJumpPacket.class, ServerboundHorseJumpPacket::encode, ServerboundHorseJumpPacket::decode, ServerboundHorseJumpPacket::handle);
        // Id 23 is unused, and 24 and 26 come before 25; this is harmless because the number, not
        // the position, is the discriminator.
        INSTANCE.registerMessage(24, ServerboundHorseAnimationPacket.class, ServerboundHorseAnimationPacket::encode, ServerboundHorseAnimationPacket::decode, ServerboundHorseAnimationPacket::handle);
        INSTANCE.registerMessage(26, ClientboundHorseAnimationPacket.class, ClientboundHorseAnimationPacket::encode, ClientboundHorseAnimationPacket::decode, ClientboundHorseAnimationPacket::handle);
        INSTANCE.registerMessage(25, SContainerPacket.class, SContainerPacket::encode, SContainerPacket::decode, SContainerPacket::handle);
        INSTANCE.registerMessage(27, CCameraLockPacket.class, CCameraLockPacket::encode, CCameraLockPacket::decode, CCameraLockPacket::handle);
        INSTANCE.registerMessage(28, SCameraLockPacket.class, SCameraLockPacket::encode, SCameraLockPacket::decode, SCameraLockPacket::handle);
        INSTANCE.registerMessage(29, CSyncMovementIdentifiersPacket.class, CSyncMovementIdentifiersPacket::encode, CSyncMovementIdentifiersPacket::decode, CSyncMovementIdentifiersPacket::handle);
        // Some types pass a nested Handler::handle rather than a static handle on the packet
        // class; either form receives the message and its context supplier.
        INSTANCE.registerMessage(30, ClientboundHorseSyncInventoryPacket.class, ClientboundHorseSyncInventoryPacket::encode, ClientboundHorseSyncInventoryPacket::decode, ClientboundHorseSyncInventoryPacket.Handler::handle);
        INSTANCE.registerMessage(31, ServerboundHorseActionPacket.class, ServerboundHorseActionPacket::encode, ServerboundHorseActionPacket::decode, ServerboundHorseActionPacket::handle);
        INSTANCE.registerMessage(32, ServerBoundSetFlightPacket.class, ServerBoundSetFlightPacket::encode, ServerBoundSetFlightPacket::decode, ServerBoundSetFlightPacket.Handler::handle);
        INSTANCE.registerMessage(33, ServerBoundAccelerationFlightPacket.class, ServerBoundAccelerationFlightPacket::encode, ServerBoundAccelerationFlightPacket::decode, ServerBoundAccelerationFlightPacket.Handler::handle);
        INSTANCE.registerMessage(34, ServerBoundHitWallPacket.class, ServerBoundHitWallPacket::encode, ServerBoundHitWallPacket::decode, ServerBoundHitWallPacket.Handler::handle);
    }

	/**
	 * Sends from the client to the connected server; the message's class must be registered in
	 * init for the channel to encode it.
	 */
	public static <MSG> void sendToServer(MSG message) {
	    INSTANCE.sendToServer(message);
	}

	/**
	 * Sends to whatever recipients the PacketDistributor target selects, such as one player or
	 * everyone tracking an entity.
	 */
	public static <MSG> void sendToPlayers(PacketDistributor.PacketTarget target, MSG message) {
	    INSTANCE.send(target, message);
	}
}
