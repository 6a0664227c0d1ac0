/*
 * Decides whether a crafting grid holds exactly one dual-dyeable item in column 1 plus at least
 * one dye, and builds the dyed result. The dyes in column 0 become primary dyes and those in any
 * column past 1 become secondary dyes. matches and assemble scan the grid with the same rules, and
 * assemble passes the copied item and both dye lists to DualDyeableItem.dyeItem. The overrides at
 * the end cast the generic container and delegate to these two methods.
 */
package com.syveza.swem.recipes;

import com.syveza.swem.registry.RecipeSetup;
import com.syveza.swem.util.DualDyeableItem;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class DualDyeRecipe extends CustomRecipe {

    public DualDyeRecipe(ResourceLocation pId, CraftingBookCategory pCategory) {
        super(pId, pCategory);
    }

    // Dyeable item goes in the middle column, primary dyes left, secondary dyes right
    public boolean matches(CraftingContainer inv, Level level) {
        // Starting from the empty stack marks "not found yet", so a second dyeable item fails the
        // check below.
        ItemStack dyeableItem = ItemStack.f_41583_;
        List<ItemStack> primaryDyes = Lists.newArrayList();
        List<ItemStack> secondaryDyes = Lists.newArrayList();

        for(int i = 0; i < inv.m_6643_(); ++i) {
            // The column is taken as slot index mod the grid width.
            int col = i % inv.m_39347_();
            ItemStack slotItem = inv.m_8020_(i);
            if (!slotItem.m_41619_()) {
                if (slotItem.m_41720_() instanceof DualDyeableItem) {
                    // A dyeable item outside column 1, or a second one, rejects the whole grid.
                    if ((dyeableItem.m_41619_() && col == 1)) {
                        dyeableItem = slotItem.m_41777_();
                    } else {
                        return false;
                    }
                } else {
                    // Empty slots are skipped, but anything else that is not a dye, or a dye in
                    // column 1, rejects the grid.
                    if ((slotItem.m_41720_() instanceof DyeItem) && col != 1) {
                        if (col == 0) {
                            primaryDyes.add(slotItem);
                        } else {
                            // Every column other than 0 and 1 counts as secondary, so a grid two
                            // wide never holds a secondary dye.
                            secondaryDyes.add(slotItem);
                        }
                    } else {
                        return false;
                    }
                }
            }
        }

        // A lone item with no dye does not match, but one side of dyes is enough.
        return !dyeableItem.m_41619_() && (!primaryDyes.isEmpty() || !secondaryDyes.isEmpty());
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess pRegistryAccess) {
        ItemStack dyeableItem = ItemStack.f_41583_;
        List<DyeItem> primaryDyes = Lists.newArrayList();
        List<DyeItem> secondaryDyes = Lists.newArrayList();

        for(int i = 0; i < inv.m_6643_(); ++i) {
            // In a grid three wide, slot 4 gives column 1 (the item), slot 3 column 0 (primary)
            // and slot 5 column 2 (secondary).
            int col = i % inv.m_39347_();
            ItemStack slotItem = inv.m_8020_(i);
            if (!slotItem.m_41619_()) {
                if (slotItem.m_41720_() instanceof DualDyeableItem) {
                    if ((dyeableItem.m_41619_() && col == 1)) {
                        dyeableItem = slotItem.m_41777_();
                    } else {
                        return ItemStack.f_41583_;
                    }
                } else {
                    // Only the DyeItem type is kept, so a stack of several dyes adds one entry.
                    if (slotItem.m_41720_() instanceof DyeItem dye && col != 1) {
                        if (col == 0) {
                            primaryDyes.add(dye);
                        } else {
                            secondaryDyes.add(dye);
                        }
                    } else {
                        return ItemStack.f_41583_;
                    }
                }
            }
        }

        return !dyeableItem.m_41619_() && (!primaryDyes.isEmpty() || !secondaryDyes.isEmpty()) ? DualDyeableItem.dyeItem(dyeableItem, primaryDyes, secondaryDyes) : ItemStack.f_41583_;
    }



    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any grid of two or more slots fits, such as 2x1.
        return pWidth * pHeight >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSetup.DUAL_DYE_RECIPE_SERIALIZER.get();
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The container must be a CraftingContainer, or the cast throws.
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
