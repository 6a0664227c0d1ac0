// Stand-in for Minecraft's CopyComponentsFunction.
package net.minecraft.world.level.storage.loot.functions;

public class CopyComponentsFunction {}
