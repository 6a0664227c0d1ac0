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
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Piglin neutrality is always on; the last-stand perk is handled by LastStand and needs the
 * leggings in the legs slot.
 */
public class AmethystLeggings extends SWEMArmorItem {

    /**
     * Initialize a new instance of the AmethystLeggings class with the specified path, material, slot, and properties.
     *
     * @param path The path of the AmethystLeggings texture.
     * @param materialIn The material of the AmethystLeggings.
     * @param slot The equipment slot where the AmethystLeggings can be equipped.
     * @param builder The properties to initialize the AmethystLeggings.
     */
    public AmethystLeggings(String path, ArmorMaterial materialIn, ArmorItem.Type slot, Item.Properties builder) {
        super(path, materialIn, slot, builder);
    }

    /**
     * Determine if the given entity is neutral to piglins.
     *
     * @param stack  The item stack to determine the neutrality for.
     * @param wearer The living entity wearing the item stack.
     * @return True if the entity is neutral to piglins, false otherwise.
     */
    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        return true;
    }

    /**
     * LastStand is a class that implements the "last stand" effect for players wearing AmethystLeggings.
     * When a hit would bring the player's health below a threshold, the player's experience is spent
     * to cancel the damage and restore some health.
     */
    @Mod.EventBusSubscriber(modid = ModRef.ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class LastStand {

        /**
         * Event handler for the LivingHurtEvent. It is used to implement the "last stand" effect.
         *
         * @param event The LivingHurtEvent triggered when an entity is hurt.
         */
        @SubscribeEvent
        public static void onHurtEvent(LivingHurtEvent event) {
            // When perks are disabled, the hit is left untouched.
            if (ServerConfig.DISABLE_AMETHYST_PERKS.get()) return;

            if (event.getEntity() instanceof Player player) {
                // Only the legs slot counts; leggings carried elsewhere do nothing.
                if (!(player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof AmethystLeggings)) {
                    return;
                }

                float playerHealth = player.m_21223_();
                // For example, 4 health hit for 7 damage gives -3.
                float healthAfterHit = playerHealth - event.getAmount();

                // Hits that leave at least 0.5 health pass through unchanged.
                if (healthAfterHit < 0.5F) {
                    // We negate the health with additional xp sapping
                    float playerExp = player.f_36079_;
                    // Costs 40 per point below zero, e.g. -3 gives 120.
                    float requiredXp = Math.max(0F, (healthAfterHit * -1F) * 40F);

                    // If f_36079_ is below the cost, nothing is spent and the hit goes through.
                    if (playerExp >= requiredXp) {
                        // We can use the xp to negate.
                        player.m_6756_((int) -requiredXp);
                        // Amount set to -1 and event cancelled, so the hit deals no damage.
                        event.setAmount(-1);
                        event.setCanceled(true);
                        // Health is set to a flat 6 whatever it was before the hit.
                        player.m_21153_(6F);
                    }
                }
            }
        }
    }
}
