// Stand-in for NeoForge's UnbakedGeometryHelper.
package net.neoforged.neoforge.client.model.geometry;

public class UnbakedGeometryHelper {}
