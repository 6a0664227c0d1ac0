// Stand-in for Minecraft 1.20.1's EnchantedBookItem: a book storing enchantments (tag "StoredEnchantments").
package net.minecraft.world.item;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/**
 * Adds no enchantment lines to the tooltip, unlike the game's book.
 */
public class EnchantedBookItem extends Item {
    public static final String TAG_STORED_ENCHANTMENTS = "StoredEnchantments";

    public EnchantedBookItem(Item.Properties properties) { super(properties); }

    @Override public boolean m_5812_(ItemStack stack) { return true; }
    @Override public boolean m_8120_(ItemStack stack) { return false; }
    public static ListTag getEnchantments(ItemStack stack) { return stack.getTag() != null ? stack.getTag().getList(TAG_STORED_ENCHANTMENTS, Tag.TAG_COMPOUND) : new ListTag(); }
    public static ListTag m_41163_(ItemStack stack) { return getEnchantments(stack); }
}
