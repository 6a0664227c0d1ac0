// Stand-in for NeoForge's SimpleModelState.
package net.neoforged.neoforge.client.model;

public class SimpleModelState {}
