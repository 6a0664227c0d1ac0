// Stand-in for Minecraft's EntityAnchorArgument.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {}
