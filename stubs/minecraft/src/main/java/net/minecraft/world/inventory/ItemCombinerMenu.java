// Stand-in for Minecraft's ItemCombinerMenu: input slots + a result slot + the player's inventory, used
// by anvils and smithing tables. Hooks follow the official -> SRG -> base pattern.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final ContainerLevelAccess f_39770_;
    protected final Player player;
    protected final Player f_39771_;
    protected final Container inputSlots;
    protected final Container f_39769_;
    protected final ResultContainer resultSlots = new ResultContainer();
    protected final ResultContainer f_39768_ = resultSlots;
    private final int resultSlotIndex;

    public ItemCombinerMenu(MenuType<?> type, int id, Inventory inventory, ContainerLevelAccess access) {
        super(type, id);
        this.access = access; this.f_39770_ = access;
        this.player = inventory.player; this.f_39771_ = inventory.player;
        ItemCombinerMenuSlotDefinition def = createInputSlotDefinitions();
        this.inputSlots = new SimpleContainer(def.getNumOfInputSlots()) {
            @Override public void m_6596_() { super.m_6596_(); ItemCombinerMenu.this.slotsChanged(this); }
        };
        this.f_39769_ = inputSlots;
        for (ItemCombinerMenuSlotDefinition.SlotDefinition s : def.getSlots()) {
            addSlot(new Slot(inputSlots, s.slotIndex(), s.x(), s.y()) {
                @Override public boolean m_5857_(ItemStack stack) { return s.mayPlace().test(stack); }
            });
        }
        ItemCombinerMenuSlotDefinition.SlotDefinition r = def.getResultSlot();
        addSlot(new Slot(resultSlots, r.slotIndex(), r.x(), r.y()) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public boolean m_8010_(Player p) { return ItemCombinerMenu.this.mayPickup(p, hasItem()); }
            @Override public void m_142406_(Player p, ItemStack stack) { ItemCombinerMenu.this.onTake(p, stack); }
        });
        this.resultSlotIndex = slots.size() - 1;
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 142));
    }

    protected boolean mayPickup(Player player, boolean hasStack) { return m_6560_(player, hasStack); }
    /**
     * Always true in this stub, while Minecraft leaves this pickup hook abstract for each combiner
     * menu to define.
     */
    protected boolean m_6560_(Player player, boolean hasStack) { return true; }
    protected void onTake(Player player, ItemStack stack) { m_142365_(player, stack); }
    protected void m_142365_(Player player, ItemStack stack) {}
    protected boolean isValidBlock(BlockState state) { return m_8039_(state); }
    /**
     * False unless a subclass overrides it, where Minecraft makes each menu define it; with a
     * level present, stillValid then reports the menu invalid.
     */
    protected boolean m_8039_(BlockState state) { return false; }
    public void createResult() { m_6640_(); }
    public void m_6640_() {}
    protected ItemCombinerMenuSlotDefinition createInputSlotDefinitions() { return m_266183_(); }
    /**
     * Gives a definition with no input slots unless overridden, where Minecraft leaves this
     * abstract.
     */
    protected ItemCombinerMenuSlotDefinition m_266183_() { return ItemCombinerMenuSlotDefinition.create().build(); }
    public int getResultSlot() { return resultSlotIndex; }

    @Override public void m_6199_(Container container) { super.m_6199_(container); if (container == inputSlots) createResult(); }
    @Override public void m_6877_(Player player) { super.m_6877_(player); access.execute((level, pos) -> clearContainer(player, inputSlots)); }
    @Override public boolean m_6875_(Player player) {
        return access.evaluate((level, pos) -> isValidBlock(level.getBlockState(pos)) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }
    /**
     * Stacks from the player's inventory only go to the input slots in this stub; Minecraft also
     * moves them between main inventory and hotbar when they don't fit there.
     */
    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        int invStart = resultSlotIndex + 1, invEnd = invStart + 36;
        if (index == resultSlotIndex) {
            if (!moveItemStackTo(stack, invStart, invEnd, true)) return ItemStack.EMPTY;
            slot.onQuickCraft(stack, copy);
        } else if (index < resultSlotIndex) {
            if (!moveItemStackTo(stack, invStart, invEnd, false)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, 0, resultSlotIndex, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY); else slot.setChanged();
        if (stack.getCount() == copy.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, stack);
        return copy;
    }
}
