// Stand-in for Minecraft's ThrowableItemProjectile: a thrown projectile that shows an item.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private ItemStack item = ItemStack.EMPTY;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) { super(type, x, y, z, level); }
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    protected Item getDefaultItem() { return m_7881_(); }
    /**
     * Minecraft declares getDefaultItem abstract, but this stub returns null. This stub also keeps
     * the item in a plain field, where Minecraft stores it in synced entity data.
     */
    protected Item m_7881_() { return null; }
    public void setItem(ItemStack stack) { item = stack.copyWithCount(1); }
    public ItemStack getItem() { return item.isEmpty() ? new ItemStack(getDefaultItem()) : item; }
    public ItemStack m_7846_() { return getItem(); }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); if (!item.isEmpty()) tag.put("Item", item.save(new CompoundTag())); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.contains("Item", 10)) item = ItemStack.of(tag.getCompound("Item")); }
}
