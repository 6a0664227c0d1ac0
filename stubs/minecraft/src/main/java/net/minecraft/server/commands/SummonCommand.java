// Stand-in for Minecraft's SummonCommand.
package net.minecraft.server.commands;

public class SummonCommand {}
