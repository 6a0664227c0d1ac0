/*
 * Builds the menu for one horse's tack. It finds the horse from the entity id given at
 * construction. If the horse exists and exposes a Forge item handler, it adds eight tack slots
 * over handler indices 0 to 7, then 27 player inventory slots and 9 hotbar slots. Each tack slot
 * asks the horse whether a stack fits, and several also read handler index 6: a PastureBlanketItem
 * there makes them refuse new items, and their m_6659_ override returns false. Emptying the saddle
 * slot drops the breast collar and girth strap into the world. The saddlebag slot writes the
 * horse's saddlebag contents into the stack's tag in m_142406_ and reads them back in m_5852_.
 * m_7648_ depends on this slot order: horse slots first, player slots after.
 */
package com.syveza.swem.forge.container;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.items.tack.HorseSaddleItem;
import com.syveza.swem.forge.items.tack.PastureBlanketItem;
import com.syveza.swem.registry.MenuSetup;
import com.syveza.swem.container.INamedSlot;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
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
     * Null when the entity id finds no entity; m_6875_ then returns false and no tack slots are
     * added. An entity of another type makes the cast throw.
     */
    public final SWEMHorseEntityBase horse;
    /**
     * Set inside the capability callback, and stays null if the horse is missing or has no item
     * handler. m_7648_ then counts zero horse slots. The slot overrides read it without a null
     * check; they exist only when it was set.
     */
    private IItemHandler horseInventory;

    /**
     * Reads one int from the buffer as the horse's entity id, so whoever writes the buffer must
     * put that int first.
     */
    public SWEMHorseInventoryContainer(int id, Inventory playerInventory, FriendlyByteBuf data) {
        this(id, playerInventory, data.readInt());
    }

    /**
     * Slot order is fixed. With the handler present, menu indices 0 to 7 match handler indices 0
     * to 7, the main inventory takes 8 to 34 and the hotbar 35 to 43. Without the handler, the
     * player slots start at 0.
     */
    public SWEMHorseInventoryContainer(int id, Inventory playerInventory, int entityId) {
        super(MenuSetup.SWEM_HORSE_CONTAINER.get(), id);
        this.horse = (SWEMHorseEntityBase) playerInventory.f_35978_.m_9236_().m_6815_(entityId);

        if (this.horse != null) {
            // ifPresent runs the callback at once when the capability exists. That is why the tack
            // slots are added before the player slots below.
            this.horse.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent((buffer) -> {
                this.horseInventory = buffer;
                // Handler index 0, drawn at (8,17), accepts only stacks the horse reports as a
                // halter. Like every tack slot, both int overrides return 1.
                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 0, 8, 17) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return SWEMHorseInventoryContainer.this.horse.isHalter(stack);
                    }

                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.bridle")));

                // A blanket needs a halter already on and no PastureBlanketItem in index 6.
                // m_8010_ returns false while getSaddle() yields a HorseSaddleItem, so the player
                // check fails while such a saddle is on.
                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 1, 29, 38) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return SWEMHorseInventoryContainer.this.horse.isBlanket(stack) && SWEMHorseInventoryContainer.this.horse.hasHalter() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public boolean m_6659_() {
                        return super.m_6659_() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public boolean m_8010_(Player playerIn) {
                        return !(SWEMHorseInventoryContainer.this.horse.getSaddle().m_41720_() instanceof HorseSaddleItem);
                    }

                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.blanket")));

                // A saddle needs the horse's canEquipSaddle and no PastureBlanketItem in index 6.
                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 2, 29, 17) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return SWEMHorseInventoryContainer.this.horse.isSaddle(stack) && SWEMHorseInventoryContainer.this.horse.canEquipSaddle() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public boolean m_6659_() {
                        return super.m_6659_() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }

                    @Override
                    public void m_6654_() {
                        // Only when this slot holds ItemStack.f_41583_, the breast collar (index
                        // 3) and girth strap (index 5) are each spawned as an ItemEntity at the
                        // horse's coordinates in its level, then extracted from the handler. The
                        // entity is built from m_41777_ of the stack and spawned before
                        // extraction.
                        ItemStack stack = this.m_7993_();
                        if (stack == ItemStack.f_41583_) {
                            ItemStack breastCollar = SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(3);
                            ItemStack girthStrap = SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(5);
                            if (breastCollar != ItemStack.f_41583_) {
                                ItemEntity stackToSpawn = new ItemEntity(SWEMHorseInventoryContainer.this.horse.m_20193_(), SWEMHorseInventoryContainer.this.horse.m_20185_(), SWEMHorseInventoryContainer.this.horse.m_20186_(), SWEMHorseInventoryContainer.this.horse.m_20189_(), breastCollar.m_41777_());
                                SWEMHorseInventoryContainer.this.horse.m_20193_().m_7967_(stackToSpawn);
                                // extractItem with 64 and simulate false takes out the whole
                                // stack, since that is larger than the single item these slots are
                                // capped at.
                                SWEMHorseInventoryContainer.this.horseInventory.extractItem(3, 64, false);
                            }
                            if (girthStrap != ItemStack.f_41583_) {
                                ItemEntity stackToSpawn = new ItemEntity(SWEMHorseInventoryContainer.this.horse.m_20193_(), SWEMHorseInventoryContainer.this.horse.m_20185_(), SWEMHorseInventoryContainer.this.horse.m_20186_(), SWEMHorseInventoryContainer.this.horse.m_20189_(), girthStrap.m_41777_());
                                SWEMHorseInventoryContainer.this.horse.m_20193_().m_7967_(stackToSpawn);
                                SWEMHorseInventoryContainer.this.horseInventory.extractItem(5, 64, false);
                            }
                        }
                    }
                }).withName(Component.m_237115_("slot.saddle")));

                // A breast collar needs a halter on and no PastureBlanketItem in index 6.
                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 3, 8, 38) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return SWEMHorseInventoryContainer.this.horse.isBreastCollar(stack) && SWEMHorseInventoryContainer.this.horse.hasHalter() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public boolean m_6659_() {
                        return super.m_6659_() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.breast_collar")));

                // Leg wraps need only a halter. There is no index 6 check and no m_6659_ override,
                // so this slot is unaffected by a pasture blanket.
                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 4, 8, 59) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return SWEMHorseInventoryContainer.this.horse.isLegWraps(stack) && SWEMHorseInventoryContainer.this.horse.hasHalter();
                    }

                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.leg_wraps")));

                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 5, 29, 59) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        // Placement depends only on canEquipGirthStrap. The pasture blanket is
                        // checked only in m_6659_ below.
                        return SWEMHorseInventoryContainer.this.horse.isGirthStrap(stack) && SWEMHorseInventoryContainer.this.horse.canEquipGirthStrap();
                    }

                    @Override
                    public boolean m_6659_() {
                        return super.m_6659_() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.girth_strap")));

                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 6, 8, 87) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        boolean isPastureBlanket = stack.m_41720_() instanceof PastureBlanketItem;
                        // Both paths need isSWEMArmor. A non-pasture item also needs
                        // canEquipArmor, and a PastureBlanketItem needs canEquipPastureBlanket.
                        // For example, with a saddle in index 2, a pasture blanket is refused even
                        // though this slot is empty.
                        return (SWEMHorseInventoryContainer.this.horse.isSWEMArmor(stack)) && ((SWEMHorseInventoryContainer.this.horse.canEquipArmor() && !isPastureBlanket) || (SWEMHorseInventoryContainer.this.canEquipPastureBlanket() && isPastureBlanket));
                    }


                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }
                }).withName(Component.m_237115_("slot.horse_armor")));

                this.m_38897_(INamedSlot.cast(new SlotItemHandler(buffer, 7, 29, 87) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        // A saddlebag needs the horse's canEquipSaddleBag. m_6659_ ties this slot
                        // to index 6 like the other tack slots.
                        return SWEMHorseInventoryContainer.this.horse.isSaddlebag(stack) && SWEMHorseInventoryContainer.this.horse.canEquipSaddleBag();
                    }

                    @Override
                    public boolean m_6659_() {
                        return super.m_6659_() && !(SWEMHorseInventoryContainer.this.horseInventory.getStackInSlot(6).m_41720_() instanceof PastureBlanketItem);
                    }

                    @Override
                    public int m_6641_() {
                        return 1;
                    }

                    @Override
                    public int m_5866_(@NotNull ItemStack stack) {
                        return 1;
                    }

                    @Override
                    public void m_142406_(@NotNull Player player, @NotNull ItemStack stack) {
                        // Each non-empty saddlebag slot is saved under its index as a string key.
                        // For example, items in slots 0 and 3 give the keys "0" and "3" inside
                        // "items".
                        if (SWEMHorseInventoryContainer.this.horse.isSaddlebag(stack)) {
                            CompoundTag items = new CompoundTag();
                            for (int i = 0; i < SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6643_(); i++) {
                                if (!SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_8020_(i).m_41619_()) {
                                    items.m_128365_(Integer.toString(i), SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_8020_(i).m_41739_(new CompoundTag()));
                                }
                            }
                            // If the saddlebag inventory is empty, the "items" entry is removed
                            // from the stack's tag, so no stale "items" entry remains.
                            if (items.m_128440_() > 0) {
                                CompoundTag nbt = stack.m_41784_();
                                nbt.m_128365_("items", items);
                                stack.m_41751_(nbt);
                            } else {
                                stack.m_41749_("items");
                            }
                        }
                        // Runs whether or not the stack is a saddlebag, after any contents were
                        // written to the stack.
                        SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6211_();
                    }

                    @Override
                    public void m_5852_(@NotNull ItemStack stack) {
                        // Restores the contents saved by m_142406_ from the stack's "items" entry.
                        // A stack without "items" leaves the saddlebag inventory as it is.
                        if (SWEMHorseInventoryContainer.this.horse.isSaddlebag(stack)) {
                            CompoundTag nbt = stack.m_41784_();
                            if (nbt.m_128441_("items")) {
                                CompoundTag items = nbt.m_128469_("items");
                                // Loops over every saddlebag index, not only the saved keys.
                                // Indices with no entry are set from m_128469_ of a missing key.
                                for (int i = 0; i < SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6643_(); i++) {
                                    SWEMHorseInventoryContainer.this.horse.getSaddlebagInventory().m_6836_(i, ItemStack.m_41712_(items.m_128469_(Integer.toString(i))));
                                }
                            }
                        }
                        // Called after the restore, so the saddlebag inventory is filled before
                        // the base slot handling runs.
                        super.m_5852_(stack);
                    }
                }).withName(Component.m_237115_("slot.saddle_bag")));
            });
        }

        // Three rows of nine, 18 pixels apart, starting at y=140. The container index 9 + row*9 +
        // col skips hotbar indices 0 to 8. For example, row 1, col 2 gives index 20 at (44,158).
        int startPlayerInvY = 140;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, startPlayerInvY + row * 18));
            }
        }

        // The three rows end at 140 + 54 = 194, so the hotbar at y=198 sits 4 pixels below them
        // and uses container indices 0 to 8.
        int hotBarY = startPlayerInvY + 58;
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, hotBarY));
        }
    }

    @Override
    public void m_6199_(Container pInventory) {
        super.m_6199_(pInventory);
        System.out.println("Slots Changed");
    }

    /**
     * True only when indices 1, 2, 3, 5, 6 and 7 are all empty. The halter (0) and leg wraps (4)
     * may stay on. Its only caller is the index 6 slot, which exists only when horseInventory was
     * set.
     */
    private boolean canEquipPastureBlanket() {
        return this.horseInventory.getStackInSlot(1).m_41619_() && this.horseInventory.getStackInSlot(2).m_41619_() && this.horseInventory.getStackInSlot(3).m_41619_() && this.horseInventory.getStackInSlot(5).m_41619_() && this.horseInventory.getStackInSlot(6).m_41619_() && this.horseInventory.getStackInSlot(7).m_41619_();
    }

    @Override
    public boolean m_6875_(@NotNull Player playerEntity) {
        // Fails when the horse is null, when m_6084_ is false, or when m_20270_ to the player is
        // 8.0 or more.
        return this.horse != null && this.horse.m_6084_() && this.horse.m_20270_(playerEntity) < 8.0F;
    }

    @NotNull
    @Override
    public ItemStack m_7648_(@NotNull Player playerIn, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            // Zero when no handler was found, so every index compares as a player slot.
            int horseSlotCount = this.horseInventory == null ? 0 : this.horseInventory.getSlots();
            if (index < horseSlotCount) {
                if (!this.m_38903_(stack, horseSlotCount, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(6).m_5857_(stack) && !this.m_38853_(6).m_6657_()) {
                if (!this.m_38903_(stack, 6, 7, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(5).m_5857_(stack) && !this.m_38853_(5).m_6657_()) {
                if (!this.m_38903_(stack, 5, 6, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(4).m_5857_(stack) && !this.m_38853_(4).m_6657_()) {
                if (!this.m_38903_(stack, 4, 5, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(3).m_5857_(stack) && !this.m_38853_(3).m_6657_()) {
                if (!this.m_38903_(stack, 3, 4, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(2).m_5857_(stack) && !this.m_38853_(2).m_6657_()) {
                if (!this.m_38903_(stack, 2, 3, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(1).m_5857_(stack) && !this.m_38853_(1).m_6657_()) {
                if (!this.m_38903_(stack, 1, 2, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(0).m_5857_(stack)) {
                if (!this.m_38903_(stack, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (horseSlotCount <= 2 || !this.m_38903_(stack, 2, horseSlotCount, false)) {
                // Shift between the main player inventory and the hotbar
                int hotbarStart = horseSlotCount + 27;
                // With 8 horse slots, hotbarStart is 35 and hotbarEnd is 44. A click at 8 to 34
                // targets the hotbar, and a click at 35 to 43 targets the main inventory.
                int hotbarEnd = hotbarStart + 9;
                if (index >= hotbarStart && index < hotbarEnd) {
                    if (!this.m_38903_(stack, horseSlotCount, hotbarStart, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index >= horseSlotCount && index < hotbarStart) {
                    if (!this.m_38903_(stack, hotbarStart, hotbarEnd, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!this.m_38903_(stack, hotbarStart, hotbarStart, false)) {
                    return ItemStack.f_41583_;
                }

                return ItemStack.f_41583_;
            }

            // After a move, an emptied stack makes the source slot receive ItemStack.f_41583_
            // through m_5852_. Otherwise m_6654_ runs on the source slot.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return ItemStack.f_41583_;
    }
}
