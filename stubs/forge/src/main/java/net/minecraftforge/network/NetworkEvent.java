// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

public class NetworkEvent {}
