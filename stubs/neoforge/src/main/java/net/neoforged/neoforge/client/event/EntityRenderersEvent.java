// Stand-in for NeoForge's EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

public class EntityRenderersEvent {}
