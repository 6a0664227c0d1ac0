/*
 * Shows a horse's saddlebag container in 31 filtered slots, followed by the player's main
 * inventory and hotbar. The constructor finds the horse by entity id and opens its saddlebag
 * container for the player. It then adds the horse slots, each with its own placement test, and
 * after them the player slots. quickMoveStack uses those placement tests when shift-clicking
 * stacks into the horse slots. removed closes the container again, and stillValid closes the menu
 * once the horse is dead or too far away.
 */
package com.syveza.swem.menu;

import com.syveza.swem.community.TackType;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.item.tack.TackItem;
import com.syveza.swem.setup.MenuSetup;
import com.syveza.swem.setup.TagSetup;

import java.util.function.Predicate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LeadItem;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.neoforged.neoforge.common.Tags;

/**
 * Menu for a horse's saddlebag and bedroll. Its 31 slots come first, in container order, so menu
 * index equals container index; the player's 27 main slots follow at 31 to 57, then the hotbar at
 * 58 to 66. Each horse slot takes one kind of item only, and the slots marked "never" take nothing
 * through the menu.
 */
public class SaddlebagAndBedrollContainer extends AbstractContainerMenu {

    /**
     * Resolved once from the entity id in the constructor; stillValid reads its life and distance
     * on every check.
     */
    public final AbstractSwemHorse horse;
    /**
     * Shared by every horse slot, and a slot's container index equals its menu index. Its size
     * marks where the player slots begin for quickMoveStack, while the layout below adds exactly
     * 31 slots.
     */
    private final Container horseInventory;

    /**
     * Client side: the server sent the horse's entity id.
     */
    public SaddlebagAndBedrollContainer(int id, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        // Reads one int, so the opener must write the entity id as the buffer's first value.
        this(id, playerInventory, data.readInt());
    }

    public SaddlebagAndBedrollContainer(int id, Inventory playerInventory, int entityId) {
        super(MenuSetup.SADDLE_BAG_AND_BEDROLL_CONTAINER.get(), id);
        // The id must name a loaded AbstractSwemHorse in the player's level; any other entity
        // fails the cast, and a missing one gives null, which fails on the next line.
        this.horse = (AbstractSwemHorse) playerInventory.player.level().getEntity(entityId);
        this.horseInventory = horse.getSaddlebagInventory();
        // Registers the player as a viewer of the saddlebag; removed undoes this with stopOpen.
        this.horseInventory.startOpen(playerInventory.player);

        // Slots using this refuse every placement through the menu, but the predicate does not
        // stop items already there from being taken out.
        Predicate<ItemStack> never = stack -> false;

        // Bedroll slots 0 to 3 form one row at y 18.
        int bedrollY = 18;
        // Slots in a row sit 18 pixels apart: 53, 71, 89, 107.
        this.addNamedSlot(0, 53, bedrollY, "slot.bed", stack -> stack.getItem() instanceof BedItem);
        this.addNamedSlot(1, 71, bedrollY, "slot.campfire", stack -> Block.byItem(stack.getItem()) instanceof CampfireBlock);
        // Fuel is anything with a positive burn time, or any item in the FUEL_BLOCKS tag.
        this.addNamedSlot(2, 89, bedrollY, "slot.fuel", stack -> stack.getBurnTime(null) > 0 || stack.is(TagSetup.Items.FUEL_BLOCKS));
        this.addNamedSlot(3, 107, bedrollY, "slot.flint_and_steel", stack -> stack.getItem() instanceof FlintAndSteelItem);

        // Saddlebag slots 4 to 30 sit in three rows at y 49, 67 and 85.
        int bagY = 49;
        // Only tack items whose type is HALTER pass; other tack is refused.
        this.addNamedSlot(4, 8, bagY, "slot.halter", stack -> stack.getItem() instanceof TackItem tack && tack.getType() == TackType.HALTER);
        this.addNamedSlot(5, 26, bagY, "slot.lead", stack -> stack.getItem() instanceof LeadItem);
        this.addNamedSlot(6, 44, bagY, "slot.bale", never);
        this.addNamedSlot(7, 62, bagY, "slot.feed_grain", never);
        this.addNamedSlot(8, 80, bagY, "slot.brush", never);
        this.addNamedSlot(9, 98, bagY, "slot.pasture_blanket", never);
        this.addNamedSlot(10, 116, bagY, "slot.half_barrel", never);
        this.addNamedSlot(11, 134, bagY, "slot.medical_items", stack -> stack.is(TagSetup.Items.MEDICAL_ITEMS));
        this.addNamedSlot(12, 152, bagY, "slot.tracker", never);

        // Second row, at y 67 (49 + 18).
        this.addNamedSlot(13, 8, bagY + 18, "slot.crafting_table", stack -> stack.is(Items.CRAFTING_TABLE));
        this.addNamedSlot(14, 26, bagY + 18, "slot.logs", stack -> stack.is(ItemTags.LOGS) || stack.is(ItemTags.PLANKS));
        this.addNamedSlot(15, 44, bagY + 18, "slot.chest", stack -> stack.is(Items.CHEST));
        this.addNamedSlot(16, 62, bagY + 18, "slot.ingots", stack -> stack.is(Tags.Items.INGOTS));
        // Any BlockItem fits here, so a crafting table or chest also qualifies. Shift-click tries
        // slots in index order, so it fills slot 13 or 15 before this one.
        this.addNamedSlot(17, 80, bagY + 18, "slot.blocks", stack -> stack.getItem() instanceof BlockItem);
        this.addNamedSlot(18, 98, bagY + 18, "slot.bucket", stack -> stack.getItem() instanceof BucketItem || stack.getItem() instanceof MilkBucketItem);
        this.addNamedSlot(19, 116, bagY + 18, "slot.knives", stack -> stack.is(TagSetup.Items.KNIVES));
        // Tested against the player who opened the menu, captured when the slots are built.
        this.addNamedSlot(20, 134, bagY + 18, "slot.food", stack -> stack.getFoodProperties(playerInventory.player) != null);
        this.addNamedSlot(21, 152, bagY + 18, "slot.torch", stack -> Block.byItem(stack.getItem()) instanceof TorchBlock);

        this.addNamedSlot(22, 8, bagY + 36, "slot.bow", stack -> stack.getItem() instanceof BowItem);
        this.addNamedSlot(23, 26, bagY + 36, "slot.sword", stack -> stack.getItem() instanceof SwordItem);
        this.addNamedSlot(24, 44, bagY + 36, "slot.pickaxe", stack -> stack.getItem() instanceof PickaxeItem);
        this.addNamedSlot(25, 62, bagY + 36, "slot.axe", stack -> stack.getItem() instanceof AxeItem);
        this.addNamedSlot(26, 80, bagY + 36, "slot.shovel", stack -> stack.getItem() instanceof ShovelItem);
        this.addNamedSlot(27, 98, bagY + 36, "slot.shield", stack -> stack.getItem() instanceof ShieldItem);
        this.addNamedSlot(28, 116, bagY + 36, "slot.arrow", stack -> stack.getItem() instanceof ArrowItem);
        this.addNamedSlot(29, 134, bagY + 36, "slot.cantazarite", never);
        this.addNamedSlot(30, 152, bagY + 36, "slot.cantazarite_anvil", never);

        // Player main slots 9 to 35 become menu slots 31 to 57. For example, row 1, col 2 is
        // inventory slot 20, drawn at x 44, y 134.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, 116 + row * 18));
            }
        }

        // Hotbar inventory slots 0 to 8 become menu slots 58 to 66, all at y 174.
        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 174));
        }
    }

    /**
     * Slots must be added in container order, because addSlot numbers them as they come and the
     * class relies on menu index equalling container index.
     */
    private void addNamedSlot(int index, int x, int y, String name, Predicate<ItemStack> valid) {
        this.addSlot(new NamedSlot(this.horseInventory, index, x, y, Component.translatable(name)) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return valid.test(stack);
            }
        });
    }

    /**
     * Stays open while the container allows the player, the horse lives and is closer than 8 blocks.
     */
    @Override
    public boolean stillValid(Player player) {
        // The distance is measured between the entities, and 8 blocks or more closes the menu.
        return this.horseInventory.stillValid(player) && this.horse.isAlive() && this.horse.distanceTo(player) < 8.0F;
    }

    /**
     * Horse stacks go to the player, searching from the last slot; player stacks go to the first
     * horse slot that takes them, else between the main inventory and the hotbar.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // An empty result tells the caller that nothing moved.
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            // Taken before moving, because moveItemStackTo shrinks the slot's stack in place.
            result = stack.copy();
            int horseSlotCount = this.horseInventory.getContainerSize();
            // With 31 horse slots this is 31 + 27 = 58, the first hotbar slot.
            int hotbarStart = horseSlotCount + 27;
            if (index < horseSlotCount) {
                // The reverse search fills from slot 66 backward, so the hotbar fills before the
                // main inventory.
                if (!this.moveItemStackTo(stack, horseSlotCount, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(stack, 0, horseSlotCount, false)) {
                // Reached only when no horse slot took any part of the stack. A partial move into
                // horse slots counts as success, so the remainder stays where it was.
                if (index < hotbarStart) {
                    if (!this.moveItemStackTo(stack, hotbarStart, this.slots.size(), false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (!this.moveItemStackTo(stack, horseSlotCount, hotbarStart, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // When the whole stack moved it is now empty, so the slot is cleared through
            // setByPlayer.
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                // A partial move leaves a smaller stack, so the slot is only marked changed.
                slot.setChanged();
            }
        }
        // Returns the copy from before the move, or EMPTY if the clicked slot was empty.
        return result;
    }

    /**
     * Matches the open in the constructor, so every open by a player is paired with a close.
     */
    @Override
    public void removed(Player player) {
        // The base close handling runs before the saddlebag is told the player stopped viewing it.
        super.removed(player);
        this.horseInventory.stopOpen(player);
    }
}
