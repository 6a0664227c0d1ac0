// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

public class LootParams {}
