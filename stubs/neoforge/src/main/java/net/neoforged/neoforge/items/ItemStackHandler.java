// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

public class ItemStackHandler {}
