/*
 * Anvil menu for the mod's anvil block that keeps vanilla anvil behaviour but reports its own menu
 * type and changes result pricing. Both constructors build the vanilla anvil, then overwrite the
 * menu type reflectively. After the base result is computed, a rename lowers the level cost by
 * one, and results in the repairables tag become free.
 */
package com.syveza.swem.menu;

import com.syveza.swem.ModRef;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.MenuSetup;
import com.syveza.swem.setup.TagSetup;

import java.lang.reflect.Field;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.util.ObfuscationReflectionHelper;

public class CantazariteAnvilMenu extends AnvilMenu {

    /**
     * Reflective handle on the base menu's type field, looked up once when the class loads.
     */
    private static final Field MENU_TYPE_FIELD = ObfuscationReflectionHelper.findField(AbstractContainerMenu.class, "menuType");

    public CantazariteAnvilMenu(int id, Inventory inventory, RegistryFriendlyByteBuf data) {
        super(id, inventory);
        try {
            // The base constructor sets the vanilla anvil type, so it is replaced here after the
            // super call.
            MENU_TYPE_FIELD.set(this, MenuSetup.CANTAZARITE_ANVIL_MENU.get());
        } catch (Exception e) {
            ModRef.LOGGER.error("Unable to set any menuType for Cantazarite Anvil", e);
            // Abort construction rather than leave a menu carrying the vanilla anvil type.
            throw new RuntimeException();
        }
    }

    public CantazariteAnvilMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(id, inventory, access);
        try {
            MENU_TYPE_FIELD.set(this, MenuSetup.CANTAZARITE_ANVIL_MENU.get());
        } catch (Exception e) {
            ModRef.LOGGER.error("Unable to set any menuType for Cantazarite Anvil", e);
            throw new RuntimeException();
        }
    }

    @Override
    public void createResult() {
        super.createResult();
        ItemStack input = this.inputSlots.getItem(0);

        // A changed name caps the cost one below the base cost, for example 5 becomes 4.
        if (itemName != null && !itemName.equals(input.getHoverName().getString())) {
            setMaximumCost(getCost() - 1);
            broadcastChanges();
        }

        // Checked last, so a tagged result costs 0 even when it is also renamed.
        if(this.resultSlots.getItem(0).is(TagSetup.Items.CANTAZARITE_REPAIRABLES)) {
            setMaximumCost(0);
            broadcastChanges();
        }
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        // A cost of 0 passes this check for every player.
        return player.hasInfiniteMaterials() || player.experienceLevel >= this.getCost();
    }

    /**
     * Ties the menu's validity to this mod's anvil block instead of the vanilla anvils.
     */
    protected boolean isValidBlock(BlockState pState) {
        return pState.is(BlockSetup.CANTAZARITE_ANVIL.get());
    }

}
