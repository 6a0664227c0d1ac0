package com.syveza.swem.event;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.KeyBindSetup;
import com.syveza.swem.client.gui.overlays.OverlaySetup;
import com.syveza.swem.client.gui.screens.CantazariteAnvilScreen;
import com.syveza.swem.client.gui.screens.LockerScreen;
import com.syveza.swem.client.render.BlanketRackRender;
import com.syveza.swem.client.render.GrainBinRender;
import com.syveza.swem.client.render.GrainFeederRender;
import com.syveza.swem.client.render.HalterLeadRackRender;
import com.syveza.swem.client.render.LeadRackRender;
import com.syveza.swem.client.render.PastureBlanketRackRender;
import com.syveza.swem.client.render.TackBoxRender;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.MenuSetup;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only handlers: the key mappings, the menu screens, the block-entity renderers and the HUD
 * layers.
 */
@EventBusSubscriber(modid = "swem", value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        KeyBindSetup.init(event::register);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(MenuSetup.CANTAZARITE_ANVIL_MENU.get(), CantazariteAnvilScreen::new);
        event.register(MenuSetup.LOCKER_CONTAINER.get(), LockerScreen::new);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(BlockEntitySetup.BLANKET_RACK.get(), BlanketRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.HALTER_LEAD_RACK.get(), HalterLeadRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.LEAD_RACK.get(), LeadRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.PASTURE_BLANKET_RACK.get(), PastureBlanketRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.GRAIN_BIN_BLOCK_ENTITY.get(), GrainBinRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.GRAIN_FEEDER_BLOCK_ENTITY.get(), GrainFeederRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get(), TackBoxRender::new);
    }

    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ModRef.res("gait_hud"), OverlaySetup.GAIT_HUD);
        event.registerAboveAll(ModRef.res("tiered_jump_bar"), OverlaySetup.TIERED_JUMP_BAR_HUD);
    }
}
