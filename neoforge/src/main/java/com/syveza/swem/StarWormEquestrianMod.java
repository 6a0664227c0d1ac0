/*
 * Entry point that the mod loader constructs, passing the mod container and the mod event bus. The
 * constructor runs every setup step in a fixed top-to-bottom order and hands the bus to the steps
 * that register content. It then registers the config, initializes coats and finally loads
 * community packs. Any pack loading failure is turned into an unchecked exception, which stops mod
 * construction.
 */
package com.syveza.swem;

import com.syveza.swem.community.LoadingPackException;
import com.syveza.swem.config.Config;
import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.setup.ArmorMaterialSetup;
import com.syveza.swem.setup.AttachmentSetup;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.CreativeTabSetup;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.EntityDataSerializerSetup;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.MenuSetup;
import com.syveza.swem.setup.PaintingSetup;
import com.syveza.swem.setup.ParticleSetup;
import com.syveza.swem.setup.RecipeConditionSetup;
import com.syveza.swem.setup.RecipeSetup;
import com.syveza.swem.setup.Remaps;
import com.syveza.swem.setup.WoodTypeSetup;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(ModRef.ID)
public class StarWormEquestrianMod {

    public StarWormEquestrianMod(ModContainer container, IEventBus modBus) {
        ModFeatures.initModules();
        WoodTypeSetup.init();
        BlockSetup.init(modBus);
        ItemSetup.init(modBus);
        Remaps.init();
        CreativeTabSetup.init(modBus);
        EntitySetup.init(modBus);
        AttachmentSetup.init(modBus);
        ParticleSetup.init(modBus);
        BlockEntitySetup.init(modBus);
        MenuSetup.init(modBus);
        PaintingSetup.init(modBus);
        EntityDataSerializerSetup.init(modBus);
        RecipeSetup.init(modBus);
        RecipeConditionSetup.init(modBus);
        ArmorMaterialSetup.init(modBus);
        Keys.init();
        DataComponentSetup.init(modBus);
        Config.register(container);
        CoatManager.init();
        try {
            // Packs are loaded last, after every registration and init step above has run.
            ModRef.COMMUNITY_MANAGER.loadPacks();
        } catch (LoadingPackException e) {
            // LoadingPackException is checked, so wrapping it in RuntimeException lets the
            // constructor fail without declaring it.
            throw new RuntimeException(e);
        }
    }
}
