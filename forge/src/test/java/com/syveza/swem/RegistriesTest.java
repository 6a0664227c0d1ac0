/*
 * Checks that loading the mods fills the game registries: a block, an item and the horse entity
 * type come back under their swem ids, and the horse type has default attributes.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import org.junit.jupiter.api.Test;

class RegistriesTest {
    @Test
    void registriesFilled() {
        // Only the mod loading step runs. The class does not extend TestGame, so no level or
        // player is started, yet the call still runs TestGame's static setup that moves the game
        // directory to a temporary folder.
        TestGame.loadMods();
        assertEquals("swem:quality_bale", BuiltInRegistries.BLOCK.getKey(BlockSetup.QUALITY_BALE.get()).toString());
        assertEquals("swem:alfalfa_seeds", BuiltInRegistries.ITEM.getKey(ItemSetup.ALFALFA_SEEDS.get()).toString());
        assertEquals("swem:swem_horse", BuiltInRegistries.ENTITY_TYPE.getKey(EntitySetup.SWEM_HORSE_ENTITY.get()).toString());
        assertTrue(DefaultAttributes.hasSupplier(EntitySetup.SWEM_HORSE_ENTITY.get()));
    }
}
