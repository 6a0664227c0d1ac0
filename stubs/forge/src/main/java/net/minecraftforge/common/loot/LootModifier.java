// Stand-in for Forge's LootModifier.
package net.minecraftforge.common.loot;

public class LootModifier {}
