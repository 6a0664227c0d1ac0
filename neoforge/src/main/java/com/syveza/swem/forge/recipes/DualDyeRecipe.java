/*
 * Builds the result of dyeing a DualDyeableItem in a crafting grid: matches checks the layout, and
 * assemble repeats the same scan before handing the item and dye lists to DualDyeableItem.dyeItem.
 * Both methods walk every slot and sort it by column: the dyeable item must sit in column 1 and
 * appear once, DyeItem stacks in column 0 count as primary, and those in column 2 or beyond count
 * as secondary. The Container-typed overrides cast to CraftingContainer and delegate to these two
 * methods.
 */
package com.syveza.swem.forge.recipes;

import com.syveza.swem.forge.registry.RecipeSetup;
import com.syveza.swem.forge.util.DualDyeableItem;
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

    public boolean matches(CraftingContainer inv, Level level) {
        ItemStack dyeableItem = ItemStack.f_41583_;
        List<ItemStack> primaryDyes = Lists.newArrayList();
        List<ItemStack> secondaryDyes = Lists.newArrayList();

        for(int i = 0; i < inv.m_6643_(); ++i) {
            // Column of slot i in the grid; in a three-wide grid, e.g. slot 3 gives column 0,
            // slot 4 gives 1, slot 5 gives 2.
            int col = i % inv.m_39347_();
            ItemStack slotItem = inv.m_8020_(i);
            if (!slotItem.m_41619_()) {
                if (slotItem.m_41720_() instanceof DualDyeableItem) {
                    // A second dyeable item, or one outside the middle column, rejects the whole
                    // grid.
                    if (!dyeableItem.m_41619_() || col != 1) {
                        return false;
                    }

                    dyeableItem = slotItem.m_41777_();
                } else {
                    // Anything that is not a DyeItem, or a dye placed in the middle column,
                    // rejects the grid.
                    if (!(slotItem.m_41720_() instanceof DyeItem) || col == 1) {
                        return false;
                    }

                    if (col == 0) {
                        primaryDyes.add(slotItem);
                    } else {
                        secondaryDyes.add(slotItem);
                    }
                }
            }
        }
        // Needs the item plus at least one dye on either side; e.g. an item in slot 4 with one dye
        // in slot 5 leaves primaryDyes empty and secondaryDyes with one entry, which still
        // matches.
        return !dyeableItem.m_41619_() && (!primaryDyes.isEmpty() || !secondaryDyes.isEmpty());
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess pRegistryAccess) {
        // The same checks as matches run again, so any grid that matches would reject yields
        // ItemStack.f_41583_ here too.
        ItemStack dyeableItem = ItemStack.f_41583_;
        List<DyeItem> primaryDyes = Lists.newArrayList();
        List<DyeItem> secondaryDyes = Lists.newArrayList();

        for(int i = 0; i < inv.m_6643_(); ++i) {
            int col = i % inv.m_39347_();
            ItemStack slotItem = inv.m_8020_(i);
            if (!slotItem.m_41619_()) {
                if (slotItem.m_41720_() instanceof DualDyeableItem) {
                    if (!dyeableItem.m_41619_() || col != 1) {
                        return ItemStack.f_41583_;
                    }
                    dyeableItem = slotItem.m_41777_();
                } else {
                    if (!(slotItem.m_41720_() instanceof DyeItem dye) || col == 1) {
                        return ItemStack.f_41583_;
                    }

                    if (col == 0) {
                        primaryDyes.add(dye);
                    } else {
                        secondaryDyes.add(dye);
                    }
                }
            }
        }
        return !dyeableItem.m_41619_() && (!primaryDyes.isEmpty() || !secondaryDyes.isEmpty()) ? DualDyeableItem.dyeItem(dyeableItem, primaryDyes, secondaryDyes) : ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts any grid with at least two slots, but in a one-wide grid every slot is column 0,
        // so matches can never find the item in column 1.
        return pWidth * pHeight >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSetup.DUAL_DYE_RECIPE_SERIALIZER.get();
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast throws ClassCastException if the container is not a CraftingContainer.
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
