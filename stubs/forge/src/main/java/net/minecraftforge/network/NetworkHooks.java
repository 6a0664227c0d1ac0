// Stand-in for Forge's NetworkHooks: opening a menu with extra data (the server menu is opened for the player, and
// the client copy is built from the encoded extra data and handed to CLIENT_MENU_OPENED), and entity spawn packets.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /** Receives each client-side menu and the screen title (the client stand-in opens its screen). */
    public static BiConsumer<AbstractContainerMenu, Component> CLIENT_MENU_OPENED = (menu, title) -> {};

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) { openScreen(player, containerSupplier, buf -> {}); }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { openScreen(player, containerSupplier, buf -> buf.writeBlockPos(pos)); }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.level().isClientSide()) return;
        OptionalInt id = player.openMenu(containerSupplier);
        if (id.isEmpty() || player.containerMenu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        AbstractContainerMenu clientMenu = player.containerMenu.getType().create(id.getAsInt(), player.getInventory(), extraData);
        extraData.release();
        CLIENT_MENU_OPENED.accept(clientMenu, containerSupplier.getDisplayName());
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new ClientboundAddEntityPacket(entity); }
}
