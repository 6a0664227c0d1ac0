// Stand-in for Minecraft's BucketItem (empty or holding a fluid).
package net.minecraft.world.item;

public class BucketItem extends Item {
    public BucketItem(Item.Properties properties) { super(properties); }
}
