/*
 * Loads every community pack's coat textures once, during client setup, listening on the mod event
 * bus and only on the client. For each pack it hands each location in the coats' texturesToLoad to
 * ClientUtil.loadTexture, together with the pack's textures path resolved to "coats".
 */
package com.syveza.swem.community.event;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.community.CommunityPack;
import com.syveza.swem.util.ClientUtil;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommunityClientModEvents {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Load the coat textures of every community pack.
        for (CommunityPack pack : ModRef.COMMUNITY_MANAGER.getPacks()) {

            for (ResourceLocation coatTexture : pack.getCoats().texturesToLoad) {
                ClientUtil.loadTexture(pack.getTexturesPath().resolve("coats"), coatTexture);

            }
        }
    }
}
