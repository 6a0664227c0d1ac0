package com.syveza.swem.menu;

import com.syveza.swem.community.TackType;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.setup.MenuSetup;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A bound tack box's menu: the bound horse's eight tack slots (none when the horse is not loaded),
 * then the player's inventory and hotbar. A slot takes only the tack the horse can wear there.
 */
public class TackBoxMenu extends AbstractContainerMenu {
    private static final String[] SLOT_NAMES = {"slot.bridle", "slot.blanket", "slot.saddle", "slot.breast_collar",
            "slot.leg_wraps", "slot.girth_strap", "slot.horse_armor", "slot.saddle_bag"};
    private static final int[][] SLOT_POSITIONS = {{8, 17}, {29, 38}, {29, 17}, {8, 38}, {8, 59}, {29, 59}, {8, 87}, {29, 87}};

    public final BlockPos pos;
    @Nullable
    public final AbstractSwemHorse horse;
    public final Component horseName;
    private final int tackSlots;

    /**
     * Client side: the buffer holds the box position, the horse's entity id (-1 when not loaded)
     * and the horse's name as JSON, in the order the tack box block writes them.
     */
    public TackBoxMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        this(containerId, inventory, data.readBlockPos(), data.readInt(), Component.Serializer.fromJson(data.readUtf(), data.registryAccess()));
    }

    public TackBoxMenu(int containerId, Inventory inventory, BlockPos pos, int horseEntityId, Component horseName) {
        super(MenuSetup.TACK_BOX_MENU.get(), containerId);
        this.pos = pos;
        this.horseName = horseName;
        this.horse = inventory.player.level().getEntity(horseEntityId) instanceof AbstractSwemHorse h ? h : null;
        Container tack = this.horse != null ? this.horse.getInventory() : new SimpleContainer(horseEntityId == -1 ? 0 : SLOT_NAMES.length);
        this.tackSlots = tack.getContainerSize();
        for (int i = 0; i < this.tackSlots; i++) {
            int index = i;
            this.addSlot(new NamedSlot(tack, i, SLOT_POSITIONS[i][0], SLOT_POSITIONS[i][1], Component.translatable(SLOT_NAMES[i])) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    for (TackType type : TackType.values()) {
                        if (AbstractSwemHorse.slotFor(type) == index && TackBoxMenu.this.horse != null && TackBoxMenu.this.horse.canEquip(stack, type)) return true;
                    }
                    return false;
                }

                @Override
                public int getMaxStackSize() {
                    return 1;
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 140 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inventory, col, 8 + col * 18, 198));
        }
    }

    /**
     * Tack goes to the player; the player's stacks go to the first tack slot that takes them.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index < this.tackSlots) {
            if (!this.moveItemStackTo(stack, this.tackSlots, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, this.tackSlots, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    /**
     * Stays open while the player is within 8 blocks of the box.
     */
    @Override
    public boolean stillValid(Player player) {
        return player.distanceToSqr(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }
}
