// Stand-in for Minecraft's ResourceLocationArgument.
package net.minecraft.commands.arguments;

public class ResourceLocationArgument {}
