// Stand-in for NeoForge's RegisterBrewingRecipesEvent.
package net.neoforged.neoforge.event.brewing;

public class RegisterBrewingRecipesEvent {}
