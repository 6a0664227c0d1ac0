// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

public class Commands {}
