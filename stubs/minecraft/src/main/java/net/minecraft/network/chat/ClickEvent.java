// Stand-in for Minecraft's ClickEvent.
package net.minecraft.network.chat;

public class ClickEvent {}
