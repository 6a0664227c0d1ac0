/*
 * Registers four entity types in a deferred register under the swem namespace, each built lazily
 * from a builder that sets its size, category and tracking, and lets every feature module add its
 * own types while the class loads. init hooks the register to the mod bus, so the builders run in
 * the registry event.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.PoopEntity;
import com.syveza.swem.entity.ThrownEggJump;
import com.syveza.swem.entity.WormieBoiEntity;
import com.syveza.swem.entity.horse.LegacySwemHorse;
import com.syveza.swem.features.ModFeatures;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntitySetup {

    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "swem");

    /**
     * The hitbox is 1.3964844 blocks wide and 1.6 high, and clients within 10 chunks track it; the
     * string passed to build is the same id as the registry name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LegacySwemHorse>> LEGACY_HORSE = REGISTRY.register("swem_horse",
            () -> EntityType.Builder.<LegacySwemHorse>of(LegacySwemHorse::new, MobCategory.CREATURE)
                    .sized(1.3964844F, 1.6F)
                    .clientTrackingRange(10)
                    .build(ModRef.res("swem_horse").toString()));

    public static final DeferredHolder<EntityType<?>, EntityType<PoopEntity>> HORSE_POOP_ENTITY = REGISTRY.register("horse_poop",
            () -> EntityType.Builder.<PoopEntity>of(PoopEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.25F)
                    .build(ModRef.res("horse_poop").toString()));

    public static final DeferredHolder<EntityType<?>, EntityType<WormieBoiEntity>> WORMIE_BOI_ENTITY = REGISTRY.register("wormie_boi",
            () -> EntityType.Builder.<WormieBoiEntity>of(WormieBoiEntity::new, MobCategory.CREATURE)
                    .sized(0.5F, 0.5F)
                    .build(ModRef.res("wormie_boi").toString()));

    /**
     * updateInterval(10) sends position updates every 10 ticks, half a second at 20 ticks a
     * second, and tracking reaches only 4 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownEggJump>> EGG_JUMP = REGISTRY.register("egg_jump",
            () -> EntityType.Builder.<ThrownEggJump>of(ThrownEggJump::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build(ModRef.res("egg_jump").toString()));

    static {
        // Runs while this class loads, so module entities join REGISTRY before init registers it.
        ModFeatures.streamSetup().forEach(module -> module.setupEntities(REGISTRY));
    }

    /**
     * Calling this loads the class first, so the module entities from the static block are already
     * in REGISTRY; call it once, with the mod event bus.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
