/*
 * Registers the pet rock entity's attribute set when entity attributes are created, using the
 * entity type held in PetRockFeature's setup.
 */
package com.syveza.swem.features.petrock;

import com.syveza.swem.features.petrock.content.PetRockHorse;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber
public class Events {

    @SubscribeEvent
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(PetRockFeature.Setup.Entities.PET_ROCK.get(), PetRockHorse.createBasePetRockAttributes().build());
    }
}
