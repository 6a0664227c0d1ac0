// Stand-in for Minecraft's EnchantmentHelper: reads/writes a stack's enchantments (1.20.1 NBT list
// "Enchantments", "StoredEnchantments" on books) and sums their effects.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
    private static String listKey(ItemStack stack) { return stack.is(Items.ENCHANTED_BOOK) ? "StoredEnchantments" : "Enchantments"; }

    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) { return deserializeEnchantments(stack.getTag() == null ? new ListTag() : stack.getTag().getList(listKey(stack), Tag.TAG_COMPOUND)); }
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return getEnchantments(stack); }
    public static Map<Enchantment, Integer> deserializeEnchantments(ListTag list) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            Enchantment e = BuiltInRegistries.ENCHANTMENT.get(ResourceLocation.tryParse(t.getString("id")));
            // The level is stored as read. The game clamps it to 0 through 255.
            if (e != null) map.put(e, t.getInt("lvl"));
        }
        return map;
    }
    public static Map<Enchantment, Integer> m_44882_(ListTag list) { return deserializeEnchantments(list); }
    public static void setEnchantments(Map<Enchantment, Integer> map, ItemStack stack) {
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> en : map.entrySet()) {
            if (en.getKey() == null || en.getValue() <= 0) continue;
            CompoundTag t = new CompoundTag();
            t.putString("id", String.valueOf(BuiltInRegistries.ENCHANTMENT.getKey(en.getKey())));
            t.putShort("lvl", (short) (int) en.getValue());
            list.add(t);
        }
        if (list.isEmpty()) stack.removeTagKey(listKey(stack)); else stack.addTagElement(listKey(stack), list);
    }
    public static void m_44865_(Map<Enchantment, Integer> map, ItemStack stack) { setEnchantments(map, stack); }
    /**
     * For an enchanted book this counts the StoredEnchantments list. The game's tag lookup reads
     * only the Enchantments list.
     */
    public static int getItemEnchantmentLevel(Enchantment ench, ItemStack stack) { return stack.isEmpty() ? 0 : getEnchantments(stack).getOrDefault(ench, 0); }
    public static int getTagEnchantmentLevel(Enchantment ench, ItemStack stack) { return getItemEnchantmentLevel(ench, stack); }
    public static int m_44843_(Enchantment ench, ItemStack stack) { return getItemEnchantmentLevel(ench, stack); }
    public static int getEnchantmentLevel(Enchantment ench, LivingEntity entity) {
        int max = 0;
        for (ItemStack s : ench.getSlotItems(entity).values()) max = Math.max(max, getItemEnchantmentLevel(ench, s));
        return max;
    }
    public static int m_44836_(Enchantment ench, LivingEntity entity) { return getEnchantmentLevel(ench, entity); }
    public static float getDamageBonus(ItemStack stack, MobType type) {
        float sum = 0.0F;
        for (Map.Entry<Enchantment, Integer> e : getEnchantments(stack).entrySet()) sum += e.getKey().getDamageBonus(e.getValue(), type);
        return sum;
    }
    public static float m_44833_(ItemStack stack, MobType type) { return getDamageBonus(stack, type); }
    /** A random equipped item (in the enchantment's slots) that carries it, or null. */
    public static Map.Entry<EquipmentSlot, ItemStack> getRandomItemWith(Enchantment ench, LivingEntity entity) {
        List<Map.Entry<EquipmentSlot, ItemStack>> found = new ArrayList<>();
        for (Map.Entry<EquipmentSlot, ItemStack> e : ench.getSlotItems(entity).entrySet()) if (getItemEnchantmentLevel(ench, e.getValue()) > 0) found.add(e);
        return found.isEmpty() ? null : found.get(entity.getRandom().nextInt(found.size()));
    }
    public static Map.Entry<EquipmentSlot, ItemStack> m_44906_(Enchantment ench, LivingEntity entity) { return getRandomItemWith(ench, entity); }
    public static boolean hasAnyEnchantments(ItemStack stack) { return !getEnchantments(stack).isEmpty(); }
}
