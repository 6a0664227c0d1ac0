// Stand-in for Minecraft's Enchantments: 1.21 resource keys and the 1.20.1 enchantment objects the mod names.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    // 1.21 (data-driven): keys into the enchantment registry
    public static final ResourceKey<Enchantment> FORTUNE = key("fortune");

    // 1.20.1 (built-in objects)
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    public static final Enchantment DEPTH_STRIDER = register("depth_strider", Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, 3, ARMOR);
    public static final Enchantment f_44973_ = DEPTH_STRIDER;
    public static final Enchantment MOB_LOOTING = register("looting", Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, EquipmentSlot.MAINHAND);
    public static final Enchantment f_44982_ = MOB_LOOTING;
    private static final Enchantment SILK_TOUCH_ENCHANTMENT = register("silk_touch", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 1, EquipmentSlot.MAINHAND);
    public static final Enchantment f_44985_ = SILK_TOUCH_ENCHANTMENT;
    public static final Enchantment BLOCK_FORTUNE = register("fortune", Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3, EquipmentSlot.MAINHAND);
    public static final Enchantment f_44987_ = BLOCK_FORTUNE;

    private static ResourceKey<Enchantment> key(String name) { return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name)); }

    private static Enchantment register(String name, Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, EquipmentSlot... slots) {
        // Each of these subclasses overrides just its maximum level and its item check. In the
        // game, silk touch rejects fortune and fortune and looting reject silk touch, and each one
        // sets its own enchanting costs; none of that is done here.
        Enchantment e = new Enchantment(rarity, category, slots) {
            @Override public int m_6586_() { return maxLevel; }
            @Override public boolean m_6081_(net.minecraft.world.item.ItemStack stack) { return category.canEnchant(stack.getItem()); }
        };
        return Registry.register(BuiltInRegistries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name), e);
    }
}
