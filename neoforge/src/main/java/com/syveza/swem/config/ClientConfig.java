/*
 * Declares the client-side settings and defines them on a ModConfigSpec builder in three sections:
 * wings, gait HUD and gender icons. register must run first so that the static value handles
 * exist. onLoad then copies the gender icon settings into plain static fields whenever a config
 * event arrives. Wing and HUD settings are not cached and are read through their handles' get().
 */
package com.syveza.swem.config;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Registers the static onLoad handler on the event bus for the swem mod, only on the physical
 * client.
 */
@EventBusSubscriber(modid = "swem", value = Dist.CLIENT)
public final class ClientConfig {
    // WINGS OPTIONS
    public static ModConfigSpec.IntValue WINGS_TRANSPARENCY;

    // HUD OPTIONS
    public static ModConfigSpec.BooleanValue GAIT_HUD_ENABLED;
    /**
     * Offsets accept the full int range, so any integer is valid; both default to 0, meaning no
     * shift.
     */
    public static ModConfigSpec.IntValue GAIT_HUD_X_OFFSET;
    public static ModConfigSpec.IntValue GAIT_HUD_Y_OFFSET;
    /**
     * Color stored as an int; the default 0xFFFFFF is white in RGB.
     */
    public static ModConfigSpec.IntValue GAIT_HUD_TEXT_COLOR;

    // GENDER ICON OPTIONS
    private static ModConfigSpec.BooleanValue SHOW_GENDER_ICONS;
    /**
     * These private handles, together with SHOW_GENDER_ICONS, are read only by onLoad; other code
     * reads the cached copies below.
     */
    private static ModConfigSpec.ConfigValue<String> MALE_ICON_COLOR;
    private static ModConfigSpec.ConfigValue<String> FEMALE_ICON_COLOR;
    private static ModConfigSpec.ConfigValue<String> INFERTILE_ICON_COLOR;

    // CACHED VALUES
    public static boolean showGenderIcons;
    /**
     * Null until the first onLoad call, then each holds the configured hex string, e.g. "#18C0ED"
     * by default.
     */
    public static String maleIconColor;
    public static String femaleIconColor;
    public static String infertileIconColor;



    /**
     * Each push opens a named section and its matching pop closes it, so the three sections stay
     * siblings; a missing pop would place later keys inside the previous section.
     */
    public static void register(ModConfigSpec.Builder builder) {
        // WINGS OPTIONS
        builder.comment(" || =========== [Wings Transparency] =========== ||").push("wings_tansparency");
        WINGS_TRANSPARENCY = builder
                .comment(" || Set how visible the horse wings should be! 0 = off, 1 = 25%, 2 = 50%, 3 = 75%, 4 = 100%")
                .defineInRange("wingsTransparency", 4, 0, 4);
        builder.pop();

        // HUD OPTIONS
        builder.comment(" || =========== [Gait HUD] =========== ||").push("hud");
        GAIT_HUD_ENABLED = builder
                .comment(" || Should the gait HUD be enabled?")
                .define("gaitHudEnabled", true);

        GAIT_HUD_X_OFFSET = builder
                .comment(" || How much would you like to offset the current X position? (A negative value moves the text up and a positive value down.)\t\t\t\t")
                .defineInRange("gaitHudX", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

        GAIT_HUD_Y_OFFSET = builder
                .comment(" || How much would you like to offset the current Y position? (A negative value moves the text up and a positive value down.)\t\t\t\t")
                .defineInRange("gaitHudY", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

        GAIT_HUD_TEXT_COLOR = builder
                .comment(" || What color should the gait HUD be?")
                .defineInRange("gaitHudColor", 0xFFFFFF, Integer.MIN_VALUE, Integer.MAX_VALUE);
        builder.pop();

        // GENDER ICON OPTIONS
        builder.comment(" || =========== [Gender] =========== ||").push("gender");
        SHOW_GENDER_ICONS = builder
                .comment(" || Should gender icons be shown before horse names?",
                        " || Icons only show if the horse is tamed and has a custom name.")
                .define("showGenderIcons", true);

        MALE_ICON_COLOR = builder
                .comment(" || What colour the male icon should appear as.",
                        " || This is a hex value, format: #A1B2C3. (Default is #18C0ED)")
                .define("maleIconColor", "#18C0ED", ClientConfig::isValidHexString);

        FEMALE_ICON_COLOR = builder
                .comment(" || What colour the female icon should appear as.",
                        " || This is a hex value, format: #A1B2C3. (Default is #FF4DAC)")
                .define("femaleIconColor", "#FF4DAC", ClientConfig::isValidHexString);

        INFERTILE_ICON_COLOR = builder
                .comment(" || What colour the icon should appear as, when the horse is infertile.",
                        " || This is a hex value, format: #A1B2C3. (Default is #444269)")
                .define("infertileIconColor", "#444269", ClientConfig::isValidHexString);

        builder.pop();
    }

    /**
     * Runs for every ModConfigEvent, including reloads, so the cached fields follow edits to the
     * config file. It reads the handles set by register, which must therefore have run first.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // CACHE GENDER ICON OPTIONS
        showGenderIcons = SHOW_GENDER_ICONS.get();
        maleIconColor = MALE_ICON_COLOR.get();
        femaleIconColor = FEMALE_ICON_COLOR.get();
        infertileIconColor = INFERTILE_ICON_COLOR.get();
    }

    /**
     * Accepts only a 7-character String made of '#' followed by six hex digits. "#18C0ED" passes,
     * "18C0ED" fails on length and prefix, "#18C0EG" fails the pattern, and non-strings fail
     * outright.
     */
    private static boolean isValidHexString(final Object value) {
        if (value instanceof final String s) {
            boolean length = s.length() == 7;
            boolean prefix = s.startsWith("#");
            // All three checks run before the return, so the isEmpty guard keeps substring(1) from
            // throwing on an empty string.
            boolean hex = !s.isEmpty() && s.substring(1).matches("[0-9A-Fa-f]+");
            return length && prefix && hex;
        }
        return false;
    }
}
