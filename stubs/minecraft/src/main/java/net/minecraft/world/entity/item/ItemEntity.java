// Stand-in for Minecraft's ItemEntity: an item stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); setItem(stack); }

    public ItemStack getItem() { return item; }
    public ItemStack m_32055_() { return getItem(); }
    public void setItem(ItemStack stack) { item = stack; }
    // Named by the item it holds (so /kill tells what lay there).
    @Override public Component getName() { return getCustomName() != null ? getCustomName() : Component.translatable(item.getDescriptionId()); }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    /**
     * Only counts down the delay and discards an emptied stack, whereas Minecraft also applies
     * gravity, merges nearby stacks and despawns items after 6000 ticks.
     */
    @Override public void m_8119_() { super.m_8119_(); if (pickupDelay > 0) pickupDelay--; if (item.isEmpty()) discard(); }
    @Override protected void m_7380_(CompoundTag tag) { if (!item.isEmpty()) tag.put("Item", item.save(new CompoundTag())); tag.putShort("PickupDelay", (short) pickupDelay); }
    @Override protected void m_7378_(CompoundTag tag) { item = ItemStack.of(tag.getCompound("Item")); pickupDelay = tag.getShort("PickupDelay"); }
}
