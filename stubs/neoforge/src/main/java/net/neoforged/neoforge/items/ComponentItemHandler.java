// Stand-in for NeoForge's ComponentItemHandler.
package net.neoforged.neoforge.items;

public class ComponentItemHandler {}
