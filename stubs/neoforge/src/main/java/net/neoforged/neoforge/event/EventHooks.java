// Stand-in for NeoForge's EventHooks.
package net.neoforged.neoforge.event;

public class EventHooks {}
