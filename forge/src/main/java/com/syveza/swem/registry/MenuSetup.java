/*
 * Registers five menu types under the "swem" namespace through a Forge deferred register. Each is
 * built with IForgeMenuType.create, so the client can rebuild the menu from the extra data sent
 * with the open request. The static fields queue every entry as the class loads, and init must be
 * given the mod event bus so the entries are added when registration runs. Each RegistryObject
 * field resolves only after that has happened.
 */
package com.syveza.swem.registry;

import com.syveza.swem.forge.container.CantazariteAnvilContainer;
import com.syveza.swem.forge.container.JumpContainer;
import com.syveza.swem.forge.container.SWEMHorseInventoryContainer;
import com.syveza.swem.forge.container.TagLockMenu;
import com.syveza.swem.container.SaddlebagAndBedrollContainer;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuSetup {
    /**
     * The namespace prefixes every key below, so "tag_lock" is registered as "swem:tag_lock".
     */
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "swem");

    /**
     * Static fields load with the class before this runs, so both menu entries are already queued
     * when the register attaches.
     */
    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }

    /**
     * The client builds the container from the buffer, so the server must write exactly what this
     * constructor reads, in the same order.
     */
    public static final RegistryObject<MenuType<SWEMHorseInventoryContainer>> SWEM_HORSE_CONTAINER = REGISTRY.register("swem_horse_container",
            () -> IForgeMenuType.create((id, playerInv, buf) -> new SWEMHorseInventoryContainer(id, playerInv, buf)));

    /**
     * The registry key is the string, not the field name, so this menu's id is
     * "swem:saddle_bag_and_bedroll".
     */
    public static final RegistryObject<MenuType<SaddlebagAndBedrollContainer>> SADDLE_BAG_AND_BEDROLL_CONTAINER = REGISTRY.register("saddle_bag_and_bedroll",
            () -> IForgeMenuType.create((id, playerInv, buf) -> new SaddlebagAndBedrollContainer(id, playerInv, buf)));

    public static final RegistryObject<MenuType<TagLockMenu>> TAG_LOCK_MENU = REGISTRY.register("tag_lock",
            () -> IForgeMenuType.create((id, playerInv, buf) -> new TagLockMenu(id, playerInv, buf)));

    public static final RegistryObject<MenuType<CantazariteAnvilContainer>> CANTAZARITE_ANVIL_CONTAINER = REGISTRY.register("cantazarite_anvil",
            () -> IForgeMenuType.create((id, playerInv, buf) -> new CantazariteAnvilContainer(id, playerInv, buf)));

    /**
     * Unlike the other factories, this one passes no player inventory and reads a single int from
     * the buffer, so the extra data written when opening this menu has to begin with that int.
     */
    public static final RegistryObject<MenuType<JumpContainer>> JUMP_CONTAINER = REGISTRY.register("jump",
            () -> IForgeMenuType.create((id, playerInv, buf) -> new JumpContainer(id, buf.readInt())));
}
