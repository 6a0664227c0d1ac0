// Stand-in for Minecraft's Packet.
package net.minecraft.network.protocol;

public class Packet<T> {}
