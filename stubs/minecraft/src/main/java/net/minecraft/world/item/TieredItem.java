// Stand-in for Minecraft's TieredItem: an item made of a tool tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) { super(properties.defaultDurability(tier.getUses())); this.tier = tier; }

    public Tier getTier() { return tier; }
    public Tier m_43314_() { return getTier(); }
    @Override public int m_6473_() { return tier.getEnchantmentValue(); }
    @Override public boolean m_6832_(ItemStack stack, ItemStack repair) { return tier.getRepairIngredient().test(repair) || super.m_6832_(stack, repair); }
}
