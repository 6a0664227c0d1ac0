package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveza.swem.client.KeyBindSetup;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.MenuSetup;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;

class RegistriesTest {
    @Test
    void everyEntryIsRegisteredAndJoined() {
        TestGame.loadMods();
        for (DeferredRegister<?> register : List.of(DataComponentSetup.REGISTRY, BlockSetup.REGISTRY, ItemSetup.REGISTRY, EntitySetup.REGISTRY, BlockEntitySetup.REGISTRY, MenuSetup.REGISTRY)) {
            assertTrue(!register.getEntries().isEmpty(), register.getRegistryName().toString());
            for (DeferredHolder<?, ?> holder : register.getEntries()) assertTrue(holder.isBound(), holder.getId().toString());
        }
        assertTrue(DefaultAttributes.hasSupplier(EntitySetup.LEGACY_HORSE.get()));
        assertTrue(Launcher.KEY_MAPPINGS.contains(KeyBindSetup.RISE_FLIGHT));
        assertTrue(MenuScreens.SCREENS.containsKey(MenuSetup.LOCKER_CONTAINER.get()));
        assertTrue(Launcher.BLOCK_ENTITY_RENDERERS.containsKey(BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get()));
        assertEquals(2, Launcher.GUI_LAYERS.keySet().stream().filter(id -> id.getNamespace().equals("swem")).count());
    }
}
