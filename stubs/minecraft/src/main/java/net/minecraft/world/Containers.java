// Stand-in for Minecraft's Containers: drops a container's contents into the level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(i));
    }
    public static void m_19002_(Level level, BlockPos pos, Container container) { dropContents(level, pos, container); }
    public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack s : stacks) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), s);
    }
    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> stacks) { dropContents(level, pos, stacks); }
    /**
     * Spawns max-size pieces at the block centre with no motion; Minecraft splits random 10 to 30
     * counts at random offsets and speeds.
     */
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.isEmpty()) {
            ItemEntity e = new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, stack.split(Math.max(1, Math.min(stack.getCount(), stack.getMaxStackSize()))));
            level.addFreshEntity(e);
        }
    }
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) { dropItemStack(level, x, y, z, stack); }
}
