// Stand-in for Minecraft's ArmorStand: a living entity that only holds equipment.
package net.minecraft.world.entity.decoration;

import java.util.Arrays;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private final ItemStack[] slots = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    private boolean marker;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    public boolean isMarker() { return marker; }
    public boolean m_31677_() { return isMarker(); }
    public void setMarker(boolean marker) { this.marker = marker; }

    @Override public Iterable<ItemStack> m_6168_() { return Arrays.asList(slots).subList(2, 6); }
    @Override public ItemStack m_6844_(EquipmentSlot slot) { return slots[slot.ordinal()]; }
    /**
     * Stores the stack with no equip sound or item check, unlike Minecraft, whose armor stand
     * plays the equip sound.
     */
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { slots[slot.ordinal()] = stack; }
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
}
