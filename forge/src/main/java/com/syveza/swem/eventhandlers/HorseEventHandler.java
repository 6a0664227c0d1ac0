/*
 * Ties a horse's armor tier to two world effects through static Forge event listeners. Spawn
 * placement checks for monster-category entity types are denied when a SWEMHorseEntity with
 * cloth-tier armor is near the spawn position. When damage is caused by an entity whose m_20202_()
 * is a SWEM horse with netherite-tier armor, that horse gets back a small share of the damage.
 */
package com.syveza.swem.eventhandlers;

import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.items.tack.HorseArmorTier;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "swem")
public class HorseEventHandler {


    @SubscribeEvent
    public static void preventMobSpawnWithClothArmor(MobSpawnEvent.SpawnPlacementCheck event) {
        // Only MONSTER-category types are filtered, so animals and other categories always pass
        // this listener untouched.
        if (event.getEntityType().m_20674_() != MobCategory.MONSTER) {
            return;
        }
        // The same value is used for all three dimensions of the box built around the centre of
        // the spawn position.
        int checkDistance = 32;

        List<SWEMHorseEntity> entities = event.getLevel().m_6443_(SWEMHorseEntity.class, AABB.m_165882_(Vec3.m_82512_(event.getPos()), checkDistance, checkDistance, checkDistance), horse -> horse.getArmorTier().is(HorseArmorTier.CLOTH));
        boolean clothWearingHorsesAround = !entities.isEmpty();
        if (clothWearingHorsesAround) {
            // Any other outcome leaves the event result unchanged, so one matching horse is enough
            // to block the spawn.
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void horsiesAreBloodThirstyNow(LivingDamageEvent event) {
        Entity entity = event.getSource().m_7639_();
        // A damage source with no causing entity is skipped.
        if (entity == null) return;

        if (entity.m_20202_() instanceof SWEMHorseEntityBase horse) {
            if (horse.getArmorTier().is(HorseArmorTier.NETHERITE)) {
                // The damage is capped by the target's m_21223_() value before scaling, e.g. 30
                // damage against a value of 20 gives 20 * 0.01 = 0.2 passed to m_5634_.
                float damageDealt = Math.min(event.getEntity().m_21223_(), event.getAmount());
                float healthTaken = damageDealt * 0.01f;
                horse.m_5634_(healthTaken);
            }
        }
    }
}
