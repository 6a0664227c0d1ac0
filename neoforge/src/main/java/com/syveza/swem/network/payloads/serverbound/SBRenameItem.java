/*
 * Sends the text a player typed into the Cantazarite anvil's name field, as a UTF-8 string. On the
 * server thread the handler passes it to the sender's open menu only if that menu is a
 * CantazariteAnvilMenu and still valid for the player. With any other menu open, it does nothing
 * and logs nothing.
 */
package com.syveza.swem.network.payloads.serverbound;

import com.syveza.swem.ModRef;
import com.syveza.swem.menu.CantazariteAnvilMenu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.jetbrains.annotations.NotNull;

public record SBRenameItem(String name) implements CustomPacketPayload {
    public static final Type<SBRenameItem> TYPE = new Type<>(ModRef.res("sb_rename_item"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SBRenameItem> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SBRenameItem::name,
            SBRenameItem::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SBRenameItem msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            AbstractContainerMenu menu = player.containerMenu;
            if (menu instanceof CantazariteAnvilMenu anvilContainer) {
                // A menu that fails stillValid is logged at debug level, and its item name is left
                // unchanged.
                if (!anvilContainer.stillValid(player)) {
                    ModRef.LOGGER.debug("Player {} interacted with invalid menu {}", player, anvilContainer);
                    return;
                }

                anvilContainer.setItemName(msg.name());
            }

        });
    }
}
