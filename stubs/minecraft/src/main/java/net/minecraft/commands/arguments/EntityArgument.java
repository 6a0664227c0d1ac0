// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

public class EntityArgument {}
