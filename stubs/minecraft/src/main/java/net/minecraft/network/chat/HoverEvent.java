// Stand-in for Minecraft's HoverEvent.
package net.minecraft.network.chat;

public class HoverEvent {}
