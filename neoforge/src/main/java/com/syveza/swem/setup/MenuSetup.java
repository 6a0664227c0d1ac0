/*
 * Registers six menu types in the "swem" namespace through one deferred register. Each entry is
 * built lazily by IMenuTypeExtension.create from a constructor reference, so the resulting type
 * passes the constructor a buffer of extra data whenever a client opens that menu. The holders
 * resolve only after init has attached the register to the mod event bus and the menu registry has
 * been filled, so init has to run while the mod is being constructed.
 */
package com.syveza.swem.setup;

import com.syveza.swem.menu.CantazariteAnvilMenu;
import com.syveza.swem.menu.JumpContainer;
import com.syveza.swem.menu.TackBoxMenu;
import com.syveza.swem.menu.SaddlebagAndBedrollContainer;
import com.syveza.swem.menu.LockerContainer;
import com.syveza.swem.menu.TagLockMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MenuSetup {

    /**
     * Entries are queued here, not registered on the spot; the suppliers below run only when the
     * register handles the menu registration event.
     */
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "swem");

    /**
     * The client builds the menu from the extra data the server sent with it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CantazariteAnvilMenu>> CANTAZARITE_ANVIL_MENU = REGISTRY.register("cantazarite_anvil",
            () -> IMenuTypeExtension.create(CantazariteAnvilMenu::new));

    /**
     * The registry id is "saddle_bag_and_bedroll", not the field name, and changing any id string
     * changes that menu's registry name.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SaddlebagAndBedrollContainer>> SADDLE_BAG_AND_BEDROLL_CONTAINER = REGISTRY.register("saddle_bag_and_bedroll",
            () -> IMenuTypeExtension.create(SaddlebagAndBedrollContainer::new));

    public static final DeferredHolder<MenuType<?>, MenuType<LockerContainer>> LOCKER_CONTAINER = REGISTRY.register("locker",
            () -> IMenuTypeExtension.create(LockerContainer::new));

    public static final DeferredHolder<MenuType<?>, MenuType<TagLockMenu>> TAG_LOCK_MENU = REGISTRY.register("tag_lock",
            () -> IMenuTypeExtension.create(TagLockMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<TackBoxMenu>> TACK_BOX_MENU = REGISTRY.register("tack_box",
            () -> IMenuTypeExtension.create(TackBoxMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<JumpContainer>> JUMP_CONTAINER = REGISTRY.register("jump",
            () -> IMenuTypeExtension.create(JumpContainer::new));

    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
