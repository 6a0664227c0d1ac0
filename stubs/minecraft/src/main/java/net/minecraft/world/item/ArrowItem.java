// Stand-in for Minecraft's ArrowItem: ammunition for bows.
package net.minecraft.world.item;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) { super(properties); }
}
