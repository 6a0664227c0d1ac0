/*
 * Defines the client-side settings: wing transparency, and the gait HUD's on/off switch, offsets
 * and text color. register fills a ForgeConfigSpec builder in two pushed sections and stores each
 * returned value handle in a public static field. Each field stays null until register has run.
 */
package com.syveza.swem.config;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientConfig {

    public static ForgeConfigSpec.IntValue WINGS_TRANSPARENCY;

    public static ForgeConfigSpec.BooleanValue GAIT_HUD_ENABLED;

    public static ForgeConfigSpec.IntValue GAIT_HUD_X_OFFSET;
    public static ForgeConfigSpec.IntValue GAIT_HUD_Y_OFFSET;

    public static ForgeConfigSpec.IntValue GAIT_HUD_TEXT_COLOR;

    public static void register(final ForgeConfigSpec.Builder builder) {
        builder.comment(" || =========== [Wings Transparency] =========== ||").push("wings_tansparency");
        // There are five steps from 0 to 4, and the default of 4 is fully visible. The spec bounds
        // stored values to that range.
        WINGS_TRANSPARENCY = builder.comment(" || Set how visible the horse wings should be! 0 = off, 1 = 25%, 2 = 50%, 3 = 75%, 4 = 100%").defineInRange("wingsTransparency", 4, 0, 4);
        builder.pop();

        builder.comment(" || =========== [Gait HUD] =========== ||").push("hud");
        GAIT_HUD_ENABLED = builder.comment(" || Should the gait HUD be enabled?").define("gaitHudEnabled", true);
        GAIT_HUD_X_OFFSET = builder.comment(" || How much would you like to offset the current X position? (A negative value moves the text up and a positive value down.)\t\t\t\t").defineInRange("gaitHudX", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        GAIT_HUD_Y_OFFSET = builder.comment(" || How much would you like to offset the current Y position? (A negative value moves the text up and a positive value down.)\t\t\t\t").defineInRange("gaitHudY", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        // The color is a plain int bounded only by the full int range, so no int is out of range.
        // The default 0xFFFFFF has every RGB channel at its maximum.
        GAIT_HUD_TEXT_COLOR = builder.comment(" || What color should the gait HUD be?").defineInRange("gaitHudColor", 0xFFFFFF, Integer.MIN_VALUE, Integer.MAX_VALUE);
        builder.pop();
    }

    /**
     * Accepts only a seven-character string made of '#' followed by six hex digits, such as
     * "#1A2B3C". Anything that is not a String returns false.
     */
    private static boolean isValidHexString(final Object value) {
        if (value instanceof String s) {
            boolean length = s.length() == 7;
            boolean prefix = s.startsWith("#");
            boolean hex = s.substring(1).matches("[0-9A-Fa-f]+");

            return length && prefix && hex;
        }

        return false;
    }

}
