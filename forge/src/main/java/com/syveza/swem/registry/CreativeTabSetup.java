/*
 * Registers one creative tab under the "swem" namespace through a deferred register and fills it
 * from ItemSetup's item register, following that register's entry order. init must pass the
 * register to the event bus so the "main" entry is created.
 */
package com.syveza.swem.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabSetup {

    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "swem");

    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }

    /**
     * The icon supplier reads index 3 of WESTERN_SADDLES, so that list needs at least four entries
     * when the icon is built.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = REGISTRY.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.swem.main"))
                    .m_257737_(() -> new ItemStack((ItemLike) ItemSetup.WESTERN_SADDLES.get(3).get()))
                    .m_257501_((pParameters, pOutput) -> ItemSetup.REGISTRY.getEntries().forEach(registeredItem -> {
                        // Each entry is resolved only when the tab's contents are generated, so
                        // every item must be registered by then.
                        Item item = registeredItem.get();
                        // Items that give an empty stack are skipped and never shown in the tab.
                        if (new ItemStack(item).m_41619_()) {return;}
                        pOutput.m_246326_(item);
                    }))
                    .withSearchBar()
                    .m_257652_());
}
