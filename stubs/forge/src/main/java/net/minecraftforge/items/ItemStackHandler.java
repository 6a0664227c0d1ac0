// Stand-in for Forge's ItemStackHandler.
package net.minecraftforge.items;

public class ItemStackHandler {}
