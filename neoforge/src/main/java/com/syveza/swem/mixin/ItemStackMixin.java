/*
 * Keeps repair cost off amethyst gear: when ItemStack.set is called with the repair cost component
 * on such an item, the call is cancelled at its start and returns the given value, so nothing is
 * stored.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.item.SwemArmorItem;
import com.syveza.swem.item.tools.AmethystBow;
import com.syveza.swem.item.tools.AmethystShield;
import com.syveza.swem.item.tools.SwemItemTier;
import com.syveza.swem.setup.ArmorMaterialSetup;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    @Shadow
    public abstract Item getItem();

    @Inject(method = "set", at = @At("HEAD"), cancellable = true)
    private <T> void removeAmethystGearRepairCost(DataComponentType<? super T> pComponent, T pValue, CallbackInfoReturnable<T> cir) {
        Item item = this.getItem();
        // Other components, and repair cost on any other item, go through the normal set.
        if (pComponent == DataComponents.REPAIR_COST && isAmethystGear(item)) {
            cir.setReturnValue(pValue);
        }
    }

    /**
     * Amethyst gear is SWEM armor of the amethyst material, a tiered item of the amethyst tier, or
     * an amethyst bow or shield; the checks run in that order, so an armor item is judged by
     * material alone.
     */
    private static boolean isAmethystGear(Item pItem) {
        if (pItem instanceof SwemArmorItem) {
            SwemArmorItem armor = (SwemArmorItem)pItem;
            return armor.getMaterial() == ArmorMaterialSetup.AMETHYST;
        } else if (((Object)pItem) instanceof TieredItem tieredItem) {
            return tieredItem.getTier() == SwemItemTier.AMETHYST;
        } else {
            return ((Object)pItem) instanceof AmethystBow || ((Object)pItem) instanceof AmethystShield;
        }
    }
}
