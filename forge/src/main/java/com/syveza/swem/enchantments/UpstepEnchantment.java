/*
 * Declares an enchantment that the stack checks, the enchanting table and books all refuse, plus a
 * Forge event listener that gives players extra step height while they wear leather riding boots.
 * The listener adds or removes one fixed attribute modifier as the feet slot changes. It tests
 * only the boots' item class, not whether this enchantment is present.
 */
package com.syveza.swem.enchantments;

import com.syveza.swem.ModRef;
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
    public boolean m_6081_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return false;
    }

    @Override
    protected boolean m_5975_(Enchantment ench) {
        // Returns true for every enchantment except the single Enchantments constant named here.
        return !ench.equals(Enchantments.f_44973_);
    }

    @Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class UpstepEquipped {
        /**
         * The fixed UUID lets the handler find and remove this same modifier later; 0.55 is added
         * to the step-height-addition attribute.
         */
        private static final AttributeModifier UPSTEP = new AttributeModifier(UUID.fromString("22f9af7b-4788-4b54-8441-14680b3598da"), "swem:upstep", 0.55D, AttributeModifier.Operation.ADDITION);
        @SubscribeEvent
        public static void CheckForPlayersWearingLRB(LivingEquipmentChangeEvent event) {
            // Non-player entities are ignored.
            if (!(event.getEntity() instanceof Player)) return;

            AttributeInstance instance = event.getEntity().m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
            // This lookup and its error log happen before the slot check, so a player without the
            // attribute logs on every equipment change, in any slot.
            if (instance == null) {
                ModRef.LOGGER.error("Step height addition attribute instance is null on " + event.getEntity());
                return;
            }

            if (event.getSlot() != EquipmentSlot.FEET) return;
            // Removal runs before addition, so swapping one pair of these boots for another drops
            // the modifier and then puts it back.
            if (event.getFrom().m_41720_() instanceof LeatherRidingBoots) {
                if (instance.m_22109_(UPSTEP)) instance.m_22130_(UPSTEP);
            }
            if (event.getTo().m_41720_() instanceof LeatherRidingBoots) {
                // The presence check stops a second copy with the same UUID from being added.
                if (instance.m_22109_(UPSTEP)) return;
                instance.m_22125_(UPSTEP);
            }
        }
    }

}
