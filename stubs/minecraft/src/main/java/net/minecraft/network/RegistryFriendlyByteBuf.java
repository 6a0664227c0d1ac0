// Stand-in for Minecraft's RegistryFriendlyByteBuf (1.21): a FriendlyByteBuf that also carries the registries.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.util.function.Function;
import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final RegistryAccess registryAccess;

    public RegistryFriendlyByteBuf(ByteBuf source, RegistryAccess registryAccess) { super(source); this.registryAccess = registryAccess; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public static Function<ByteBuf, RegistryFriendlyByteBuf> decorator(RegistryAccess access) { return b -> new RegistryFriendlyByteBuf(b, access); }
}
