// Stand-in for NeoForge's DatapackBuiltinEntriesProvider.
package net.neoforged.neoforge.common.data;

public class DatapackBuiltinEntriesProvider {}
