// Stand-in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

public class Capabilities {}
