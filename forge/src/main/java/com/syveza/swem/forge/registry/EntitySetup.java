/*
 * Declares the mod's four entity types in one deferred register under the "swem" namespace and
 * attaches that register to the mod event bus. Each type is given as a supplier, so its builder
 * runs only when the register fires. The RegistryObject fields can be read with get() only after
 * that point, so init must be called with the mod bus during setup.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.entities.PoopEntity;
import com.syveza.swem.forge.entities.WormieBoiEntity;
import com.syveza.swem.forge.entities.YellowSnowballEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntitySetup {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "swem");

    /**
     * Each builder ends with m_20712_, which gets the same name as the register entry, turned into
     * a string through ModRef.res. If one of the two names is changed, the other must change to
     * match.
     */
    public static final RegistryObject<EntityType<SWEMHorseEntity>> SWEM_HORSE_ENTITY = REGISTRY.register("swem_horse",
            () -> EntityType.Builder.m_20704_(SWEMHorseEntity::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.6F).m_20702_(10).m_20712_(ModRef.res("swem_horse").toString()));

    public static final RegistryObject<EntityType<WormieBoiEntity>> WORMIE_BOI_ENTITY = REGISTRY.register("wormie_boi",
            () -> EntityType.Builder.m_20704_(WormieBoiEntity::new, MobCategory.CREATURE).m_20699_(0.5F, 0.5F).m_20712_(ModRef.res("wormie_boi").toString()));

    public static final RegistryObject<EntityType<PoopEntity>> HORSE_POOP_ENTITY = REGISTRY.register("horse_poop",
            () -> EntityType.Builder.<PoopEntity>m_20704_(PoopEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.25F).m_20712_(ModRef.res("horse_poop").toString()));

    public static final RegistryObject<EntityType<YellowSnowballEntity>> YELLOW_SNOWBALL = REGISTRY.register("yellow_snowball",
            () -> EntityType.Builder.<YellowSnowballEntity>m_20704_(YellowSnowballEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(ModRef.res("yellow_snowball").toString()));

    public static void init(IEventBus modBus) {
        // Hands the register to the mod bus; without this call none of the four fields ever
        // resolve.
        REGISTRY.register(modBus);
    }
}
