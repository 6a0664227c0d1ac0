// Stand-in for NeoForge's LivingGetProjectileEvent.
package net.neoforged.neoforge.event.entity.living;

public class LivingGetProjectileEvent {}
