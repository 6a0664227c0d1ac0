// Stand-in for Forge's SlotItemHandler: a menu slot backed by an item handler slot.
package net.minecraftforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final Container emptyInventory = new SimpleContainer(0);
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(emptyInventory, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public IItemHandler getItemHandler() { return itemHandler; }

    @Override
    public boolean m_5857_(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }

    @Override
    public ItemStack m_7993_() { return itemHandler.getStackInSlot(index); }

    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        setChanged();
    }

    @Override
    public int m_6641_() { return itemHandler.getSlotLimit(index); }

    @Override
    public int m_5866_(ItemStack stack) {
        ItemStack maxAdd = stack.copyWithCount(stack.getMaxStackSize());
        int maxInput = stack.getMaxStackSize();
        if (itemHandler instanceof IItemHandlerModifiable handlerModifiable) {
            ItemStack currentStack = itemHandler.getStackInSlot(index);
            handlerModifiable.setStackInSlot(index, ItemStack.EMPTY);
            ItemStack remainder = itemHandler.insertItem(index, maxAdd, true);
            handlerModifiable.setStackInSlot(index, currentStack);
            return maxInput - remainder.getCount();
        }
        ItemStack remainder = itemHandler.insertItem(index, maxAdd, true);
        int current = itemHandler.getStackInSlot(index).getCount();
        return current + (maxInput - remainder.getCount());
    }

    @Override
    public boolean m_8010_(Player playerIn) { return !itemHandler.extractItem(index, 1, true).isEmpty(); }

    @Override
    public ItemStack m_6201_(int amount) { return itemHandler.extractItem(index, amount, false); }
}
