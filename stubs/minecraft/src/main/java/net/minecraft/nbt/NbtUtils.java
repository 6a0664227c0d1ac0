// Stand-in for Minecraft's NbtUtils.
package net.minecraft.nbt;

public class NbtUtils {}
