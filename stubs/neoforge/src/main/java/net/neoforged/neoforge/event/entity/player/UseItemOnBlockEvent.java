// Stand-in for NeoForge's UseItemOnBlockEvent.
package net.neoforged.neoforge.event.entity.player;

public class UseItemOnBlockEvent {}
