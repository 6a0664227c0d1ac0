/*
 * Builds the menu for a horse's tack and the player's inventory, finding the horse by entity id in
 * the player's level. When the horse and its item-handler capability exist, four single-item tack
 * slots backed by that handler are registered first, then 27 main inventory slots and 9 hotbar
 * slots; that registration order fixes the indices m_7648_ relies on. The saddle bag slot moves
 * the horse's saddlebag inventory onto the item's tag when the bag is taken and back when it is
 * placed. m_7648_ routes shift-clicks between the horse's slots and the player's.
 */
package com.syveza.swem.container;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.items.TackType;
import com.syveza.swem.registry.MenuSetup;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class SWEMHorseInventoryContainer extends AbstractContainerMenu {

    /**
     * Null when the id finds no entity; then no tack slots are added and m_6875_ returns false. A
     * found entity of another type fails the cast with a ClassCastException.
     */
    public final SWEMHorseEntityBase horse;
    /**
     * Set only inside the capability callback, so it stays null when the horse is missing or lacks
     * the capability, and m_7648_ then counts 0 handler slots.
     */
    private IItemHandler horseInventory;

    public SWEMHorseInventoryContainer(int id, Inventory playerInventory, FriendlyByteBuf data) {
        // Reads exactly one int, the entity id, from the buffer, so the sender must have written
        // that int first.
        this(id, playerInventory, data.readInt());
    }

    public SWEMHorseInventoryContainer(int id, Inventory playerInventory, int entityId) {
        super((MenuType) MenuSetup.SWEM_HORSE_CONTAINER.get(), id);
        this.horse = (SWEMHorseEntityBase)playerInventory.f_35978_.m_9236_().m_6815_(entityId);

        if (this.horse != null) {
            this.horse.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent((handler) -> {
                this.horseInventory = handler;
                // Handler slot 0 tops a column at x 21 whose slots sit 21 pixels apart (y 21, 42,
                // 63, 84); both size overrides cap each tack slot at one item.
                this.m_38897_(INamedSlot.cast(new SlotItemHandler(this.horseInventory, 0, 21, 21) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return TackType.BRIDLE.is(stack);
                    }

                    public int m_6641_() {
                        return 1;
                    }

                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.bridle")));

                this.m_38897_(INamedSlot.cast(new SlotItemHandler(this.horseInventory, 1, 21, 42) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return TackType.SADDLE.is(stack);
                    }

                    public int m_6641_() {
                        return 1;
                    }

                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.saddle")));

                this.m_38897_(INamedSlot.cast(new SlotItemHandler(this.horseInventory, 2, 21, 63) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        // Handler slot 2 accepts either of two tack types, horse armour or a
                        // pasture blanket.
                        return TackType.HORSE_ARMOR.is(stack) || TackType.PASTURE_BLANKET.is(stack);
                    }

                    public int m_6641_() {
                        return 1;
                    }

                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.horse_armor")));

                this.m_38897_(INamedSlot.cast(new SlotItemHandler(this.horseInventory, 3, 21, 84) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        // A saddle bag is accepted only while the horse reports a saddle, so with
                        // no saddle this slot refuses every stack.
                        return SWEMHorseInventoryContainer.this.horse.hasSaddle() && TackType.SADDLE_BAG.is(stack);
                    }

                    public int m_6641_() {
                        return 1;
                    }

                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }

                    // Store the saddlebag contents on the item when it is taken out, then clear the saddlebag
                    public void m_142406_(@NotNull Player player, @NotNull ItemStack stack) {
                        // Each non-empty saddlebag slot is saved under its index as a string key,
                        // e.g. items in slots 0 and 5 give keys "0" and "5"; empty slots get no
                        // key.
                        if (SWEMHorseInventoryContainer.this.horse.isSaddleBag(stack)) {
                            CompoundTag items = new CompoundTag();
                            for (int i = 0; i < SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6643_(); ++i) {
                                if (!SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_8020_(i).m_41619_()) {
                                    items.m_128365_(Integer.toString(i), SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_8020_(i).m_41739_(new CompoundTag()));
                                }
                            }
                            // With no contents any earlier "items" entry is removed from the
                            // item's tag.
                            if (items.m_128440_() > 0) {
                                CompoundTag nbt = stack.m_41784_();
                                nbt.m_128365_("items", items);
                                stack.m_41751_(nbt);
                            } else {
                                stack.m_41784_().m_128473_("items");
                            }
                        }
                        // Runs whether or not the taken stack passes isSaddleBag, so any take from
                        // this slot empties the horse's saddlebag inventory, leaving its contents
                        // only on the item's tag.
                        SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6211_();
                    }

                    // Restore the saddlebag contents from the item when it is put in
                    @Override
                    public void m_5852_(@NotNull ItemStack stack) {
                        if (SWEMHorseInventoryContainer.this.horse.isSaddleBag(stack)) {
                            CompoundTag nbt = stack.m_41784_();
                            if (nbt.m_128441_("items")) {
                                CompoundTag items = nbt.m_128469_("items");
                                // Every saddlebag slot is set from the entry under its index,
                                // including slots with no stored key; the "items" entry itself
                                // stays on the item.
                                for (int i = 0; i < SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6643_(); ++i) {
                                    SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6836_(i, ItemStack.m_41712_(items.m_128469_(Integer.toString(i))));
                                }
                            }
                        }
                        // The contents are restored before the superclass call places the stack
                        // itself in the slot.
                        super.m_5852_(stack);
                    }
                }).withName(Component.m_237115_("slot.saddle_bag")));
            });
        }

        // Main rows use player indices 9 to 35; e.g. row 1, col 2 is index 9 + 9 + 2 = 20, drawn
        // at x 8 + 36 = 44, y 140 + 18 = 158.
        int startPlayerInvY = 140;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, (startPlayerInvY + row * 18)));
            }
        }

        // Hotbar uses player indices 0 to 8 on one row at y 198, 58 pixels below the first main
        // row.
        int hotBarY = 198;
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, hotBarY));
        }
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // The horse must exist and both conditions on it must hold; the 8.0F comparison is strict.
        return this.horse != null && this.horse.m_6084_() && this.horse.m_20270_(player) < 8.0F;
    }

    @Override
    @NotNull
    public ItemStack m_7648_(@NotNull Player player, int index) {
        // Custom shift-click logic based on Slot#mayPlace()

        // Accessing the stack from the slot at the specified index.
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            // The handler's reported size is the boundary between horse and player slots; e.g.
            // with 4 handler slots the main rows are indices 4 to 30 and the hotbar 31 to 39.
            int handlerSlots = horseInventory == null ? 0 : horseInventory.getSlots();

            // If clicked on a slot in the Container, try to merge the stack into the player's inventory
            if (index < handlerSlots) {
                // Nothing is moved out of slot 7.
                if (index == 7) {
                    return ItemStack.f_41583_; // Return empty.
                }
                // The target range runs from the first player slot to the last registered slot.
                if (!this.m_38903_(stack, handlerSlots, this.f_38839_.size(), true)) { // Move stack into playerInv
                    return ItemStack.f_41583_; // Return empty if moving failed
                }

                // Else, the player clicked on a slot in their own inventory
            } else {
                // Try the first empty slot, from 6 down to 1, that accepts the stack
                if (handlerSlots > 6 && m_38853_(6).m_5857_(stack) && !m_38853_(6).m_6657_()) {
                    if (!this.m_38903_(stack, 6, 7, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (handlerSlots > 5 && m_38853_(5).m_5857_(stack) && !m_38853_(5).m_6657_()) {
                    if (!this.m_38903_(stack, 5, 6, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (handlerSlots > 4 && m_38853_(4).m_5857_(stack) && !m_38853_(4).m_6657_()) {
                    if (!this.m_38903_(stack, 4, 5, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (handlerSlots > 3 && m_38853_(3).m_5857_(stack) && !m_38853_(3).m_6657_()) {
                    if (!this.m_38903_(stack, 3, 4, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (handlerSlots > 2 && m_38853_(2).m_5857_(stack) && !m_38853_(2).m_6657_()) {
                    if (!this.m_38903_(stack, 2, 3, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (handlerSlots > 1 && m_38853_(1).m_5857_(stack) && !m_38853_(1).m_6657_()) {
                    if (!this.m_38903_(stack, 1, 2, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (handlerSlots > 0 && m_38853_(0).m_5857_(stack)) {
                    // Slot 0 needs only acceptance, not emptiness; if the merge into it fails the
                    // method returns at once and the player-inventory fallback is never tried.
                    if (!this.m_38903_(stack, 0, 1, false)) {
                        return ItemStack.f_41583_;
                    }

                    // Else, if the stack can't go into the remaining handler slots, move it within the player's inventory
                } else if (handlerSlots <= 2 || !m_38903_(stack, 2, handlerSlots, false)) {
                    // If the player clicked on a slot in the hotbar.
                    int playerStart = handlerSlots + 27;
                    // Reached when handler slots 2 onward cannot take the stack or there are at
                    // most 2 of them; playerStart is the first hotbar index, e.g. 4 + 27 = 31, and
                    // playerEnd, 40, is one past the last.
                    int playerEnd = playerStart + 9;
                    if (index >= playerStart && index < playerEnd) {
                        if (!this.m_38903_(stack, handlerSlots, playerStart, false)) { // Move stack into the main inventory
                            return ItemStack.f_41583_;
                        }

                        // If the player clicked on a slot in the main inventory.
                    } else if (index >= handlerSlots && index < playerStart) {
                        if (!this.m_38903_(stack, playerStart, playerEnd, false)) { // Move stack into the hotbar
                            return ItemStack.f_41583_;
                        }
                    } else if (!this.m_38903_(stack, playerStart, playerStart, false)) {
                        return ItemStack.f_41583_;
                    }
                    // Returns even after a successful move, so this path skips the slot update
                    // below; every return in the method yields the empty stack.
                    return ItemStack.f_41583_;
                }
            }

            // Remove the stack from the slot if it is emptied. Otherwise mark the slot as changed.
            if (stack.m_41619_()) {
                // Writes the empty stack back through the slot's setter, which for the saddle bag
                // slot runs its restore override with that empty stack.
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_(); // Apply any changes to slot.
            }
        }

        return ItemStack.f_41583_; // Return empty stack.
    }
}
