// Stand-in for Minecraft's GameProfileArgument.
package net.minecraft.commands.arguments;

public class GameProfileArgument {}
