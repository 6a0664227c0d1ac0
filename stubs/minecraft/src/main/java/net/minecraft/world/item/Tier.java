// Stand-in for Minecraft's Tier: a tool material (1.20.1 and 1.21 accessors; implement either name).
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Every accessor has a fixed default here; in Minecraft these methods are abstract.
 */
public interface Tier {
    default int getUses() { return m_6609_(); }
    default int m_6609_() { return 0; }
    default float getSpeed() { return m_6624_(); }
    default float m_6624_() { return 1.0F; }
    default float getAttackDamageBonus() { return m_6631_(); }
    default float m_6631_() { return 0.0F; }
    default int getLevel() { return m_6604_(); }
    default int m_6604_() { return 0; }
    default int getEnchantmentValue() { return m_6601_(); }
    default int m_6601_() { return 0; }
    default Ingredient getRepairIngredient() { return m_6282_(); }
    default Ingredient m_6282_() { return Ingredient.EMPTY; }
    default TagKey<Block> getIncorrectBlocksForDrops() { return null; }
}
