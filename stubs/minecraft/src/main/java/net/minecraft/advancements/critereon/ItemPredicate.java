// Stand-in for Minecraft's ItemPredicate: matches stacks by item set, item tag and/or a required enchantment.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;

import javax.annotation.Nullable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Tests only the item set, the item tag and whether one enchantment is present at any level, where
 * Minecraft's ItemPredicate also checks count, durability and more; each part that is set must
 * hold, and a predicate with none set matches every stack.
 */
public class ItemPredicate {
    public static final Codec<ItemPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.ITEM.byNameCodec().listOf().optionalFieldOf("items").forGetter(p -> Optional.ofNullable(p.items).map(List::copyOf)),
            TagKey.codec(Registries.ITEM).optionalFieldOf("tag").forGetter(p -> Optional.ofNullable(p.tag)),
            BuiltInRegistries.ENCHANTMENT.byNameCodec().optionalFieldOf("enchantment").forGetter(p -> Optional.ofNullable(p.enchantment))
    ).apply(i, (items, tag, ench) -> new ItemPredicate(items.map(Set::copyOf).orElse(null), tag.orElse(null), ench.orElse(null))));

    @Nullable private final Set<Item> items;
    @Nullable private final TagKey<Item> tag;
    @Nullable private final Enchantment enchantment;

    private ItemPredicate(@Nullable Set<Item> items, @Nullable TagKey<Item> tag, @Nullable Enchantment enchantment) {
        this.items = items;
        this.tag = tag;
        this.enchantment = enchantment;
    }

    public boolean matches(ItemStack stack) {
        if (items != null && !items.contains(stack.getItem())) return false;
        if (tag != null && !stack.is(tag)) return false;
        return enchantment == null || EnchantmentHelper.getItemEnchantmentLevel(enchantment, stack) > 0;
    }

    public static class Builder {
        @Nullable private Set<Item> items;
        @Nullable private TagKey<Item> tag;
        @Nullable private Enchantment enchantment;

        public static Builder item() { return new Builder(); }
        public static Builder m_45068_() { return item(); }

        public Builder of(ItemLike... items) {
            this.items = new LinkedHashSet<>();
            for (ItemLike i : items) this.items.add(i.asItem());
            return this;
        }

        public Builder of(TagKey<Item> tag) { this.tag = tag; return this; }
        public Builder m_204145_(TagKey<Item> tag) { return of(tag); }

        /** Requires the stack to carry enchantment (any level). */
        public Builder hasEnchantment(Enchantment enchantment) { this.enchantment = enchantment; return this; }

        public ItemPredicate build() { return new ItemPredicate(items == null ? null : Set.copyOf(items), tag, enchantment); }
    }
}
