// Stand-in for Minecraft's SavedData.
package net.minecraft.world.level.saveddata;

public class SavedData {}
