/*
 * Declares an enchantment that m_6081_ and the enchanting table accept on no stack. Separately, it
 * gives players a step height bonus while LeatherRidingBoots are in the feet slot. The nested
 * subscriber handles Forge equipment change events: it removes the UPSTEP modifier when boots
 * leave that slot and adds it when boots arrive. The bonus therefore depends on the boots, not on
 * this enchantment.
 */
package com.syveza.swem.forge.enchantments;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.armor.LeatherRidingBoots;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class UpstepEnchantment extends Enchantment {
    public UpstepEnchantment(Rarity rarityIn, EnchantmentCategory typeIn, EquipmentSlot[] slots) {
        super(rarityIn, typeIn, slots);
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return false;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return false;
    }

    /**
     * Returns true for every enchantment except Enchantments.f_44973_, the only one that is
     * rejected.
     */
    protected boolean m_5975_(Enchantment ench) {
        return !ench.equals(Enchantments.f_44973_);
    }

    @Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class UpstepEquipped {
        /**
         * The fixed UUID makes every add, check and removal refer to the same modifier, so a later
         * event can find the one added earlier. The 0.55 is added to STEP_HEIGHT_ADDITION with the
         * ADDITION operation.
         */
        private static final AttributeModifier UPSTEP = new AttributeModifier(UUID.fromString("22f9af7b-4788-4b54-8441-14680b3598da"), "swem:upstep", 0.55, AttributeModifier.Operation.ADDITION);
        @SubscribeEvent
        public static void CheckForPlayersWearingLRB(LivingEquipmentChangeEvent event) {
            if (!(event.getEntity() instanceof Player)) return;
            // The attribute lookup comes before the slot test, so a player without this attribute
            // is logged on any equipment change, not only on feet changes.
            AttributeInstance instance = event.getEntity().m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
            if (instance == null) {
                ModRef.LOGGER.error("Step height addition attribute instance is null on " + event.getEntity());
                return;
            }
            // Only changes in the feet slot that move LeatherRidingBoots trigger this.
            if (event.getSlot() != EquipmentSlot.FEET) return;
            // Removal runs before adding. Swapping one pair of boots for another therefore removes
            // the modifier and then adds it back, leaving exactly one copy.
            if (event.getFrom().m_41720_() instanceof LeatherRidingBoots) {
                if (instance.m_22109_(UPSTEP)) instance.m_22130_(UPSTEP);
            }
            if (event.getTo().m_41720_() instanceof LeatherRidingBoots) {
                // This check keeps the same modifier from being added twice when it is already
                // present.
                if (instance.m_22109_(UPSTEP)) return;
                instance.m_22125_(UPSTEP);
            }
        }
    }
}
