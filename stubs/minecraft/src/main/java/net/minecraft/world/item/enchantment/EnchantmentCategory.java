// Stand-in for Minecraft 1.20.1's EnchantmentCategory: which items an enchantment fits (extensible, as Forge allows).
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * Unlike the game's enum, this is a plain class with no values() or ordinal. Its create returns a
 * new object and does not add it to any list of categories. The game also has categories, such as
 * TRIDENT, CROSSBOW and FISHING_ROD, that are missing here.
 */
public class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", i -> i instanceof ArmorItem);
    public static final EnchantmentCategory ARMOR_FEET = new EnchantmentCategory("ARMOR_FEET", i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.BOOTS);
    public static final EnchantmentCategory ARMOR_LEGS = new EnchantmentCategory("ARMOR_LEGS", i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.LEGGINGS);
    public static final EnchantmentCategory ARMOR_CHEST = new EnchantmentCategory("ARMOR_CHEST", i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.CHESTPLATE);
    public static final EnchantmentCategory ARMOR_HEAD = new EnchantmentCategory("ARMOR_HEAD", i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.HELMET);
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", i -> i instanceof SwordItem);
    public static final EnchantmentCategory DIGGER = new EnchantmentCategory("DIGGER", i -> i instanceof DiggerItem);
    public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", Item::canBeDepleted);
    public static final EnchantmentCategory BOW = new EnchantmentCategory("BOW", i -> i instanceof BowItem);

    private final String name;
    private final Predicate<Item> predicate;

    private EnchantmentCategory(String name, Predicate<Item> predicate) { this.name = name; this.predicate = predicate; }

    public static EnchantmentCategory create(String name, Predicate<Item> predicate) { return new EnchantmentCategory(name, predicate); }
    public boolean canEnchant(Item item) { return predicate.test(item); }
    public boolean m_7454_(Item item) { return canEnchant(item); }
    public String name() { return name; }
    @Override public String toString() { return name; }
}
