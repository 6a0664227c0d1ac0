/*
 * Sets up the mod's one Forge SimpleChannel, registers every packet type on it, and offers two
 * send helpers. init must run on both client and server before any packet is sent. Each
 * registration binds a class to a numeric id, and both sides must agree on every id. The first
 * nine types take ids from a running counter in registration order; the rest use fixed ids. The
 * helpers pass packets straight to the channel, which finds each id from the packet's class.
 */
package com.syveza.swem.network.protocol;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.network.protocol.game.ServerboundRenameItemPacket;
import com.syveza.swem.forge.network.protocol.game.jumps.SDataSendPacket;
import com.syveza.swem.forge.network.protocol.game.jumps.ServerboundJumpsActionPacket;
import com.syveza.swem.network.protocol.game.CCameraLockPacket;
import com.syveza.swem.network.protocol.game.CMountEntityPacket;
import com.syveza.swem.network.protocol.game.CSyncMovementIdentifiersPacket;
import com.syveza.swem.network.protocol.game.ClientBoundSetTankControlsPacket;
import com.syveza.swem.network.protocol.game.ClientboundHorseAnimationPacket;
import com.syveza.swem.network.protocol.game.ClientboundHorseInventoryPacket;
import com.syveza.swem.network.protocol.game.ClientboundHorseJumpPacket;
import com.syveza.swem.network.protocol.game.ClientboundHorseSyncInventoryPacket;
import com.syveza.swem.network.protocol.game.SCameraLockPacket;
import com.syveza.swem.network.protocol.game.SHorseFriendPacket;
import com.syveza.swem.network.protocol.game.ServerBoundOpenContainerPacket;
import com.syveza.swem.network.protocol.game.ServerBoundToggleTankControlsPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseActionPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseAnimationPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseAttackPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseJumpPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorsePermissionPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseSpeedPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseXPPacket;
import com.syveza.swem.network.protocol.game.ServerboundIceTogglePacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundAccelerationFlightPacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundHitWallPacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundSetFlightPacket;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class SWEMPackets {

    /**
     * Both sides compare this string for exact equality. A client and server whose registrations
     * differ are only refused a connection if this string differs as well.
     */
    private static final String PROTOCOL_VERSION = "1.5.0-beta-7";

    /**
     * Every packet type in init travels over this channel, named by ModRef.res("main"). The
     * accepted-version predicates take only the exact PROTOCOL_VERSION string.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
          .named(ModRef.res("main"))
          .networkProtocolVersion(() -> PROTOCOL_VERSION)
          .clientAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
          .serverAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
          .simpleChannel();

    /**
     * Next id to hand out; it starts at 0 and only grows.
     */
    private static int PACKET_ID = 0;

    /**
     * Returns the current value and then increments it, so successive calls in init yield 0, 1, 2
     * and so on; the ninth builder registration receives 8.
     */
    private static int id() {
        return PACKET_ID++;
    }

    public static void init() {

        // Builder registrations take their id from their position: ClientboundHorseJumpPacket gets
        // 0, ClientboundHorseInventoryPacket 1, up to ServerboundJumpsActionPacket at 8.
        // Reordering or inserting here shifts every later id. The direction limits each type to
        // one way of travel. consumerNetworkThread runs handle on the network thread, not the main
        // game thread.
        INSTANCE.messageBuilder(ClientboundHorseJumpPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
              .decoder(ClientboundHorseJumpPacket::new)
              .encoder(ClientboundHorseJumpPacket::encode)
              .consumerNetworkThread(ClientboundHorseJumpPacket::handle)
              .add();

        INSTANCE.messageBuilder(ClientboundHorseInventoryPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
             .decoder(ClientboundHorseInventoryPacket::new)
             .encoder(ClientboundHorseInventoryPacket::encode)
             .consumerNetworkThread(ClientboundHorseInventoryPacket::handle)
             .add();

        // From here through ServerboundJumpsActionPacket the types travel client to server only.
        INSTANCE.messageBuilder(ServerboundHorseXPPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
              .decoder(ServerboundHorseXPPacket::new)
              .encoder(ServerboundHorseXPPacket::encode)
              .consumerNetworkThread(ServerboundHorseXPPacket::handle)
              .add();

        INSTANCE.messageBuilder(ServerboundHorseSpeedPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
              .decoder(ServerboundHorseSpeedPacket::new)
              .encoder(ServerboundHorseSpeedPacket::encode)
              .consumerNetworkThread(ServerboundHorseSpeedPacket::handle)
              .add();

        INSTANCE.messageBuilder(ServerboundHorsePermissionPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
              .decoder(ServerboundHorsePermissionPacket::new)
              .encoder(ServerboundHorsePermissionPacket::encode)
              .consumerNetworkThread(ServerboundHorsePermissionPacket::handle)
              .add();

        INSTANCE.messageBuilder(ServerboundHorseAttackPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
              .decoder(ServerboundHorseAttackPacket::new)
              .encoder(ServerboundHorseAttackPacket::encode)
              .consumerNetworkThread(ServerboundHorseAttackPacket::handle)
              .add();

        INSTANCE.messageBuilder(ServerboundIceTogglePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
              .decoder(ServerboundIceTogglePacket::new)
              .encoder(ServerboundIceTogglePacket::encode)
              .consumerNetworkThread(ServerboundIceTogglePacket::handle)
              .add();

        INSTANCE.messageBuilder(ServerboundRenameItemPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
              .decoder(ServerboundRenameItemPacket::new)
              .encoder(ServerboundRenameItemPacket::encode)
              .consumerNetworkThread(ServerboundRenameItemPacket::handle)
              .add();

        INSTANCE.messageBuilder(ServerboundJumpsActionPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
              .decoder(ServerboundJumpsActionPacket::new)
              .encoder(ServerboundJumpsActionPacket::encode)
              .consumerNetworkThread(ServerboundJumpsActionPacket::handle)
              .add();

        // Fixed ids start at 19, above the counter's range of 0 to 8, so the two schemes do not
        // overlap. Adding eleven more builder registrations would bring the counter to 19 and
        // collide with this one. These calls give no direction, so the channel does not limit
        // which side sends them. A static decode method stands in for a decoding constructor.
        INSTANCE.registerMessage(19, SDataSendPacket.class, SDataSendPacket::encode, SDataSendPacket::decode, SDataSendPacket::handle);
        INSTANCE.registerMessage(20, CMountEntityPacket.class, CMountEntityPacket::encode, CMountEntityPacket::decode, CMountEntityPacket::handle);
        INSTANCE.registerMessage(21, SHorseFriendPacket.class, SHorseFriendPacket::encode, SHorseFriendPacket::decode, SHorseFriendPacket::handle);
        INSTANCE.registerMessage(22, ServerboundHorseJumpPacket.class, ServerboundHorseJumpPacket::encode, ServerboundHorseJumpPacket::decode, ServerboundHorseJumpPacket::handle);
        // Ids here do not follow line order: 23 is unused and 26 is registered before 25. Only the
        // number binds the class.
        INSTANCE.registerMessage(24, ServerboundHorseAnimationPacket.class, ServerboundHorseAnimationPacket::encode, ServerboundHorseAnimationPacket::decode, ServerboundHorseAnimationPacket::handle);
        INSTANCE.registerMessage(26, ClientboundHorseAnimationPacket.class, ClientboundHorseAnimationPacket::encode, ClientboundHorseAnimationPacket::decode, ClientboundHorseAnimationPacket::handle);
        INSTANCE.registerMessage(25, ServerBoundOpenContainerPacket.class, ServerBoundOpenContainerPacket::encode, ServerBoundOpenContainerPacket::decode, ServerBoundOpenContainerPacket::handle);
        INSTANCE.registerMessage(27, CCameraLockPacket.class, CCameraLockPacket::encode, CCameraLockPacket::decode, CCameraLockPacket::handle);
        INSTANCE.registerMessage(28, SCameraLockPacket.class, SCameraLockPacket::encode, SCameraLockPacket::decode, SCameraLockPacket::handle);
        INSTANCE.registerMessage(29, CSyncMovementIdentifiersPacket.class, CSyncMovementIdentifiersPacket::encode, CSyncMovementIdentifiersPacket::decode, CSyncMovementIdentifiersPacket::handle);
        // Several types from here on pass a nested Handler's handle method as the consumer instead
        // of a static handle on the packet class.
        INSTANCE.registerMessage(30, ClientboundHorseSyncInventoryPacket.class, ClientboundHorseSyncInventoryPacket::encode, ClientboundHorseSyncInventoryPacket::decode, ClientboundHorseSyncInventoryPacket.Handler::handle);
        INSTANCE.registerMessage(31, ServerboundHorseActionPacket.class, ServerboundHorseActionPacket::encode, ServerboundHorseActionPacket::decode, ServerboundHorseActionPacket::handle);
        INSTANCE.registerMessage(32, ServerBoundSetFlightPacket.class, ServerBoundSetFlightPacket::encode, ServerBoundSetFlightPacket::decode, ServerBoundSetFlightPacket.Handler::handle);
        INSTANCE.registerMessage(33, ServerBoundAccelerationFlightPacket.class, ServerBoundAccelerationFlightPacket::encode, ServerBoundAccelerationFlightPacket::decode, ServerBoundAccelerationFlightPacket.Handler::handle);
        INSTANCE.registerMessage(34, ServerBoundHitWallPacket.class, ServerBoundHitWallPacket::encode, ServerBoundHitWallPacket::decode, ServerBoundHitWallPacket.Handler::handle);
        INSTANCE.registerMessage(35, ServerBoundToggleTankControlsPacket.class, ServerBoundToggleTankControlsPacket::encode, ServerBoundToggleTankControlsPacket::decode, ServerBoundToggleTankControlsPacket.Handler::handle);
        INSTANCE.registerMessage(36, ClientBoundSetTankControlsPacket.class, ClientBoundSetTankControlsPacket::encode, ClientBoundSetTankControlsPacket::decode, ClientBoundSetTankControlsPacket.Handler::handle);
    }

    /**
     * MSG is not checked at compile time; the packet's class must be one registered in init for
     * the channel to find its id.
     */
    public static <MSG> void sendToServer(MSG packet) {
        INSTANCE.sendToServer(packet);
    }

    /**
     * Sends to the players the target selects, using the same class-to-id lookup as sendToServer.
     */
    public static <MSG> void sendToPlayers(PacketDistributor.PacketTarget target, MSG packet) {
        INSTANCE.send(target, packet);
    }
}
