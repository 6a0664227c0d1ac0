// Stand-in for NeoForge's Compostable.
package net.neoforged.neoforge.registries.datamaps.builtin;

public class Compostable {}
