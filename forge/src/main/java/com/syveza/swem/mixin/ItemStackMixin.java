/*
 * Removes the base repair cost of amethyst gear: at the head of getBaseRepairCost the stack's item
 * goes through isAmethystGear, and a match makes the call return 0 without running the original.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.armor.SWEMArmorMaterial;
import com.syveza.swem.items.SWEMArmorItem;
import com.syveza.swem.items.tools.AmethystBow;
import com.syveza.swem.items.tools.AmethystShield;
import com.syveza.swem.items.tools.SWEMItemTier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.TieredItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.world.item.ItemStack.class)
public abstract class ItemStackMixin {

    @Shadow public abstract Item m_41720_();

    @Inject(method = "getBaseRepairCost", at = @At("HEAD"), cancellable = true)
    private void removeAmethystGearRepairCost(CallbackInfoReturnable<Integer> cir) {
        Item item = this.m_41720_();

        if (isAmethystGear(item)) {
            // Other items set nothing, so the vanilla cost is used.
            cir.setReturnValue(0);
        }
    }

    /**
     * Armor is judged by its m_40401_() material and any TieredItem by its m_43314_() tier, each
     * returning at once; only other items reach the bow and shield tests. Example: a TieredItem
     * with another tier returns false without reaching the last line.
     */
    private static boolean isAmethystGear(Item pItem) {
        if (pItem instanceof SWEMArmorItem armor) {
            return armor.m_40401_() == SWEMArmorMaterial.AMETHYST;
        }

        if (pItem instanceof TieredItem tieredItem) {
            return tieredItem.m_43314_() == SWEMItemTier.AMETHYST;
        }

        return pItem instanceof AmethystBow || pItem instanceof AmethystShield;
    }
}
