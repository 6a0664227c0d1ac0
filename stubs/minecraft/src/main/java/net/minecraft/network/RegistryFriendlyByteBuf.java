// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {}
