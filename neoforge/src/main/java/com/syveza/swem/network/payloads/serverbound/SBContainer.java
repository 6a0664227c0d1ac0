/*
 * Opens the bedroll menu on the horse the sender is riding when the server receives action code 0.
 * The codec encodes a single int. On the main thread the handler requires a SWEM horse as vehicle
 * and a saddlebag that is not the empty stack. It then opens a menu whose provider builds a
 * SaddlebagAndBedrollContainer bound to the horse's int id.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.menu.SaddlebagAndBedrollContainer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * Packet sent to the server to open a container on the horse the player is riding.
 *
 * @param action The action to perform. 0 for open bedroll.
 */
public record SBContainer(int action) implements CustomPacketPayload {
    public static final Type<SBContainer> TYPE = new Type<>(ModRef.res("sb_container"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SBContainer> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SBContainer::action,
            SBContainer::new
    );

    public static void handle(final SBContainer msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();

            Entity vehicle = player.getVehicle();
            if (vehicle instanceof AbstractSwemHorse horse) {

                // Returns before any menu opens when the saddlebag slot holds the shared empty
                // stack.
                if (horse.getSaddleBag() == ItemStack.EMPTY) {
                    return;
                }

                // Only action 0 is handled; every other int value falls through and does nothing.
                if (msg.action() == 0) {
                    player.openMenu(new MenuProvider() {
                        @Override
                        public @NotNull Component getDisplayName() {
                            return Component.translatable("container.swem.bedroll");
                        }

                        @Override
                        public @NotNull AbstractContainerMenu createMenu(int id, @NotNull Inventory inv, @NotNull Player player) {
                            return new SaddlebagAndBedrollContainer(id, inv, horse.getId());
                        }
                    }, buffer -> buffer.writeInt(horse.getId()));
                }
            }
        });
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
