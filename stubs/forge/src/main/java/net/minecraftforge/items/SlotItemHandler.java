// Stand-in for Forge's SlotItemHandler.
package net.minecraftforge.items;

public class SlotItemHandler {}
