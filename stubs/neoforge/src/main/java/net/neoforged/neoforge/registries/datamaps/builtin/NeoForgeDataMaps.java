// Stand-in for NeoForge's NeoForgeDataMaps.
package net.neoforged.neoforge.registries.datamaps.builtin;

public class NeoForgeDataMaps {}
