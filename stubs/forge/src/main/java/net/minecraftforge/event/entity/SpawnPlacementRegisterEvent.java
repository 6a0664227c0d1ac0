// Stand-in for Forge's SpawnPlacementRegisterEvent.
package net.minecraftforge.event.entity;

public class SpawnPlacementRegisterEvent {}
