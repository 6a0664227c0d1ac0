// Stand-in for NeoForge's GlobalLootModifierProvider.
package net.neoforged.neoforge.common.data;

public class GlobalLootModifierProvider {}
