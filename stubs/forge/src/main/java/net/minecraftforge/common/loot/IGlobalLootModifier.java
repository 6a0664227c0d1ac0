// Stand-in for Forge's IGlobalLootModifier.
package net.minecraftforge.common.loot;

public class IGlobalLootModifier {}
