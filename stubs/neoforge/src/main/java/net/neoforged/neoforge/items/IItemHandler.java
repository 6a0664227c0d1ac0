// Stand-in for NeoForge's IItemHandler.
package net.neoforged.neoforge.items;

public class IItemHandler {}
