/*
 * Forces AnvilMenu.mayPickup to return true whenever the stack at index 1 of f_39769_ passes the
 * m_150930_ check against SHINING_AMETHYST_SHARD; in every other case the vanilla method runs
 * unchanged.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin extends ItemCombinerMenu {

    /**
     * Needed only because extending ItemCombinerMenu requires a matching constructor; Mixin never
     * instantiates the mixin class itself, so this body does not run.
     */
    public AnvilMenuMixin(@Nullable MenuType<?> pType, int pContainerId, Inventory pPlayerInventory, ContainerLevelAccess pAccess) {
        super(pType, pContainerId, pPlayerInventory, pAccess);
    }

    @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
    private void zeroCostAmethystPickups(Player pPlayer, boolean pHasStack, CallbackInfoReturnable<Boolean> cir) {
        // Index 1 is read at the head of mayPickup, so this check runs before any vanilla
        // condition can reject the pickup.
        ItemStack materialStack = this.f_39769_.m_8020_(1);
        if (materialStack.m_150930_(ItemSetup.SHINING_AMETHYST_SHARD.get())) {
            // When the check fails nothing is set and the original mayPickup decides.
            cir.setReturnValue(true);
        }
    }


}
