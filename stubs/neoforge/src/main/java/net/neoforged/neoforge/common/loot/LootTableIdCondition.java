// Stand-in for NeoForge's LootTableIdCondition.
package net.neoforged.neoforge.common.loot;

public class LootTableIdCondition {}
