package com.syveza.swem.armor;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.items.SWEMArmorItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Piglin neutrality always applies; knockback immunity applies only to players with this item in
 * the chest slot and perks enabled.
 */
public class AmethystChestplate extends SWEMArmorItem {
    /**
     * Constructor for creating a new AmethystChestplate.
     * @param path The path of the item resource.
     * @param materialIn The material of the item.
     * @param slot The equipment slot where the item is equipped.
     * @param builder The properties to apply to the item.
     */
    public AmethystChestplate(String path, ArmorMaterial materialIn, ArmorItem.Type slot, Item.Properties builder) {
        super(path, materialIn, slot, builder);
    }

    /**
     * Determines if the entity with this armor makes Piglins neutral.
     *
     * @param stack The ItemStack being checked.
     * @param wearer The wearer of the ItemStack.
     * @return true if the entity with the armor makes Piglins neutral, false otherwise.
     */
    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        // Not gated by DISABLE_AMETHYST_PERKS, unlike the knockback perk.
        return true;
    }

    /**
     * This class handles the event of a living entity being knocked back.
     * It subscribes to the LivingKnockBackEvent to intercept knockback events.
     * If the entity is a player wearing an Amethyst Chestplate, the knockback is negated.
     * <p>
     * The class uses the @Mod.EventBusSubscriber annotation to register the event handler method onKnockback().
     */
    @Mod.EventBusSubscriber(modid = ModRef.ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class KnockbackNegation {

        /**
         * Event handler method that handles the knockback event.
         *
         * @param event the LivingKnockBackEvent that is triggered when an entity is knocked back.
         */
        @SubscribeEvent
        public static void onKnockback(LivingKnockBackEvent event) {
            // Read on every event, so the config value in force at the time of the hit decides.
            if (ServerConfig.DISABLE_AMETHYST_PERKS.get()) return;

            // Only players are covered; other living entities wearing the chestplate are still
            // knocked back.
            if (event.getEntity() instanceof Player player) {
                if (player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof AmethystChestplate) {
                    // Strength and direction are zeroed as well as cancelling, so a listener that
                    // reverses the cancellation still applies no push.
                    event.setStrength(0.0F);
                    event.setRatioX(0.0);
                    event.setRatioZ(0.0);
                    event.setCanceled(true);
                }
            }
        }
    }
}
