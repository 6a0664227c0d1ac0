// Stand-in for Minecraft 1.20.1's PotionUtils: reads/writes a stack's potion (tag "Potion") and its effects.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static final String TAG_POTION = "Potion";

    public static ItemStack setPotion(ItemStack stack, Potion potion) {
        ResourceLocation id = BuiltInRegistries.POTION.getKey(potion);
        if (id == null) stack.removeTagKey(TAG_POTION); else stack.getOrCreateTag().putString(TAG_POTION, id.toString());
        return stack;
    }
    public static ItemStack m_43549_(ItemStack stack, Potion potion) { return setPotion(stack, potion); }
    public static Potion getPotion(ItemStack stack) { return getPotion(stack.getTag()); }
    public static Potion m_43579_(ItemStack stack) { return getPotion(stack); }
    public static Potion getPotion(CompoundTag tag) {
        // A missing tag or key gives null here; Minecraft returns the empty potion.
        if (tag == null || !tag.contains(TAG_POTION)) return null;
        return BuiltInRegistries.POTION.get(ResourceLocation.tryParse(tag.getString(TAG_POTION)));
    }
    /**
     * Only the potion's effects; Minecraft also adds the stack's custom effects.
     */
    public static List<MobEffectInstance> getMobEffects(ItemStack stack) { Potion p = getPotion(stack); return p == null ? List.of() : p.getEffects(); }
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { return getMobEffects(stack); }
}
