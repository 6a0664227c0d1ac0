// Stand-in for NeoForge's GatherDataEvent.
package net.neoforged.neoforge.data.event;

public class GatherDataEvent {}
