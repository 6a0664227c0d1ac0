// Stand-in for NeoForge's EnumArgument.
package net.neoforged.neoforge.server.command;

public class EnumArgument {}
