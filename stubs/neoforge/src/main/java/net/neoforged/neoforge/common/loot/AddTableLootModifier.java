// Stand-in for NeoForge's AddTableLootModifier.
package net.neoforged.neoforge.common.loot;

public class AddTableLootModifier {}
