// Stand-in for Minecraft's ResultContainer: the one-stack output container of a crafting-like menu
// (every index refers to that one stack).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() { super(1); }

    @Override public ItemStack m_8020_(int index) { return super.m_8020_(0); }
    @Override public ItemStack m_7407_(int index, int count) { return super.m_8016_(0); }
    @Override public ItemStack m_8016_(int index) { return super.m_8016_(0); }
    @Override public void m_6836_(int index, ItemStack stack) { super.m_6836_(0, stack); }
}
