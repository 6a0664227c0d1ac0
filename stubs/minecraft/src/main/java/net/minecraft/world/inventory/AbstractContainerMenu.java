// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots, the carried stack, clicks and
// shift-click moving. Overridable hooks follow the official -> SRG -> base pattern.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final NonNullList<Slot> f_38839_ = slots;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private MenuType<?> menuType;
    public final int containerId;
    public final int f_38840_;
    private ItemStack carried = ItemStack.EMPTY;
    private int stateId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() { return m_6772_(); }
    public MenuType<?> m_6772_() { if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type"); return menuType; }

    protected Slot addSlot(Slot slot) { return m_38897_(slot); }
    protected Slot m_38897_(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected DataSlot addDataSlot(DataSlot slot) { return m_38895_(slot); }
    protected DataSlot m_38895_(DataSlot slot) { dataSlots.add(slot); return slot; }
    protected void addDataSlots(ContainerData data) { for (int i = 0; i < data.getCount(); i++) addDataSlot(DataSlot.forContainer(data, i)); }
    protected void m_38884_(ContainerData data) { addDataSlots(data); }
    public Slot getSlot(int index) { return m_38853_(index); }
    public Slot m_38853_(int index) { return slots.get(index); }
    public boolean isValidSlotIndex(int index) { return index == -1 || index == -999 || index < slots.size(); }
    public NonNullList<ItemStack> getItems() { NonNullList<ItemStack> l = NonNullList.create(); for (Slot s : slots) l.add(s.getItem()); return l; }
    public NonNullList<ItemStack> m_38927_() { return getItems(); }
    public void setData(int id, int value) { dataSlots.get(id).set(value); }
    public int getStateId() { return stateId; }
    public int incrementStateId() { stateId = stateId + 1 & 32767; return stateId; }

    public ItemStack getCarried() { return m_142621_(); }
    public ItemStack m_142621_() { return carried; }
    public void setCarried(ItemStack stack) { m_142503_(stack); }
    public void m_142503_(ItemStack stack) { carried = stack; }

    // ---- hooks ----
    public ItemStack quickMoveStack(Player player, int index) { return m_7648_(player, index); }
    /**
     * Abstract in Minecraft, so each menu must define its own shift-click moving. This stub's
     * default moves nothing and returns an empty stack, which ends the quick-move loop in clicked
     * at once.
     */
    public ItemStack m_7648_(Player player, int index) { return ItemStack.EMPTY; }
    public boolean stillValid(Player player) { return m_6875_(player); }
    /**
     * Abstract in Minecraft; this stub keeps every menu open by returning true.
     */
    public boolean m_6875_(Player player) { return true; }
    public void removed(Player player) { m_6877_(player); }
    /**
     * On the server, Minecraft drops the carried stack when the player is dead or disconnected;
     * this stub always puts it back into the inventory.
     */
    public void m_6877_(Player player) {
        if (!carried.isEmpty()) { player.getInventory().placeItemBackInInventory(carried); carried = ItemStack.EMPTY; }
    }
    public void slotsChanged(Container container) { m_6199_(container); }
    public void m_6199_(Container container) { broadcastChanges(); }
    public void broadcastChanges() { m_38946_(); }
    /**
     * Minecraft sends changed slots, the carried stack and data values to the client here. This
     * stub only refreshes each data slot's change flag and sends nothing, so broadcastFullState
     * and sendAllDataToRemote send nothing either.
     */
    public void m_38946_() { for (DataSlot d : dataSlots) d.checkAndClearUpdateFlag(); }
    public void broadcastFullState() { broadcastChanges(); }
    public void sendAllDataToRemote() { broadcastChanges(); }
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) { return m_5882_(stack, slot); }
    public boolean m_5882_(ItemStack stack, Slot slot) { return true; }
    public boolean canDragTo(Slot slot) { return true; }
    public boolean clickMenuButton(Player player, int id) { return false; }

    protected void clearContainer(Player player, Container container) { m_150411_(player, container); }
    /**
     * As with removed, Minecraft drops the items instead when the player is dead or disconnected;
     * this stub always returns them to the inventory.
     */
    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
    }

    public static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }
    public static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) { return stillValid(access, player, block); }

    /** Moves a stack into slots [start, end) (backwards if reverse): first merging, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) { return m_38903_(stack, start, end, reverse); }
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack here = slot.getItem();
                if (!here.isEmpty() && ItemStack.isSameItemSameTags(stack, here)) {
                    int max = slot.getMaxStackSize(here);
                    int total = here.getCount() + stack.getCount();
                    if (total <= max) { stack.setCount(0); here.setCount(total); slot.setChanged(); moved = true; }
                    else if (here.getCount() < max) { stack.shrink(max - here.getCount()); here.setCount(max); slot.setChanged(); moved = true; }
                }
            }
        }
        if (!stack.isEmpty()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /** A click on a slot: pickup/place (button 0 all, 1 half/one), shift-move, hotbar swap, throw. */
    public void clicked(int slotId, int button, ClickType type, Player player) { m_150399_(slotId, button, type, player); }
    /**
     * Minecraft also handles CLONE, QUICK_CRAFT drags and PICKUP_ALL, and reports errors during a
     * click as a crash. This stub ignores those three click types.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        Inventory inv = player.getInventory();
        if (type == ClickType.PICKUP && slotId >= 0) {
            Slot slot = slots.get(slotId);
            ItemStack here = slot.getItem();
            if (here.isEmpty()) {
                if (!carried.isEmpty()) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    int n = button == 0 ? here.getCount() : (here.getCount() + 1) / 2;
                    slot.tryRemove(n, Integer.MAX_VALUE, player).ifPresent(s -> { carried = s; slot.onTake(player, s); });
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameTags(here, carried)) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
                    else if (carried.getCount() <= slot.getMaxStackSize(carried)) { ItemStack old = here; slot.setByPlayer(carried); carried = old; slot.onTake(player, old); }
                }
            }
            slot.setChanged();
        } else if (type == ClickType.PICKUP && slotId == -999 && !carried.isEmpty()) {
            player.drop(button == 0 ? carried : carried.split(1), true);
            if (button == 0) carried = ItemStack.EMPTY;
        } else if (type == ClickType.QUICK_MOVE && slotId >= 0) {
            Slot slot = slots.get(slotId);
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
        } else if (type == ClickType.SWAP && slotId >= 0 && (button >= 0 && button < 9 || button == 40)) {
            Slot slot = slots.get(slotId);
            ItemStack hot = inv.getItem(button);
            ItemStack here = slot.getItem();
            if (hot.isEmpty() && here.isEmpty()) return;
            if (hot.isEmpty()) { if (slot.mayPickup(player)) { inv.setItem(button, here); slot.setByPlayer(ItemStack.EMPTY); slot.onTake(player, here); } }
            else if (here.isEmpty()) { if (slot.mayPlace(hot)) { slot.setByPlayer(hot.split(Math.min(hot.getCount(), slot.getMaxStackSize(hot)))); if (hot.isEmpty()) inv.setItem(button, ItemStack.EMPTY); } }
            else if (slot.mayPickup(player) && slot.mayPlace(hot) && hot.getCount() <= slot.getMaxStackSize(hot)) { slot.setByPlayer(hot); inv.setItem(button, here); slot.onTake(player, here); }
        } else if (type == ClickType.THROW && carried.isEmpty() && slotId >= 0) {
            Slot slot = slots.get(slotId);
            ItemStack thrown = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player);
            if (!thrown.isEmpty()) player.drop(thrown, true);
        }
    }
}
