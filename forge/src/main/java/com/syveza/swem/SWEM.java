package com.syveza.swem;

import com.syveza.swem.community.LoadingPackException;
import com.syveza.swem.config.Config;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.CreativeTabSetup;
import com.syveza.swem.registry.EnchantmentSetup;
import com.syveza.swem.registry.EntityDataSerializerSetup;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.registry.LootModifierSetup;
import com.syveza.swem.registry.MenuSetup;
import com.syveza.swem.forge.registry.PaintingSetup;
import com.syveza.swem.registry.ParticleSetup;
import com.syveza.swem.registry.RecipeSetup;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib.GeckoLib;

@Mod(ModRef.ID)
public class SWEM {
    /**
     * Constructor for SWEM class.
     * Initializes various game elements and registers them with the mod event bus.
     * Loads and initializes the animations library.
     * Registers and loads the config file.
     * Initializes the Block, Item, Entity, and other game elements.
     * Loads and initializes the coat variants.
     */
    public SWEM() {
        // Get the mod event bus used for registration
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // All registry setups are handed the one mod bus taken above.
        BlockSetup.init(modBus);
        ItemSetup.init(modBus);
        CreativeTabSetup.init(modBus);
        EntitySetup.init(modBus);
        ParticleSetup.init(modBus);
        BlockEntitySetup.init(modBus);
        MenuSetup.init(modBus);
        PaintingSetup.init(modBus);
        EnchantmentSetup.init(modBus);
        LootModifierSetup.init(modBus);
        EntityDataSerializerSetup.init(modBus);
        RecipeSetup.init(modBus);

        // Keys and GeckoLib are set up after registries are hooked up and before config and coats.
        Keys.init();
        GeckoLib.initialize();

        // Config is registered before coats and community packs are loaded.
        Config.register();

        CoatManager.init();

        // LoadingPackException is checked, so it is rethrown unchecked; a bad community pack stops
        // mod construction instead of being skipped.
        try {
            ModRef.COMMUNITY_MANAGER.loadPacks();
        } catch (LoadingPackException e) {
            throw new RuntimeException(e);
        }
    }
}
