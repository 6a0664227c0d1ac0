// Stand-in for Minecraft's Enchantment: the 1.20.1 class-based form (rarity, category, slots, level
// range and hooks) that also answers the 1.21 checks the game makes (isSupportedItem, canEnchant).
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Rarity rarity;
    public final EnchantmentCategory category;
    public final EnchantmentCategory f_44672_;
    private final EquipmentSlot[] slots;
    protected String descriptionId;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity; this.category = category; this.f_44672_ = category; this.slots = slots;
    }

    public Map<EquipmentSlot, ItemStack> getSlotItems(LivingEntity entity) {
        Map<EquipmentSlot, ItemStack> map = new HashMap<>();
        for (EquipmentSlot s : slots) { ItemStack st = entity.getItemBySlot(s); if (!st.isEmpty()) map.put(s, st); }
        return map;
    }
    public Map<EquipmentSlot, ItemStack> m_44684_(LivingEntity entity) { return getSlotItems(entity); }
    public Rarity getRarity() { return rarity; }
    public Rarity m_44699_() { return getRarity(); }

    public int getMinLevel() { return m_44702_(); }
    public int m_44702_() { return 1; }
    public int getMaxLevel() { return m_6586_(); }
    public int m_6586_() { return 1; }
    public int getMinCost(int level) { return m_6183_(level); }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int getMaxCost(int level) { return m_6175_(level); }
    public int m_6175_(int level) { return getMinCost(level) + 5; }
    public int getDamageProtection(int level, DamageSource source) { return m_7205_(level, source); }
    public int m_7205_(int level, DamageSource source) { return 0; }
    public float getDamageBonus(int level, MobType type) { return m_7335_(level, type); }
    public float m_7335_(int level, MobType type) { return 0.0F; }
    public final boolean isCompatibleWith(Enchantment other) { return checkCompatibility(other) && other.checkCompatibility(this); }
    public final boolean m_44695_(Enchantment other) { return isCompatibleWith(other); }
    protected boolean checkCompatibility(Enchantment other) { return m_5975_(other); }
    protected boolean m_5975_(Enchantment other) { return this != other; }
    public boolean canEnchant(ItemStack stack) { return m_6081_(stack); }
    public boolean m_6081_(ItemStack stack) { return canApplyAtEnchantingTable(stack); }
    public boolean isSupportedItem(ItemStack stack) { return canEnchant(stack); }
    public void doPostAttack(LivingEntity attacker, Entity target, int level) { m_7677_(attacker, target, level); }
    public void m_7677_(LivingEntity attacker, Entity target, int level) {}
    public void doPostHurt(LivingEntity user, Entity attacker, int level) { m_7675_(user, attacker, level); }
    public void m_7675_(LivingEntity user, Entity attacker, int level) {}
    public boolean isTreasureOnly() { return m_6591_(); }
    public boolean m_6591_() { return false; }
    public boolean isCurse() { return m_6589_(); }
    public boolean m_6589_() { return false; }
    public boolean isTradeable() { return m_6594_(); }
    public boolean m_6594_() { return true; }
    public boolean isDiscoverable() { return m_6592_(); }
    public boolean m_6592_() { return true; }
    // Forge IForgeEnchantment
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.getItem().canApplyAtEnchantingTable(stack, this); }
    public boolean isAllowedOnBooks() { return true; }

    public String getDescriptionId() { return m_44704_(); }
    public String m_44704_() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.ENCHANTMENT.getKey(this);
            // Minecraft names an unregistered enchantment "enchantment.unregistered_sadface". This
            // stub returns "enchantment.unregistered" and does not cache it, so the registry is
            // asked again on the next call.
            if (id == null) return "enchantment.unregistered";
            descriptionId = "enchantment." + id.getNamespace() + "." + id.getPath();
        }
        return descriptionId;
    }
    public Component getFullname(int level) {
        Component name = Component.translatable(getDescriptionId());
        // Minecraft colors the name red for a curse and gray otherwise, and appends the level
        // after a space. Here the name is uncolored and joined to the level through a "%s %s"
        // translation.
        return level == 1 && getMaxLevel() == 1 ? name : Component.translatable("%s %s", name, Component.translatable("enchantment.level." + level));
    }
    public Component m_44700_(int level) { return getFullname(level); }

    // 1.21 data-driven form: Enchantment.enchantment(definition(...)).build(id) makes a datapack registry entry.
    private EnchantmentDefinition definition;
    private Component description;
    private net.minecraft.core.HolderSet<Enchantment> exclusiveSet = net.minecraft.core.HolderSet.empty();
    public EnchantmentDefinition definition() { return definition; }
    public Component description() { return description; }
    public net.minecraft.core.HolderSet<Enchantment> exclusiveSet() { return exclusiveSet; }

    // Its data-pack entry (1.21): description, the definition's fields, exclusive_set if any.
    public static final com.mojang.serialization.Codec<Enchantment> DIRECT_CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            net.minecraft.network.chat.ComponentSerialization.CODEC.fieldOf("description").forGetter(Enchantment::description),
            EnchantmentDefinition.CODEC.forGetter(Enchantment::definition),
            net.minecraft.core.RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.ENCHANTMENT).optionalFieldOf("exclusive_set", net.minecraft.core.HolderSet.empty()).forGetter(Enchantment::exclusiveSet)
    ).apply(i, (description, definition, exclusiveSet) -> {
        // Minecraft's codec also reads an optional "effects" map; this codec reads none, so
        // effects given in a data pack are dropped.
        Enchantment e = new Builder(definition).exclusiveWith(exclusiveSet).build(net.minecraft.resources.ResourceLocation.withDefaultNamespace("unnamed"));
        e.description = description;
        return e;
    }));

    public record Cost(int base, int perLevelAboveFirst) {
        public static final com.mojang.serialization.Codec<Cost> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
                com.mojang.serialization.Codec.INT.fieldOf("base").forGetter(Cost::base),
                com.mojang.serialization.Codec.INT.fieldOf("per_level_above_first").forGetter(Cost::perLevelAboveFirst)).apply(i, Cost::new));
        public int calculate(int level) { return base + perLevelAboveFirst * (level - 1); }
    }
    public record EnchantmentDefinition(net.minecraft.core.HolderSet<net.minecraft.world.item.Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, java.util.List<net.minecraft.world.entity.EquipmentSlotGroup> slots) {
        // Fields inlined into the enchantment's object; the two costs and the slots as one nested group, as the builder takes at most 6.
        private record Rest(Cost minCost, Cost maxCost, int anvilCost, java.util.List<net.minecraft.world.entity.EquipmentSlotGroup> slots) {}
        private static final com.mojang.serialization.MapCodec<Rest> REST = com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(i -> i.group(
                Cost.CODEC.fieldOf("min_cost").forGetter(Rest::minCost),
                Cost.CODEC.fieldOf("max_cost").forGetter(Rest::maxCost),
                com.mojang.serialization.Codec.intRange(0, 255).fieldOf("anvil_cost").forGetter(Rest::anvilCost),
                net.minecraft.world.entity.EquipmentSlotGroup.CODEC.listOf().fieldOf("slots").forGetter(Rest::slots)).apply(i, Rest::new));
        /**
         * Minecraft 1.21 also reads an optional primary_items set and allows any non-negative
         * anvil_cost. This codec has no primary_items and caps anvil_cost at 255.
         */
        public static final com.mojang.serialization.MapCodec<EnchantmentDefinition> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(i -> i.group(
                net.minecraft.core.RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.ITEM).fieldOf("supported_items").forGetter(EnchantmentDefinition::supportedItems),
                com.mojang.serialization.Codec.intRange(1, 1024).fieldOf("weight").forGetter(EnchantmentDefinition::weight),
                com.mojang.serialization.Codec.intRange(1, 255).fieldOf("max_level").forGetter(EnchantmentDefinition::maxLevel),
                REST.forGetter(d -> new Rest(d.minCost, d.maxCost, d.anvilCost, d.slots))
        ).apply(i, (items, weight, maxLevel, r) -> new EnchantmentDefinition(items, weight, maxLevel, r.minCost, r.maxCost, r.anvilCost, r.slots)));
    }
    public static Cost constantCost(int base) { return new Cost(base, 0); }
    public static Cost dynamicCost(int base, int perLevelAboveFirst) { return new Cost(base, perLevelAboveFirst); }
    public static EnchantmentDefinition definition(net.minecraft.core.HolderSet<net.minecraft.world.item.Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, net.minecraft.world.entity.EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, weight, maxLevel, minCost, maxCost, anvilCost, java.util.List.of(slots));
    }
    public static Builder enchantment(EnchantmentDefinition definition) { return new Builder(definition); }

    public static class Builder {
        private final EnchantmentDefinition definition;
        private net.minecraft.core.HolderSet<Enchantment> exclusiveSet = net.minecraft.core.HolderSet.empty();

        public Builder(EnchantmentDefinition definition) { this.definition = definition; }
        public Builder exclusiveWith(net.minecraft.core.HolderSet<Enchantment> set) { this.exclusiveSet = set; return this; }
        public Enchantment build(ResourceLocation id) {
            // The built enchantment has null rarity and category and no slots. Its getMaxLevel,
            // getMinCost and canEnchant still answer from the class-based defaults, unlike
            // Minecraft 1.21, which reads the maximum level, costs and supported items from the
            // definition.
            Enchantment e = new Enchantment(null, null, new EquipmentSlot[0]);
            e.definition = definition;
            e.description = Component.translatable("enchantment." + id.getNamespace() + "." + id.getPath());
            e.exclusiveSet = exclusiveSet;
            return e;
        }
    }

    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);
        private final int weight;
        Rarity(int weight) { this.weight = weight; }
        public int getWeight() { return weight; }
        public int m_44716_() { return getWeight(); }
    }
}
