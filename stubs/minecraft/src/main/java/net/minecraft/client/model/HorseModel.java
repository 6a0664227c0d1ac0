// Stand-in for Minecraft's HorseModel.
package net.minecraft.client.model;

public class HorseModel<T> {}
