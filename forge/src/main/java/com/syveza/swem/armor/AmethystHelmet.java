package com.syveza.swem.armor;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.items.SWEMArmorItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Piglin neutrality is always on; the tick effect depends on DISABLE_AMETHYST_PERKS.
 */
public class AmethystHelmet extends SWEMArmorItem {
    /**
     * AmethystHelmet class extends the SWEMArmorItem class.
     * It represents an armor item of the Amethyst Helmet.
     */
    public AmethystHelmet(String path, ArmorMaterial materialIn, ArmorItem.Type slot, Item.Properties builder) {
        super(path, materialIn, slot, builder);
    }

    /**
     * Determines if the given ItemStack and LivingEntity is neutral to Piglins.
     *
     * @param stack The ItemStack to check.
     * @param wearer The LivingEntity wearing the ItemStack.
     * @return True if the ItemStack and LivingEntity are neutral to Piglins, false otherwise.
     */
    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        // Always true, regardless of DISABLE_AMETHYST_PERKS.
        return true;
    }

    /**
     * This method is called to handle the actions that should be performed on each tick for an armor item.
     *
     * @param stack The ItemStack representing the armor item.
     * @param world The Level object representing the world in which the armor item is present.
     * @param player The Player object representing the player wearing the armor item.
     * Overrides the method in the parent class to add a short, hidden status effect to the player unless the amethyst perks are disabled.
     * Calls super.onArmorTick(stack, world, player), allowing the parent class to handle additional actions.
     */
    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        // Duration of 1 tick with amplifier 2, not ambient and hidden; it is reapplied every tick,
        // so it stops right after the helmet is removed or perks are disabled.
        if (!ServerConfig.DISABLE_AMETHYST_PERKS.get())
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1, 2, false, false));

        // Runs whether or not the perk is enabled.
        super.onArmorTick(stack, world, player);
    }

}
