// Stand-in for NeoForge's RenderTypeGroup.
package net.neoforged.neoforge.client;

public class RenderTypeGroup {}
