package com.syveza.swem.setup;

import com.syveza.swem.menu.CantazariteAnvilMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MenuSetup {

    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "swem");

    /**
     * The client builds the menu from the extra data the server sent with it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CantazariteAnvilMenu>> CANTAZARITE_ANVIL_MENU = REGISTRY.register("cantazarite_anvil",
            () -> IMenuTypeExtension.create(CantazariteAnvilMenu::new));

    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
