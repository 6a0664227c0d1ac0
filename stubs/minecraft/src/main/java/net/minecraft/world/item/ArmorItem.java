// Stand-in for Minecraft's ArmorItem: wearable armor of a material for one slot; use() equips it.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    protected final Type type;
    private final Holder<ArmorMaterial> material;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }
    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        this(Holder.direct(material), type, properties.defaultDurability(material.getDurabilityForType(type)));
    }

    public Holder<ArmorMaterial> getMaterial() { return material; }
    public ArmorMaterial m_40401_() { return material.value(); }
    public Type getType() { return type; }
    public Type m_266204_() { return getType(); }
    public EquipmentSlot getEquipmentSlot() { return type.getSlot(); }
    public EquipmentSlot m_40402_() { return getEquipmentSlot(); }
    public int getDefense() { return material.value().getDefenseForType(type); }
    public int m_40404_() { return getDefense(); }
    public float getToughness() { return material.value().getToughness(); }
    public float m_40405_() { return getToughness(); }

    @Override public EquipmentSlot getEquipmentSlot(net.minecraft.world.item.ItemStack stack) { return getEquipmentSlot(); }
    @Override public int m_6473_() { return material.value().getEnchantmentValue(); }
    @Override public boolean m_6832_(ItemStack stack, ItemStack repair) { return material.value().getRepairIngredient().test(repair) || super.m_6832_(stack, repair); }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        EquipmentSlot slot = getEquipmentSlot();
        // Fails when the slot is already filled, while Minecraft swaps the worn piece into the
        // hand.
        if (!player.getItemBySlot(slot).isEmpty()) return InteractionResultHolder.fail(held);
        player.setItemSlot(slot, held.copyWithCount(1));
        held.shrink(1);
        return InteractionResultHolder.sidedSuccess(held, level.isClientSide());
    }
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != getEquipmentSlot()) return super.m_7167_(slot);
        // Gives armor and toughness only; Minecraft also adds knockback resistance when the
        // material's value is above zero.
        return ImmutableMultimap.of(
                Attributes.ARMOR.value(), new AttributeModifier("Armor modifier", getDefense(), AttributeModifier.Operation.ADDITION),
                Attributes.ARMOR_TOUGHNESS.value(), new AttributeModifier("Armor toughness", getToughness(), AttributeModifier.Operation.ADDITION));
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet", 11), CHESTPLATE(EquipmentSlot.CHEST, "chestplate", 16), LEGGINGS(EquipmentSlot.LEGS, "leggings", 15),
        BOOTS(EquipmentSlot.FEET, "boots", 13), BODY(EquipmentSlot.CHEST, "body", 16);

        private final EquipmentSlot slot;
        private final String name;
        private final int durability;

        Type(EquipmentSlot slot, String name, int durability) { this.slot = slot; this.name = name; this.durability = durability; }
        public int getDurability(int multiplier) { return durability * multiplier; }
        public EquipmentSlot getSlot() { return slot; }
        public EquipmentSlot m_266308_() { return getSlot(); }
        public String getName() { return name; }
        public String m_266355_() { return getName(); }
    }
}
