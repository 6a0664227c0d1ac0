package com.syveza.swem.recipes;

import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.RecipeSetup;
import com.syveza.swem.setup.TagSetup;
import com.syveza.swem.util.ColorUtil;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Crafting recipe for one DUAL_DYEABLE item: dyes in columns left of it set DYED_COLOR, dyes in
 * columns right of it set SECONDARY_COLOR.
 */
public class DualDyeRecipe extends CustomRecipe {

    public DualDyeRecipe(CraftingBookCategory cat) {
        super(cat);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Recipe Check:
        // Find dyeable item slot.
        // If no item slot is found, return false.
        int dyeableSlot = findDyeableSlot(input);
        if (dyeableSlot == -1) {
            return false;
        }

        // Column from the row-major slot index, e.g. width 3, slot 4 gives column 1.
        int itemCol = dyeableSlot % input.width();

        // Track whether we've seen any dye items.
        boolean hasPrimaryDye = false;
        boolean hasSecondaryDye = false;
        for (int i = 0; i < input.size(); i++) {
            int col = i % input.width();
            ItemStack slotItem = input.getItem(i);
            // Only the dyeable item's slot is passed over, so every other non-empty slot is checked
            // for dye and column.
            if (slotItem.isEmpty() || i == dyeableSlot) {
                continue;
            }

            // If the item isn't a dye item, return false.
            // If the item is in the same column as the dyeable item, return false.
            if (!(slotItem.getItem() instanceof DyeItem)) {
                return false;
            } else if (itemCol == col) {
                return false;
            }

            if (col < itemCol) {
                hasPrimaryDye = true;
            } else {
                hasSecondaryDye = true;
            }
        }

        // Either side alone is enough; an item with no dyes at all does not match.
        return hasPrimaryDye || hasSecondaryDye;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider provider) {
        // Assemble dyeable item with colors stored in a data component.
        // Find dyeable item slot.
        // If no item slot is found, return empty.
        int itemSlot = findDyeableSlot(input);
        if (itemSlot == -1) {
            return ItemStack.EMPTY;
        }

        int itemCol = itemSlot % input.width();
        // The dyeable item the colors are applied to.
        ItemStack dyeableItem = input.getItem(itemSlot);

        // Sort every other non-empty slot into primary dyes (left of the item) or secondary dyes (right of the item).
        List<DyeItem> primaryDyes = Lists.newArrayList();
        List<DyeItem> secondaryDyes = Lists.newArrayList();
        for (int i = 0; i < input.size(); i++) {
            // Skipped by slot index, so only the item found by findDyeableSlot is excluded from
            // the dye check.
            if (i == itemSlot) {
                continue;
            }
            int col = i % input.width();
            ItemStack slotItem = input.getItem(i);
            if (slotItem.isEmpty()) {
                continue;
            }

            // If the item isn't a dye item, return empty.
            // If the item is in the same column as the dyeable item, return empty.
            if (!(slotItem.getItem() instanceof DyeItem dye)) {
                return ItemStack.EMPTY;
            } else if (itemCol == col) {
                return ItemStack.EMPTY;
            }
            // Dyes left of the dyeable item are primary, dyes right of it are secondary.
            if (col < itemCol) {
                primaryDyes.add(dye);
            } else {
                secondaryDyes.add(dye);
            }
        }

        // Nothing to apply.
        if (dyeableItem.isEmpty() || (primaryDyes.isEmpty() && secondaryDyes.isEmpty())) {
            return ItemStack.EMPTY;
        }

        boolean worked = false;
        // Primary dyes go on first, and the secondary pass works on that result, so one stack
        // carries both colors.
        if (!primaryDyes.isEmpty()) {
            worked = true;
            dyeableItem = ColorUtil.applyDyesToComponent(DataComponents.DYED_COLOR, dyeableItem, primaryDyes);
        }

        if (!secondaryDyes.isEmpty()) {
            worked = true;
            dyeableItem = ColorUtil.applyDyesToComponent(DataComponentSetup.SECONDARY_COLOR.get(), dyeableItem, secondaryDyes);
        }

        return worked ? dyeableItem : ItemStack.EMPTY;
    }

    /**
     * Returns the first tagged slot in row-major order, or -1 when there is none.
     */
    private static int findDyeableSlot(CraftingInput input) {
        // Find dyeable item slot.
        for (int i = 0; i < input.items().size(); i++) {
            ItemStack slotItem = input.getItem(i);
            if (!slotItem.isEmpty() && slotItem.is(TagSetup.Items.DUAL_DYEABLE)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // At least two columns are needed so a dye can sit beside the item; height is not limited.
        return width > 1;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSetup.DUAL_DYE_RECIPE_SERIALIZER.get();
    }
}
