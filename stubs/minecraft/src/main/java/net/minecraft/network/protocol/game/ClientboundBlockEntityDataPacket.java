// Stand-in for Minecraft's ClientboundBlockEntityDataPacket.
package net.minecraft.network.protocol.game;

public class ClientboundBlockEntityDataPacket {}
