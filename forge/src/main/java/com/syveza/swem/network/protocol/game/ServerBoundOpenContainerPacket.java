/*
 * Lets a client ask the server to open a menu on a SWEM horse, either the horse inventory or the
 * saddlebag. The message is a ContainerType sent as its int code plus a horse UUID. When no UUID
 * is given, Util.f_137441_ is sent and the server uses the UUID of the sender's m_20202_() entity
 * instead. The server resolves the UUID, checks the entity is a SWEMHorseEntityBase and calls
 * NetworkHooks.openScreen with a MenuProvider. The int written as extra data is carried to the
 * client side of that screen.
 */
package com.syveza.swem.network.protocol.game;

import com.syveza.swem.forge.container.SWEMHorseInventoryContainer;
import com.syveza.swem.container.SaddlebagAndBedrollContainer;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.util.SWEMUtil;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class ServerBoundOpenContainerPacket {

    private ContainerType containerType;
    /**
     * Holds either a real horse UUID or Util.f_137441_, which the handler reads as a request to
     * fall back to the sender's m_20202_() entity.
     */
    private UUID horseId;

    public ServerBoundOpenContainerPacket(ContainerType containerType, UUID horseId) {
        this.containerType = containerType;
        this.horseId = horseId;
    }

    /**
     * Use this form when the client names no horse; the server then works out which horse is
     * meant.
     */
    public ServerBoundOpenContainerPacket(ContainerType containerType) {
        this.containerType = containerType;
        this.horseId = Util.f_137441_;
    }

    public static ServerBoundOpenContainerPacket decode(FriendlyByteBuf buf) {
        // fromInt throws IllegalArgumentException for an unknown code, so a bad value fails during
        // decode before any handler runs.
        ContainerType containerType = ContainerType.fromInt(buf.readInt());
        UUID horseId = buf.m_130259_();
        return new ServerBoundOpenContainerPacket(containerType, horseId);
    }

    public static void encode(ServerBoundOpenContainerPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.containerType.getType());
        buf.m_130077_(msg.horseId);
    }

    public static void handle(ServerBoundOpenContainerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Open the container on the server side
        ctx.get().enqueueWork(() -> {
            ServerPlayer serverPlayer = ctx.get().getSender();

            // With no UUID and no m_20202_() entity there is nothing to open, so the request is
            // dropped; this check must come first because the next line calls a method on
            // m_20202_() whenever the UUID is Util.f_137441_.
            if (msg.horseId.equals(Util.f_137441_) && serverPlayer.m_20202_() == null) return;
            UUID horseId = msg.horseId.equals(Util.f_137441_) ? serverPlayer.m_20202_().m_20148_() : msg.horseId;
            // A UUID that matches no entity, or matches a non-horse, fails the instanceof test
            // below and nothing opens.
            Entity entity = serverPlayer.m_284548_().m_8791_(horseId);

            if (entity instanceof SWEMHorseEntityBase horse) {
                switch (msg.containerType) {
                    case HORSE_INVENTORY -> {
                        // Open the horse inventory container
                        NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                            @NotNull
                            @Override
                            public Component m_5446_() {
                                // The menu title is the horse's name passed through
                                // SWEMUtil.checkTextOverflow with a limit of 15.
                                return Component.m_237113_(SWEMUtil.checkTextOverflow(horse.m_7755_().getString(), 15));
                            }

                            @NotNull
                            @Override
                            public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
                                // The container receives the same m_19879_() value that is written
                                // into the extra data buffer, so the menu and the screen data name
                                // the same horse.
                                return new SWEMHorseInventoryContainer(pContainerId, pInventory, horse.m_19879_());
                            }
                        }, buffer -> buffer.writeInt(horse.m_19879_()));
                    }
                    // This menu opens only when getSaddleBag() returns an object other than
                    // ItemStack.f_41583_; the test compares references, not contents.
                    case SADDLEBAG -> {
                        // Open the saddlebag container
                        if (horse.getSaddleBag() != ItemStack.f_41583_) {
                            NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                                @NotNull
                                @Override
                                public Component m_5446_() {
                                    // Unlike the horse inventory, this title is a fixed
                                    // translatable key and does not use the horse's name.
                                    return Component.m_237115_("container.swem.bedroll");
                                }

                                @NotNull
                                @Override
                                public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
                                    return new SaddlebagAndBedrollContainer(pContainerId, pInventory, horse.m_19879_());
                                }
                            }, buffer -> buffer.writeInt(horse.m_19879_()));
                        }
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Maps each container kind to the int sent on the wire: encode sends getType() and decode maps
     * it back with fromInt. Both sides must use the same codes.
     */
    public enum ContainerType {
        HORSE_INVENTORY(0),
        SADDLEBAG(1);
        private final int type;

        ContainerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Linear search over values(): 1 returns SADDLEBAG, while 2 matches nothing and throws.
         */
        public static ContainerType fromInt(int type) {
            for (ContainerType ct : values()) {
                if (ct.getType() == type) {
                    return ct;
                }
            }
            throw new IllegalArgumentException("Invalid type: " + type);
        }
    }
}
