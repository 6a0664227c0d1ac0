// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

public class TickEvent {}
