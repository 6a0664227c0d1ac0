// Stand-in for Minecraft's Horse: a vanilla horse with a coat variant.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse implements VariantHolder<Variant> {
    private Variant variant = Variant.WHITE;

    public Horse(EntityType<? extends Horse> type, Level level) { super(type, level); }

    @Override public Variant getVariant() { return variant; }
    public Variant m_28554_() { return getVariant(); }
    @Override public void setVariant(Variant variant) { this.variant = variant; }

    /**
     * Saves only the coat id; Minecraft packs markings into the same Variant value.
     */
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.putInt("Variant", variant.getId()); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); variant = Variant.byId(tag.getInt("Variant")); }
}
