// Stand-in for NeoForge's IContainerFactory: builds a client-side menu from the extra data the server sent with it.
package net.neoforged.neoforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int windowId, Inventory inv, RegistryFriendlyByteBuf data);

    @Override
    default T create(int windowId, Inventory inv, FriendlyByteBuf data) { return create(windowId, inv, (RegistryFriendlyByteBuf) data); }

    @Override
    default T create(int windowId, Inventory inv) { return create(windowId, inv, (RegistryFriendlyByteBuf) null); }
}
