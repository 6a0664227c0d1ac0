/*
 * Two HUD layers shown only while the local player rides an AbstractSwemHorse and the GUI is not
 * hidden. GAIT_HUD writes a text label for the horse's gait, or its flight state when airborne.
 * TIERED_JUMP_BAR_HUD draws a jump charge bar from the shared icons sheet, with the filled length
 * and background row both chosen by the horse's jump level. Both layers read the Minecraft
 * singleton on every frame and keep no state of their own.
 */
package com.syveza.swem.client.gui.overlays;

import com.syveza.swem.ModRef;
import com.syveza.swem.config.ClientConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.FlightBehavior;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PlayerRideableJumping;

public class OverlaySetup {
    private static final ResourceLocation GUI_ICONS_LOCATION = ModRef.res("textures/gui/icons.png");

    public static final LayeredDraw.Layer GAIT_HUD = ( pGuiGraphics, x) -> {
        var vehicleEntity = Minecraft.getInstance().player.getVehicle();
        if (vehicleEntity instanceof AbstractSwemHorse horse) {
            if (!Minecraft.getInstance().options.hideGui && ClientConfig.GAIT_HUD_ENABLED.get() && !horse.isSwimming()) {
                String text = horse.getGait().getText();
                FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
                // While launching or flying, the label priority is: launching first, then rise,
                // dive or float, then any turn, and otherwise the acceleration name.
                if (flight.isLaunchingOrFlying()) {
                    FlightBehavior.AccelerationState acceleration = flight.getAccelerationState();
                    FlightBehavior.TurnState turn = flight.getTurnState();

                    if (flight.isLaunching()) {
                        text = "Launching";
                    } else if (acceleration == FlightBehavior.AccelerationState.RISE ||
                            acceleration == FlightBehavior.AccelerationState.DIVE ||
                            acceleration == FlightBehavior.AccelerationState.FLOAT) {
                        text = acceleration.name;
                    } else if (turn != FlightBehavior.TurnState.NONE) {
                        text = turn.name;
                    } else {
                        text = acceleration.name;
                    }
                }

                // The text starts 94 pixels right of the screen centre plus the configured offset,
                // and 14 pixels above the bottom. For example, a GUI width of 400 with zero
                // offsets gives x = 294.
                float x1 = (float) pGuiGraphics.guiWidth() / 2 + 90 + 4 + ClientConfig.GAIT_HUD_X_OFFSET.get();
                int y = pGuiGraphics.guiHeight() - 14 + ClientConfig.GAIT_HUD_Y_OFFSET.get();
                pGuiGraphics.drawString(Minecraft.getInstance().font, text, x1, y, ClientConfig.GAIT_HUD_TEXT_COLOR.get(), false);
            }

        }
    };
    public static final LayeredDraw.Layer TIERED_JUMP_BAR_HUD = ( pGuiGraphics, x) -> {
        var player = Minecraft.getInstance().player;
        PlayerRideableJumping playerrideablejumping = player.jumpableVehicle();
        if (playerrideablejumping != null && playerrideablejumping.canJump() && !Minecraft.getInstance().options.hideGui) {

            Entity vehicleEntity = player.getVehicle();
            if (vehicleEntity instanceof AbstractSwemHorse horse) {
                // The push here and the pop at the end bracket this drawing as "jumpBar" in the
                // profiler.
                Minecraft.getInstance().getProfiler().push("jumpBar");
                int l = pGuiGraphics.guiWidth() / 2 - 100;
                float f = player.getJumpRidingScale();

                int textureWidth = 201;
                int fullBarWidth = (int) (200 * f);

                // The filled part of the bar is scaled by the horse's jump level
                int level = horse.progressionManager.getJumpLeveling().getLevel();
                // Level 0 gives 0.2 and level 4 gives 1.0. With a charge scale of 0.5,
                // fullBarWidth is 100, so level 1 (modifier 0.4) fills 40 pixels. Levels above 4
                // make the modifier exceed 1.
                float modifier = (level+1)/5f;
                int amountOfBarToDraw = (int) (fullBarWidth * modifier);
                // Each level selects its own 5-pixel-high background row in the 201x30 sheet,
                // while row 25 holds the fill strip.
                int texture_y = level * 5;

                int barY = pGuiGraphics.guiHeight() - 32 + 3;

                pGuiGraphics.blit(GUI_ICONS_LOCATION, l, barY, 0.0F, texture_y, textureWidth, 5, 201, 30);
                if (fullBarWidth > 0) {
                    // The fill's u coordinate moves left by 40 pixels per level: level 0 reads
                    // from 161 and level 4 reads from 1. The fill is drawn one pixel inside the
                    // bar's left edge.
                    pGuiGraphics.blit(GUI_ICONS_LOCATION, l + 1, barY, textureWidth - ((level+1)) * 40, 25.0F, amountOfBarToDraw, 5, 201, 30);
                }

                Minecraft.getInstance().getProfiler().pop();
            }
        }
    };
}
