package com.syveza.swem.community.event;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.community.CommunityPack;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/**
 * On the mod bus, both sides. RegisterEvent fires once per registry, and each pack registers its
 * own entries into the one firing.
 */
@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommunityModEvents {

    @SubscribeEvent
    public static void registerCustomTack(RegisterEvent event) {
        for (CommunityPack pack : ModRef.COMMUNITY_MANAGER.getPacks()) {
            pack.onRegisterEvent(event);
        }
    }
}
