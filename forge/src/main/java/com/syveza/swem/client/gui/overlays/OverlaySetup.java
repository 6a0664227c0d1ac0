/*
 * Draws two HUD overlays for a player riding a SWEMHorseEntityBase. The first is a jump bar whose
 * filled length scales with the horse's jump level. The second is a gait label that switches to
 * flight states while the horse launches or flies. Each overlay reads the local player's vehicle
 * every frame and returns early when no such horse is ridden or an option flag is set.
 */
package com.syveza.swem.client.gui.overlays;

import com.syveza.swem.ModRef;
import com.syveza.swem.config.ClientConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class OverlaySetup {


    private static final ResourceLocation GUI_ICONS_LOCATION = ModRef.res("textures/gui/icons.png");

    public static final IGuiOverlay TIERED_JUMP_BAR_HUD =  (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        PlayerRideableJumping playerJumpable = player.m_245714_();
        // Returns before any drawing when the player yields no jumpable, its check is false, or
        // the options flag is set.
        if (playerJumpable == null || !playerJumpable.m_7132_() || Minecraft.m_91087_().f_91066_.f_92062_) return;
        Entity entity = Minecraft.m_91087_().f_91074_.m_20202_();
        if (entity instanceof SWEMHorseEntityBase horse) {
            // Opens the swem:tieredJumpBar section, and the call at the end of this branch closes
            // it, so every open has a matching close.
            Minecraft.m_91087_().m_91307_().m_6180_("swem:tieredJumpBar");
            gui.setupOverlayRenderState(true, false);
            int xPos = screenWidth / 2 - 100;
            float jumpScale = player.m_108634_();
            int barTextureWidth = 201;
            int jumpBarWidth = (int) (jumpScale * 200.0F);

            // The drawn part of the bar scales with the horse's jump level
            int level = horse.progressionManager.getJumpLeveling().getLevel();
            // Level 0 gives 0.2 and level 4 gives 1.0, so with jumpScale 0.5 (width 100) a level 1
            // horse fills 40 pixels.
            float modifier = (level+1.0f)/5f;
            int amountOfBarToDraw = (int) (jumpBarWidth * modifier);

            int yPos = screenHeight - 32 + 3;

            // Each level picks its own 5-pixel-high background row (v = 5*level) in the 201x30
            // icon sheet.
            guiGraphics.m_280163_(GUI_ICONS_LOCATION, xPos, yPos, 0.0F, 5*level, barTextureWidth, 5, 201, 30);

            if (jumpBarWidth > 0) {
                // For levels 0 to 4 the fill starts at u = 201 - 40*(level+1), such as 161 at
                // level 0. Its widest draw of 40*(level+1) pixels then ends exactly at the sheet's
                // edge.
                guiGraphics.m_280163_(GUI_ICONS_LOCATION, xPos + 1, yPos, 201-(40*(level+1.0F)), 25, amountOfBarToDraw, 5, 201, 30);
            }

            Minecraft.m_91087_().m_91307_().m_7238_();
        }
    };

    public static final IGuiOverlay GAIT_HUD = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Entity vehicle = Minecraft.m_91087_().f_91074_.m_20202_();
        if (!(vehicle instanceof SWEMHorseEntityBase horse)) return;
        if (Minecraft.m_91087_().f_91066_.f_92062_ || !(boolean) ClientConfig.GAIT_HUD_ENABLED.get() || horse.m_6069_()) return;

        // Indicate gait
        String text = horse.getGait().getText();

        FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
        if (flight.isLaunchingOrFlying()) {
            FlightBehavior.AccelerationState acceleration = flight.getAccelerationState();
            FlightBehavior.TurnState turn = flight.getTurnState();

            if (flight.isLaunching()) {
                text = "Launching";
            } else if (acceleration == FlightBehavior.AccelerationState.RISE || acceleration == FlightBehavior.AccelerationState.DIVE || acceleration == FlightBehavior.AccelerationState.FLOAT) {
                text = acceleration.name;
            } else if (turn != FlightBehavior.TurnState.NONE) {
                text = turn.name;
            } else {
                text = acceleration.name;
            }
        }

        // On a 427-wide screen with no offset this gives 213.5 + 94 = 307.5.
        float xPos = screenWidth / 2.0f + 90 + 4 + (int) ClientConfig.GAIT_HUD_X_OFFSET.get();
        int yPos = screenHeight - 14 + (int) ClientConfig.GAIT_HUD_Y_OFFSET.get();

        guiGraphics.drawString(gui.m_93082_(), text, xPos, yPos, (int) ClientConfig.GAIT_HUD_TEXT_COLOR.get(), false);
    };
}
