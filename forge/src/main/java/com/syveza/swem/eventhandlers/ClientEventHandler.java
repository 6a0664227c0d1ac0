/*
 * Registers the mod's client-side pieces while the mod loads. Each method handles one registration
 * event, and Forge calls them because the class subscribes to the mod bus on the client only.
 * Screens are bound to menu types, so opening a menu of that type shows its screen. Renderers are
 * bound to entity and block-entity types, and the two HUD overlays are added. Every type comes
 * from a registry holder through get().
 */
package com.syveza.swem.eventhandlers;

import com.syveza.swem.client.gui.overlays.OverlaySetup;
import com.syveza.swem.client.gui.screens.SWEMHorseInventoryScreen;
import com.syveza.swem.client.gui.screens.SaddlebagAndBedrollScreen;
import com.syveza.swem.client.model.SWEMHorseModel;
import com.syveza.swem.forge.client.KeyBindSetup;
import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.forge.client.render.BlanketRackRender;
import com.syveza.swem.forge.client.render.BridleRackRender;
import com.syveza.swem.forge.client.render.GrainBinRender;
import com.syveza.swem.forge.client.render.GrainFeederRender;
import com.syveza.swem.forge.client.render.HalterLeadRackRender;
import com.syveza.swem.forge.client.render.PastureBlanketRackRender;
import com.syveza.swem.forge.client.render.PoopRender;
import com.syveza.swem.forge.client.render.SaddleRackRender;
import com.syveza.swem.forge.client.render.TackBoxRender;
import com.syveza.swem.forge.client.render.WormieBoiRender;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.registry.MenuSetup;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Client-only mod-bus handlers: the key mappings, the menu screens, the entity and block-entity
 * renderers and the HUD overlays.
 */
@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the screen bindings on the main thread after this setup stage, rather
        // than on the thread that delivers the event.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(MenuSetup.SADDLE_BAG_AND_BEDROLL_CONTAINER.get(), SaddlebagAndBedrollScreen::new);
            MenuScreens.m_96206_(MenuSetup.SWEM_HORSE_CONTAINER.get(), SWEMHorseInventoryScreen::new);
            MenuScreens.m_96206_(MenuSetup.JUMP_CONTAINER.get(), JumpScreen::new);
        });
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // KeyBindSetup.init gets the event's register method as a callback, so it decides which
        // mappings exist while the event does the registering.
        KeyBindSetup.init(event::register);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The horse is the only renderer built by a lambda: a GeckoLib GeoEntityRenderer driven by
        // SWEMHorseModel, with a new model each time the factory is called.
        event.registerEntityRenderer(EntitySetup.SWEM_HORSE_ENTITY.get(), context -> new GeoEntityRenderer<>(context, new SWEMHorseModel()));
        event.registerEntityRenderer(EntitySetup.WORMIE_BOI_ENTITY.get(), WormieBoiRender::new);
        event.registerEntityRenderer(EntitySetup.HORSE_POOP_ENTITY.get(), PoopRender::new);
        // Each block-entity renderer is given as a constructor reference, which is called with the
        // renderer context when renderers are built.
        event.registerBlockEntityRenderer(BlockEntitySetup.BLANKET_RACK.get(), BlanketRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.BRIDLE_RACK_BLOCK_ENTITY.get(), BridleRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.GRAIN_BIN_BLOCK_ENTITY.get(), GrainBinRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.GRAIN_FEEDER_BLOCK_ENTITY.get(), GrainFeederRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.HALTER_LEAD_RACK.get(), HalterLeadRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.PASTURE_BLANKET_RACK.get(), PastureBlanketRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.SADDLE_RACK_BLOCK_ENTITY.get(), SaddleRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get(), TackBoxRender::new);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // registerAboveAll places both overlays above the vanilla HUD elements. The string ids are
        // what these two overlays are registered under.
        event.registerAboveAll("gait_hud", OverlaySetup.GAIT_HUD);
        event.registerAboveAll("tiered_jump_bar", OverlaySetup.TIERED_JUMP_BAR_HUD);
    }
}
