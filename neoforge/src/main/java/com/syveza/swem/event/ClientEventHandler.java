/*
 * Registers the mod's client-side pieces during the platform's setup events: key mappings, the
 * screen for each menu type, renderers for block entities and entities, and two HUD layers.
 * Because the subscriber is limited to Dist.CLIENT, a dedicated server never loads this class or
 * the client classes it names. Each handler pairs a registered type or id with a constructor or
 * layer.
 */
package com.syveza.swem.event;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.KeyBindSetup;
import com.syveza.swem.client.gui.overlays.OverlaySetup;
import com.syveza.swem.client.gui.screens.CantazariteAnvilScreen;
import com.syveza.swem.client.gui.screens.JumpScreen;
import com.syveza.swem.client.gui.screens.LockerScreen;
import com.syveza.swem.client.gui.screens.SaddlebagAndBedrollScreen;
import com.syveza.swem.client.gui.screens.TackBoxScreen;
import com.syveza.swem.client.gui.screens.TagLockScreen;
import com.syveza.swem.client.horse.render.LegacyHorseRender;
import com.syveza.swem.client.render.BlanketRackRender;
import com.syveza.swem.client.render.GrainBinRender;
import com.syveza.swem.client.render.GrainFeederRender;
import com.syveza.swem.client.render.HalterLeadRackRender;
import com.syveza.swem.client.render.LeadRackRender;
import com.syveza.swem.client.render.PastureBlanketRackRender;
import com.syveza.swem.client.render.PoopRender;
import com.syveza.swem.client.render.TackBoxRender;
import com.syveza.swem.client.render.WormieBoiRender;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.MenuSetup;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only handlers: the key mappings, the menu screens, the entity and block-entity renderers and the HUD
 * layers.
 */
@EventBusSubscriber(modid = "swem", value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // KeyBindSetup.init receives the event's register method, so the mappings it declares are
        // added through this event.
        KeyBindSetup.init(event::register);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each menu type is paired with its screen's constructor, which the client uses when the
        // server opens that menu.
        event.register(MenuSetup.CANTAZARITE_ANVIL_MENU.get(), CantazariteAnvilScreen::new);
        event.register(MenuSetup.LOCKER_CONTAINER.get(), LockerScreen::new);
        event.register(MenuSetup.SADDLE_BAG_AND_BEDROLL_CONTAINER.get(), SaddlebagAndBedrollScreen::new);
        event.register(MenuSetup.TAG_LOCK_MENU.get(), TagLockScreen::new);
        event.register(MenuSetup.TACK_BOX_MENU.get(), TackBoxScreen::new);
        event.register(MenuSetup.JUMP_CONTAINER.get(), JumpScreen::new);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Block entity renderers: each type gets a renderer built by the constructor reference
        // from the renderer context.
        event.registerBlockEntityRenderer(BlockEntitySetup.BLANKET_RACK.get(), BlanketRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.HALTER_LEAD_RACK.get(), HalterLeadRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.LEAD_RACK.get(), LeadRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.PASTURE_BLANKET_RACK.get(), PastureBlanketRackRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.GRAIN_BIN_BLOCK_ENTITY.get(), GrainBinRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.GRAIN_FEEDER_BLOCK_ENTITY.get(), GrainFeederRender::new);
        event.registerBlockEntityRenderer(BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get(), TackBoxRender::new);
        // The horse, poop and wormie entity types each get their own renderer class.
        event.registerEntityRenderer(EntitySetup.LEGACY_HORSE.get(), LegacyHorseRender::new);
        event.registerEntityRenderer(EntitySetup.HORSE_POOP_ENTITY.get(), PoopRender::new);
        event.registerEntityRenderer(EntitySetup.WORMIE_BOI_ENTITY.get(), WormieBoiRender::new);
        // The egg jump entity has no model of its own; the vanilla ThrownItemRenderer draws it as
        // its item.
        event.registerEntityRenderer(EntitySetup.EGG_JUMP.get(), ThrownItemRenderer::new);
    }

    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // Both HUD layers are added above the vanilla layers, with the ids from ModRef.res naming
        // them in the layer list.
        event.registerAboveAll(ModRef.res("gait_hud"), OverlaySetup.GAIT_HUD);
        event.registerAboveAll(ModRef.res("tiered_jump_bar"), OverlaySetup.TIERED_JUMP_BAR_HUD);
    }
}
