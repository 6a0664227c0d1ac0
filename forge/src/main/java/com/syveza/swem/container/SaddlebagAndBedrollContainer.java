/*
 * Builds the menu through which a player moves items between their own inventory and a horse's
 * saddlebag and bedroll container. Either constructor resolves the horse from an entity id (the
 * buffer constructor reads that id first), then adds 31 filtered horse slots in a fixed order,
 * then 27 main inventory slots and 9 hotbar slots. The shift-click transfer method depends on that
 * order: menu indices below the horse container's size are horse slots, and the last nine are the
 * hotbar. Construction notifies the horse container with the player, the close override sends the
 * matching notification, and the validity check ties the menu to the horse.
 */
package com.syveza.swem.container;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.registry.MenuSetup;
import com.syveza.swem.forge.registry.TagSetup;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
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
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.Tags;

/**
 * Slot order is a contract: every hard-coded index in the transfer method refers to the position
 * at which the constructor adds a slot, so inserting or reordering slots shifts those indices.
 */
public class SaddlebagAndBedrollContainer extends AbstractContainerMenu {

    /**
     * Resolved once, at construction, from the entity id; the validity check reads it on every
     * call.
     */
    public final SWEMHorseEntityBase horse;
    /**
     * Backs horse slots 0 to 30. Its reported size is what the transfer method uses to split horse
     * slots from player slots, so that split only matches this layout when the container reports
     * 31 slots.
     */
    private final Container horseInventory;

    public SaddlebagAndBedrollContainer(int id, Inventory playerInventory, FriendlyByteBuf data) {
        // Reads a single int entity id from the buffer and delegates, so whoever writes the buffer
        // must put that id first.
        this(id, playerInventory, data.readInt());
    }

    public SaddlebagAndBedrollContainer(int id, Inventory playerInventory, int entityId) {
        super((MenuType) MenuSetup.SADDLE_BAG_AND_BEDROLL_CONTAINER.get(), id);
        // The id must resolve, in the player's level, to an SWEMHorseEntityBase; otherwise the
        // cast or the next line's call throws before any slot exists.
        this.horse = (SWEMHorseEntityBase) playerInventory.f_35978_.m_9236_().m_6815_(entityId);
        this.horseInventory = horse.getSaddlebagInventory();

        // Notifies the container that this player is using it; the close override makes the
        // matching call, so the two stay paired.
        this.horseInventory.m_5856_(playerInventory.f_35978_);

        // The bedroll row holds container indices 0 to 3 at an 18-pixel pitch from x 53, ending at
        // x 107.
        int startBedrollInvY = 18;
        // Each horse slot overrides the placement check in an anonymous Slot subclass and is
        // wrapped through INamedSlot with a component built from a translation key.
        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 0, 53, startBedrollInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof BedItem;
            }
        }).withName(Component.m_237115_("slot.bed")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 1, 71, startBedrollInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return Block.m_49814_(stack.m_41720_()) instanceof CampfireBlock;
            }
        }).withName(Component.m_237115_("slot.campfire")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 2, 89, startBedrollInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Any stack with a positive burn time passes (no recipe type is given). Items in
                // the FUEL_BLOCKS tag pass even when their burn time is zero.
                if (ForgeHooks.getBurnTime(stack, null) > 0) {
                    return true;
                }
                return stack.m_204117_(TagSetup.Items.FUEL_BLOCKS);
            }
        }).withName(Component.m_237115_("slot.fuel")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 3, 107, startBedrollInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof FlintAndSteelItem;
            }
        }).withName(Component.m_237115_("slot.flint_and_steel")));

        // Container indices 4 to 30 form a 9-column grid at x 8 + 18 × column, with rows at y 49,
        // 67 and 85. For example, index 22 gives (22 − 4) = 18, so column 0 and row 2: x 8, y 85.
        int startSaddlebagInvY = 49;
        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 4, 8, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Only a TackItem whose type is BRIDLE passes; other tack types, and items that
                // are not TackItem, are refused.
                return stack.m_41720_() instanceof TackItem tack && tack.getType() == TackType.BRIDLE;
            }
        }).withName(Component.m_237115_("slot.halter")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 5, 26, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof LeadItem;
            }
        }).withName(Component.m_237115_("slot.lead")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 6, 44, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Always refuses. Players cannot place anything here through this menu, and the
                // same holds for every slot below whose check returns false.
                return false;
            }
        }).withName(Component.m_237115_("slot.bale")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 7, 62, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }).withName(Component.m_237115_("slot.feed_grain")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 8, 80, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }).withName(Component.m_237115_("slot.brush")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 9, 98, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }).withName(Component.m_237115_("slot.pasture_blanket")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 10, 116, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }).withName(Component.m_237115_("slot.half_barrel")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 11, 134, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Membership in the mod's MEDICAL_ITEMS tag is the only test.
                return stack.m_204117_(TagSetup.Items.MEDICAL_ITEMS);
            }
        }).withName(Component.m_237115_("slot.medical_items")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 12, 152, startSaddlebagInvY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }).withName(Component.m_237115_("slot.tracker")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 13, 8, startSaddlebagInvY + 18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Compares the item against a single constant by identity, so only that exact item
                // passes.
                return stack.m_41720_() == Items.f_41960_;
            }
        }).withName(Component.m_237115_("slot.crafting_table")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 14, 26, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // A stack passes if it is in either of two vanilla item tags.
                return stack.m_204117_(ItemTags.f_13182_) || stack.m_204117_(ItemTags.f_13168_);
            }
        }).withName(Component.m_237115_("slot.logs")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 15, 44, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() == Items.f_42009_;
            }
        }).withName(Component.m_237115_("slot.chest")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 16, 62, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_204117_(Tags.Items.INGOTS);
            }
        }).withName(Component.m_237115_("slot.ingots")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 17, 80, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Accepts any block-backed item. Stacks that pass the more specific block checks,
                // such as the campfire slot's, also pass here.
                return stack.m_41720_() instanceof BlockItem;
            }
        }).withName(Component.m_237115_("slot.blocks")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 18, 98, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Milk buckets are tested separately because the class check for the other bucket
                // type does not cover them.
                return stack.m_41720_() instanceof BucketItem || stack.m_41720_() instanceof MilkBucketItem;
            }
        }).withName(Component.m_237115_("slot.bucket")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 19, 116, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_204117_(TagSetup.Items.KNIVES);
            }
        }).withName(Component.m_237115_("slot.knives")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 20, 134, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Defers entirely to a boolean query on the item itself.
                return stack.m_41720_().m_41472_();
            }
        }).withName(Component.m_237115_("slot.food")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 21, 152, startSaddlebagInvY+18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Maps the item to its block. Items without a block map to one that is not a
                // TorchBlock, so they fail.
                return Block.m_49814_(stack.m_41720_()) instanceof TorchBlock;
            }
        }).withName(Component.m_237115_("slot.torch")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 22, 8, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // The third grid row takes tools and weapons by class check, so subclasses of each
                // type are accepted too.
                return stack.m_41720_() instanceof BowItem;
            }
        }).withName(Component.m_237115_("slot.bow")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 23, 26, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof SwordItem;
            }
        }).withName(Component.m_237115_("slot.sword")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 24, 44, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof PickaxeItem;
            }
        }).withName(Component.m_237115_("slot.pickaxe")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 25, 62, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof AxeItem;
            }
        }).withName(Component.m_237115_("slot.axe")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 26, 80, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof ShovelItem;
            }
        }).withName(Component.m_237115_("slot.shovel")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 27, 98, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof ShieldItem;
            }
        }).withName(Component.m_237115_("slot.shield")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 28, 116, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof ArrowItem;
            }
        }).withName(Component.m_237115_("slot.arrow")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 29, 134, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }).withName(Component.m_237115_("slot.cantazarite")));

        this.m_38897_(INamedSlot.cast(new Slot(horseInventory, 30, 152, startSaddlebagInvY+36) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }).withName(Component.m_237115_("slot.cantazarite_anvil")));

        // The player's main inventory follows the horse slots in the menu, as three rows of nine
        // using container indices 9 to 35.
        int startPlayerInvY = 116;

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Example: row 1, column 2 uses container index 9 + 9 + 2 = 20 and is drawn at x
                // 44, y 134.
                this.m_38897_(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, startPlayerInvY + row * 18));
            }
        }

        // The last main row starts at y 152, so with the 18-pixel pitch the hotbar sits 4 pixels
        // below it. Hotbar slots use container indices 0 to 8 and are the last nine menu slots.
        int hotBarY = 174;

        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, hotBarY));
        }


    }

    @Override
    public boolean m_6875_(Player playerIn) {
        // The menu stays usable only while all three hold: the container accepts the player, the
        // horse passes its own state check, and the distance between the horse and the player is
        // below 8.0.
        return this.horseInventory.m_6542_(playerIn) && horse.m_6084_() && horse.m_20270_(playerIn) < 8.0F;
    }


    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // Returning the empty stack tells the caller that nothing more can be moved from this
        // slot.
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        // A missing or empty slot skips every move, and the empty result is returned.
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            // The copy keeps the stack as it was before the move, because the merges below shrink
            // stackInSlot in place.
            result = stackInSlot.m_41777_();

            int horseSlotCount = this.horseInventory.m_6643_();
            // Horse slots send their stack to the whole player section. The true flag makes the
            // merge walk from the last slot backward, so the hotbar is tried before the main rows.
            if (index < horseSlotCount) {
                if (!m_38903_(stackInSlot, horseSlotCount, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(6).m_5857_(stackInSlot) && !this.m_38853_(6).m_6657_()) {
                if (!m_38903_(stackInSlot, 6, 7, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(5).m_5857_(stackInSlot) && !this.m_38853_(5).m_6657_()) {
                if (!m_38903_(stackInSlot, 5, 6, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(4).m_5857_(stackInSlot) && !this.m_38853_(4).m_6657_()) {
                if (!m_38903_(stackInSlot, 4, 5, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(3).m_5857_(stackInSlot) && !this.m_38853_(3).m_6657_()) {
                if (!m_38903_(stackInSlot, 3, 4, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(2).m_5857_(stackInSlot) && !this.m_38853_(2).m_6657_()) {
                if (!m_38903_(stackInSlot, 2, 3, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(1).m_5857_(stackInSlot) && !this.m_38853_(1).m_6657_()) {
                if (!m_38903_(stackInSlot, 1, 2, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(0).m_5857_(stackInSlot)) {
                if (!m_38903_(stackInSlot, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (horseSlotCount <= 2 || !m_38903_(stackInSlot, 2, horseSlotCount, false)) {
                // With a 31-slot horse container, playerStart is 31 + 27 = 58, the first hotbar
                // slot, and playerEnd is 67.
                int playerStart = horseSlotCount + 3 * 9;
                int playerEnd = playerStart + 9;
                // A hotbar stack moves into the main rows.
                if (index >= playerStart && index < playerEnd) {
                    if (!m_38903_(stackInSlot, horseSlotCount, playerStart, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index >= horseSlotCount && index < playerStart) {
                    if (!m_38903_(stackInSlot, playerStart, playerEnd, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!m_38903_(stackInSlot, playerStart, playerStart, false)) {
                    return ItemStack.f_41583_;
                }
                return ItemStack.f_41583_;
            }
            // An emptied stack is replaced by the shared empty stack. A stack that is only partly
            // moved stays in place, and the slot is marked as changed.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return result;
    }

    @Override
    public void m_6877_(Player playerIn) {
        // The superclass close logic runs first, and then the container receives the notification
        // that pairs with the one sent in the constructor.
        super.m_6877_(playerIn);
        this.horseInventory.m_5785_(playerIn);
    }
}
