// Stand-in for NeoForge's DataMapProvider.
package net.neoforged.neoforge.common.data;

public class DataMapProvider {}
