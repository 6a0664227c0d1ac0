// Stand-in for Forge's CriticalHitEvent.
package net.minecraftforge.event.entity.player;

public class CriticalHitEvent {}
