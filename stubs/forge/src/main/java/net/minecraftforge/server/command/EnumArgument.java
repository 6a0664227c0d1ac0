// Stand-in for Forge's EnumArgument.
package net.minecraftforge.server.command;

public class EnumArgument {}
