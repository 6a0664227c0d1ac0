// Stand-in for Minecraft's MilkBucketItem.
package net.minecraft.world.item;

/**
 * Only duration and animation are overridden. Unlike Minecraft, drinking clears no effects and
 * leaves no bucket.
 */
public class MilkBucketItem extends Item {
    public MilkBucketItem(Item.Properties properties) { super(properties); }
    @Override public int m_8105_(ItemStack stack) { return 32; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }
}
