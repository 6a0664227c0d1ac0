/*
 * Gives the riding boots a life-steal effect: when a server player wearing feet armor made of a
 * tagged material damages an entity, the player heals by a configured share of the damage. Two
 * damage-event handlers share a weak map. The pre-damage handler records each victim's health. The
 * post-damage handler removes that record and uses it to cap the healing, so overkill on a nearly
 * dead target heals no more than the target had. The tooltip does not call the superclass, so this
 * item adds only its own grey line.
 */
package com.syveza.swem.item.armor;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.setup.TagSetup;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class NetheriteRidingBoots extends DiamondRidingBoots {

    public NetheriteRidingBoots(String path, Holder<ArmorMaterial> materialIn, ArmorItem.Type slot, Properties builderIn) {
        super(path, materialIn, slot, builderIn);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag flag) {
        tooltips.add(Component.literal("Life steal.").setStyle(Style.EMPTY.withColor(TextColor.parseColor("#585858").getOrThrow())));
    }

    @EventBusSubscriber
    public static class NetheriteRidingBootsAbilities {

        /**
         * Keyed weakly by entity, so a recorded victim can still be garbage-collected. An entry
         * stays until a qualifying player's hit removes it or a later hit on the same entity
         * overwrites it.
         */
        private static final Map<LivingEntity, Float> HEALTH_BEFORE_DAMAGE = new WeakHashMap<>();

        @SubscribeEvent
        public static void onTargetHurtPre(LivingDamageEvent.Pre event) {
            // Runs for every damaged entity, whatever the source, because the attacker is only
            // examined after the damage is applied.
            HEALTH_BEFORE_DAMAGE.put(event.getEntity(), event.getEntity().getHealth());
        }

        @SubscribeEvent
        public static void onUserHurt(LivingDamageEvent.Post event) {
            // Check if Player Hurt Entity
            Entity causer = event.getSource().getEntity();
            // Only server players count, so healing is applied once, on the server.
            if (causer instanceof ServerPlayer player) {
                ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
                // Any armor item in the feet slot qualifies if its material carries the tag, not
                // just this class.
                if (boots.getItem() instanceof ArmorItem armor && armor.getMaterial().is(TagSetup.ArmorMaterials.NETHERITE_RIDING_ABILITY)) {
                    // Healing uses the smaller of the target's health before the hit and the damage.
                    // Example: 10 damage, target at 4 health, lifesteal 0.5 gives 4 × 0.5 = 2
                    // health.
                    Float healthBefore = HEALTH_BEFORE_DAMAGE.remove(event.getEntity());
                    // Without a recorded health, the fallback is current health plus damage. With
                    // non-negative health that sum is never below the damage, so the full damage
                    // is used uncapped.
                    float damageDealt = Math.min(healthBefore != null ? healthBefore : event.getEntity().getHealth() + event.getNewDamage(), event.getNewDamage());
                    float healthTaken = damageDealt * ServerConfig.lifesteal;
                    player.heal(healthTaken);
                }
            }
        }
    }
}
