/*
 * Declares the mod's server-side config options and caches a subset of their values in plain
 * static fields. register receives a ModConfigSpec.Builder and defines every option inside one of
 * five pushed and popped sections, storing the returned handles in the uppercase fields. setSpec
 * stores the built spec separately. Loading and Reloading events both route to load, which copies
 * handle values into the lowercase fields, but only for the "swem" SERVER config. Handles must be
 * assigned by register before load runs, because load calls get() on them.
 */
package com.syveza.swem.config;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "swem")
public final class ServerConfig {

    // Server configs
    public static ModConfigSpec SPEC;

    // Horse care options
    public static ModConfigSpec.BooleanValue FOOD_NEED_ENABLED;
    /**
     * Public handles like this one have no cached copy in load, so readers must call get() each
     * time to see reloaded values.
     */
    public static ModConfigSpec.BooleanValue WATER_NEED_ENABLED;
    public static ModConfigSpec.BooleanValue POOP_NEED_ENABLED;
    /**
     * Bounded 1 to Integer.MAX_VALUE in register, so a zero or negative interval can never be read
     * back.
     */
    public static ModConfigSpec.IntValue POOP_INTERVAL_IN_SECONDS;
    public static ModConfigSpec.BooleanValue PEE_NEED_ENABLED;
    public static ModConfigSpec.IntValue PEE_INTERVAL_IN_SECONDS;
    public static ModConfigSpec.IntValue FOAL_GROW_UP_TIME_IN_SECONDS;
    /**
     * Bounded 5 to 40 inclusive with default 15; the key is "intakeSearchRadius" under
     * "horse_care".
     */
    public static ModConfigSpec.IntValue INTAKE_SEARCH_RADIUS;
    public static ModConfigSpec.IntValue HEALTH_BOOSTER_TIME;
    /**
     * Defined inside the "horse_breeding" section, not with the care options declared around it,
     * so its file key is horse_breeding.tokensBreeding.
     */
    public static ModConfigSpec.BooleanValue ENABLE_BREEDING_TOKENS;

    // Breeding Config Options
    private static ModConfigSpec.BooleanValue PERMANENT_LOVE_MODE;
    /**
     * Private handles are readable only inside this class; load copies each one into its matching
     * lowercase public field.
     */
    private static ModConfigSpec.IntValue MARE_LOVE_TIME_IN_SECONDS;
    private static ModConfigSpec.IntValue STALLION_LOVE_TIME_IN_SECONDS;
    private static ModConfigSpec.IntValue MARE_GESTATION_TIME_IN_SECONDS;
    private static ModConfigSpec.IntValue STALLION_BREEDING_COOLDOWN_IN_SECONDS;
    private static ModConfigSpec.IntValue MARE_BREEDING_COOLDOWN_IN_SECONDS;
    /**
     * Allows 0 as its lower bound, unlike the time values, because 0 turns the limit off.
     */
    private static ModConfigSpec.IntValue MAX_STALLION_COVERS;
    /**
     * Stored under the key "maxMareCovers", not a births name; renaming that key would stop
     * existing files from matching it.
     */
    private static ModConfigSpec.IntValue MAX_MARE_BIRTHS;
    private static ModConfigSpec.IntValue TWIN_BIRTH_CHANCE;
    private static ModConfigSpec.BooleanValue REFERTILE_HORSE;
    private static ModConfigSpec.BooleanValue ENABLE_NATURAL_BREEDING;

    // Tack Dependency Options
    public static ModConfigSpec.BooleanValue EQUIP_BRIDLE_REQUIRED;
    /**
     * Declared second here but defined last in its section, so it appears last under
     * "tack_dependencies".
     */
    public static ModConfigSpec.BooleanValue NEEDS_BRIDLE_TO_STEER;
    public static ModConfigSpec.BooleanValue EQUIP_BLANKET_REQUIRED;
    public static ModConfigSpec.BooleanValue EQUIP_SADDLE_REQUIRED;
    public static ModConfigSpec.BooleanValue EQUIP_GIRTH_STRAP_REQUIRED;
    public static ModConfigSpec.BooleanValue EQUIP_ALL_FOR_ARMOR;

    // XP Max-Stat Values
    public static ModConfigSpec.IntValue TOTAL_SPEED_XP;
    public static ModConfigSpec.IntValue TOTAL_JUMP_XP;
    public static ModConfigSpec.IntValue TOTAL_HEALTH_XP;
    public static ModConfigSpec.IntValue TOTAL_AFFINITY_XP;

    // Admin Options (disable coat cycle, disable secret coats)
    public static ModConfigSpec.BooleanValue COAT_CYCLING_ENABLED;
    /**
     * Defined in the "server_admin" section.
     */
    public static ModConfigSpec.BooleanValue VOID_TP;
    public static ModConfigSpec.BooleanValue ALLOW_SECRET_COATS;
    public static ModConfigSpec.BooleanValue SERVER_TIME;
    public static ModConfigSpec.IntValue SERVER_MORNING_HUNGY_TIME;
    public static ModConfigSpec.IntValue SERVER_EVENING_HUNGY_TIME;
    public static ModConfigSpec.BooleanValue REMOVE_XP_RENAME_COST;
    public static ModConfigSpec.BooleanValue DISABLE_AMETHYST_PERKS;
    /**
     * Holds a raw-cast list handle; elements are checked to be Strings, and the default is an
     * empty list.
     */
    public static ModConfigSpec.ConfigValue<List<String>> BLACKLISTED_COAT_IDS;

    // Admin option for the built-in permission node system
    public static ModConfigSpec.BooleanValue ENABLE_KEY_PERMISSIONS;

    // Horse Related Options
    public static ModConfigSpec.BooleanValue FIREWORK_DISPLAY;
    public static ModConfigSpec.BooleanValue WINGED_HORSE_FLY;

    /**
     * Stored as a double in the file; load narrows it to the float field lifesteal.
     */
    private static ModConfigSpec.DoubleValue LIFESTEAL;
    /**
     * Enum handle whose default is HorseSpawnType.BOTH; load copies it into horseSpawn.
     */
    private static ModConfigSpec.EnumValue<HorseSpawnType> HORSE_SPAWN;

    public static boolean enableAdvancedBreeding;
    /**
     * These caches hold Java defaults (false, 0, null) until the first SERVER load for "swem";
     * load overwrites them on every Loading and Reloading event.
     */
    public static boolean permanentLoveMode;
    public static int stallionLoveTimeInSeconds;
    public static int mareLoveTimeInSeconds;
    public static int mareGestationTimeInSeconds;
    public static int stallionBreedingCooldownInSeconds;
    public static int mareBreedingCooldownInSeconds;
    public static int maxStallionCovers;
    public static int maxMareBirths;

    /**
     * Copied from a range of 1 to Integer.MAX_VALUE, so it is never zero.
     */
    public static int twinBirthChance;
    public static boolean refertileHorses;
    public static boolean enableNaturalBreeding;

    public static boolean wingedHorseFly;
    /**
     * An hour from 0 to 23 (default 7); the evening field below defaults to 20.
     */
    public static int serverMorningHungyTime;
    public static int serverEveningHungyTime;

    public static boolean enableKeyPermissions;
    /**
     * Stays null until load runs, as with any reference field.
     */
    public static HorseSpawnType horseSpawn;

    /**
     * Float copy of a value bounded 0.01 to 1.0.
     */
    public static float lifesteal;
    public static boolean fireworkDisplay;
    /**
     * Defines options in a fixed order. Each push opens a named section and must be closed by the
     * matching pop, or later options nest under the wrong path. A key's full path is section plus
     * name, for example horse_care.needFood. The builder is not built here.
     */
    public static void register(ModConfigSpec.Builder builder) {
        // Opens the "horse_care" section; the comment text becomes the section's header in the
        // file.
        builder.comment(" || =========== [Horse Care] =========== ||").push("horse_care");

        FOOD_NEED_ENABLED = builder.comment(" || Do horses need to eat? (Default = True = Yes)")
                .define("needFood", true);
        WATER_NEED_ENABLED = builder.comment(" || Do horses need to drink? (Default = True = Yes)")
                .define("needWater", true);
        POOP_NEED_ENABLED = builder.comment(" || Enable Poop ticking on swem horses? (Default = True = Yes)")
                .define("poopTick", true);
        // Bounded 5 to 40 inclusive, default 15.
        INTAKE_SEARCH_RADIUS = builder.comment(" || Specify range (radius) that the horses search for food/water. The larger the "
                + " radius, the more lag it can cause per horse."
                + "\n || We recommend \"15\" (30b diameter) for servers.")
                .defineInRange("intakeSearchRadius", 15, 5, 40);
        // Minimum 1 keeps the interval positive; default 1800 seconds.
        POOP_INTERVAL_IN_SECONDS = builder.comment(" || Specify in seconds the interval between each poop cycle."
                        + "\n || We recommend '1800' (30min) for singleplayer, and '2700' (45min) for multiplayer.")
                .defineInRange("poopInterval", 1800, 1, Integer.MAX_VALUE);
        PEE_NEED_ENABLED = builder.comment(" || Enable Pee ticking on swem horses? (Default = True = Yes)")
                .define("peeTick", true);
        PEE_INTERVAL_IN_SECONDS = builder.comment(" || Specify in seconds the interval between each pee cycle."
                        + "\n || We recommend '1500' (25min) for singleplayer, and '2700' (45min) for multiplayer.")
                .defineInRange("peeInterval", 1500, 1, Integer.MAX_VALUE);
        FOAL_GROW_UP_TIME_IN_SECONDS = builder.comment(" || Specify how many seconds it takes for the foal to growp up?"
                        + "\n || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer.")
                .defineInRange("foalAgeInSeconds", 1800, 1, Integer.MAX_VALUE);
        // Default 600, minimum 1, upper bound Integer.MAX_VALUE; no cached copy is made in load.
        HEALTH_BOOSTER_TIME = builder.comment(" || Specify how many minutes the Health Booster lasts for?"
                        + "\n || We recommend '600' ~(30mc days) for singleplayer, and '10,000' ~(504mc days / 7irl days) for multiplayer.")
                .defineInRange("healthBoosterTime", 600, 1, Integer.MAX_VALUE);

        // Closes "horse_care" before the breeding section opens.
        builder.pop();

        builder.comment(" || =========== [Horse Breeding] =========== ||").push("horse_breeding");

        // Default false; it is read only through this public handle.
        ENABLE_BREEDING_TOKENS = builder.comment(" || Enable Breeding Tokens? This limits breeding of horses to Tokens, "
                        + "prevents feed from escalating foal growth time, and limits use of canatazarite potions."
                        + "\n || Enable if the server is multiplayer and has an economy.")
                .define("tokensBreeding", false);

        PERMANENT_LOVE_MODE = builder.comment("" + "\n || Do horses stay in love mode forever? (Default = False = No)"
                        + "\n || If false, horses will only be in love mode for the amount of seconds specified in stallionLoveTime and mareLoveTime.")
                .define("permanentLoveMode", false);
        // Upper bound Integer.MAX_VALUE, default 1800; the text says it applies only when
        // permanentLoveMode is false.
        STALLION_LOVE_TIME_IN_SECONDS = builder.comment("\n || Specify how many seconds the stallion stays in love mode (Only has an effect if permanentLoveMode is false)."
                        + "\n || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer.")
                .defineInRange("stallionLoveTimeInSeconds", 1800, 1, Integer.MAX_VALUE);
        MARE_LOVE_TIME_IN_SECONDS = builder.comment("\n || Specify how many seconds the mare stays in love mode (Only has an effect if permanentLoveMode is false)."
                        + "\n || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer.")
                .defineInRange("mareLoveTimeInSeconds", 1800, 1, Integer.MAX_VALUE);
        // A minimum of 1, not 0, is the value the text names for an instant birth.
        MARE_GESTATION_TIME_IN_SECONDS = builder.comment("\n || Specify how many seconds it takes for the mare to give birth"
                        + "\n || Set to 1 to disable gestation period, and making the birth instant."
                        + "\n || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer.")
                .defineInRange("mareGestationTimeInSeconds", 1800, 1, Integer.MAX_VALUE);
        STALLION_BREEDING_COOLDOWN_IN_SECONDS = builder.comment("\n || Specify how many seconds it takes for the stallion to be able to breed again."
                        + "\n || We recommend '900' (15min) for singleplayer, and '14400' (4hr) for multiplayer.")
                .defineInRange("stallionBreedingCooldownInSeconds", 900, 1, Integer.MAX_VALUE);
        MARE_BREEDING_COOLDOWN_IN_SECONDS = builder.comment("\n || Specify how many seconds it takes for the mare to be able to breed again."
                        + "\n || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer.")
                .defineInRange("mareBreedingCooldownInSeconds", 1800, 1, Integer.MAX_VALUE);
        // Default 0; the text states that 0 disables stallion infertility.
        MAX_STALLION_COVERS = builder.comment("\n || Specify how many times a stallion can breed before it is infertile."
                        + "\n || Disable infertility option by setting it to '0'.")
                .defineInRange("maxStallionCovers", 0, 0, Integer.MAX_VALUE);
        MAX_MARE_BIRTHS = builder.comment("\n || Specify how many times a mare can breed before it is infertile."
                        + "\n || Disable infertility option by setting it to '0'.")
                .defineInRange("maxMareCovers", 0, 0, Integer.MAX_VALUE);
        // Default 1000; per the option text that is a 1 in 1000 chance, so larger values mean
        // rarer twins.
        TWIN_BIRTH_CHANCE = builder.comment("\n || Specify the chance of a mare giving birth to twins (Default = 1,000 = 0.1%)"
                        + "\n || If the value is higher than 1,000 the odds go down, if the value is lower than 1,000 the odds go up."
                        + "\n || We recommend '1000' (1/1000 chance) for singleplayer, and '15000' (1/15000 chance) for multiplayer.")
                .defineInRange("twinBirthChance", 1000, 1, Integer.MAX_VALUE);
        REFERTILE_HORSE = builder.comment("\n || Should infertile horses be able to be made fertile again (by giving a male/female/random potion)?")
                .define("refertile_horses", true);
        // The key "natural_breed_chance" holds a boolean, default false.
        ENABLE_NATURAL_BREEDING = builder.comment("\n || If enabled, a Stallion will look for a fertile Mare to breed without need of items.")
                .define("natural_breed_chance", false);

        // Closes "horse_breeding".
        builder.pop();

        // Opens "tack_dependencies"; every option in it is a boolean defaulting to true.
        builder.comment(" || =========== [Tack Dependencies] =========== ||").push("tack_dependencies");

        EQUIP_BRIDLE_REQUIRED = builder.comment(" || Is the Bridle slot required before equipping a Blanket? (Default = True = Yes)")
                .define("needBridle", true);
        EQUIP_BLANKET_REQUIRED = builder.comment(" || Is the Blanket slot required before equipping a Saddle? (Default = True = Yes)")
                .define("needBlanket", true);
        EQUIP_SADDLE_REQUIRED = builder.comment(" || Is the Saddle slot required before equipping the Girth Strap,  Breast Collar, and/or Saddlebag? (Default = True = Yes)")
                .define("needSaddle", true);
        EQUIP_GIRTH_STRAP_REQUIRED = builder.comment(" || The Rider and Saddle should fall off if there is no Girth Strap equipped. (Default = True = Yes)")
                .define("needGirthStrap", true);
        EQUIP_ALL_FOR_ARMOR = builder.comment(" || Are all Tack slots required before equipping Horse Armor? (Default = True = Yes)")
                .define("needAll", true);
        NEEDS_BRIDLE_TO_STEER = builder.comment(" || The Bridle is needed to steer the horse. (If disabled, you would still need a saddle). (Default = True = Yes)")
                .define("needBridleToSteer", true);
        // Closes "tack_dependencies".
        builder.pop();

        builder.comment(" || =========== [Horse Experience Levels] =========== ||").push("horse_experience_levels");

        // Minimum 1, so the XP needed to max a stat is never zero.
        TOTAL_SPEED_XP = builder.comment(" || Amount of XP required to max a horse's Speed stat."
                        + "\n || We recommend '13500' for singleplayer, and '100000' for multiplayer.")
                .defineInRange("maxSpeedXP", 13500, 1, Integer.MAX_VALUE);
        TOTAL_JUMP_XP = builder.comment(" || Amount of XP required to max a horse's Jump stat."
                        + "\n || We recommend '13500' for singleplayer, and '100000' for multiplayer.")
                .defineInRange("maxJumpXP", 13500, 1, Integer.MAX_VALUE);
        TOTAL_HEALTH_XP = builder.comment(" || Amount of XP required to max a horse's Health  stat."
                        + "\n || We recommend '13500' for singleplayer, and '100000' for multiplayer.")
                .defineInRange("maxHealthXP", 13500, 1, Integer.MAX_VALUE);
        TOTAL_AFFINITY_XP = builder.comment(" || Amount of XP required to max a horse's Affinity stat."
                        + "\n || We recommend '17000' for singleplayer, and '50000' for multiplayer.")
                .defineInRange("maxAffinityXP", 17000, 1, Integer.MAX_VALUE);
        // Closes "horse_experience_levels".
        builder.pop();

        // Opens "server_admin"; every later option up to the final pop, including LIFESTEAL,
        // belongs to this section.
        builder.comment(" || =========== [Server Admin] =========== ||").push("server_admin");

        COAT_CYCLING_ENABLED = builder.comment(" || Enable Coat Cycling (via lapis lazuli and redstone)?"
                        + "\n || Do not enable if the server is multiplayer and has an economy.")
                .define("allowCoatCycling", true);
        ALLOW_SECRET_COATS = builder.comment(" || Can Secret Coats be obtained via Secret Items? (Default = True = Yes)"
                        + "\n || Do not enable if the server is multiplayer and has an economy.")
                .define("allowSecretCoats", true);
        SERVER_TIME = builder.comment(" || Enable the horse's food/water systems to be based off the 24 hour day?"
                        + "\n || This is recommended for servers ONLY.")
                .define("serverTime", false);
        // Hour 0 to 23, default 7; load caches it as serverMorningHungyTime.
        SERVER_MORNING_HUNGY_TIME = builder.comment(" || Required only is 'serverTime' config is enabled."
                        + "\n || The hour at which morning hungy time triggers (Local to the server).")
                .defineInRange("morningHungyTime", 7, 0, 23);
        SERVER_EVENING_HUNGY_TIME = builder.comment(" || Required only is 'serverTime' config is enabled."
                        + "\n || The hour at which evening hungy time triggers (Local to the server).")
                .defineInRange("eveningHungyTime", 20, 0, 23);
        REMOVE_XP_RENAME_COST = builder.comment(" || Should xp cost for renaming items in an cantazarite anvil be removed?")
                .define("removeXpRenameCost", true);

        DISABLE_AMETHYST_PERKS = builder.comment(" || Should the perks provided by the Amethyst Armor (excluding Amethyst Riding Boots) be disabled?")
                .define("disableAmethystPerks", false);

        VOID_TP = builder.comment(" || Should the rider be teleported with the horse if the horse should fall into the void whilst the horse is wearing Amethyst Tier Armor.")
                .define("voidTP", true);

        // defineList returns a handle typed with a wildcard element list, so a raw cast is needed
        // to store it as ConfigValue<List<String>>. The validator accepts only String elements;
        // the default is an empty ArrayList.
        BLACKLISTED_COAT_IDS = (ModConfigSpec.ConfigValue) builder
                .comment(" || List of coats ids that should not be obtainable"
                        + "\n || Example: [\"swem:salamarty_arishant_cytris\", \"swem:mr_ed\", \"swem:joey_this_esme\", \"swem:delta_malli\"]")
                .defineList("blacklistedCoatIds", new ArrayList<>(), (o) -> o instanceof String);

        ENABLE_KEY_PERMISSIONS = builder
                .comment(" || Enable SWEM's built-in permission node system for controlling player use of commands."
                        + "\n || This is recommended for servers ONLY.")
                .define("enableKeyPermission", false);
        // The explicit type witness fixes the enum type; the default is BOTH.
        HORSE_SPAWN = builder.comment(" || What horses should spawn? Vanilla horses only, SWEM horses only, or Both?")
                .<HorseSpawnType>defineEnum("horseSpawn", HorseSpawnType.BOTH);

        FIREWORK_DISPLAY = builder.comment(" || Enables fireworks to be shot out of jumps and barrels when horses touch them.")
                .define("fireworkDisplay", false);
        WINGED_HORSE_FLY = builder.comment(" || Should winged horse fly without requirement of Amethyst Horse Armor?")
                .define("wingedHorseFly", true);

        // Bounded 0.01 to 1.0 with default 0.05, which the text reads as 5 percent of damage
        // dealt.
        LIFESTEAL = builder.comment("|| How much to heal the player wearing Netherite+ Riding Boots as a percentage of damage dealt.")
                .defineInRange("lifesteal", 0.05d, 0.01d, 1.0d);

        // Closes "server_admin", leaving the builder at the root level it started from.
        builder.pop();
    }

    /**
     * Reloading fires when the file changes at runtime; it shares load with the Loading handler
     * below, so both refresh the same caches.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Reloading event) {
        load(event);
    }

    /**
     * Loading fires on first load; without it the caches would keep their Java defaults until a
     * reload.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading event) {
        load(event);
    }

    /**
     * Accepts the common ModConfigEvent base so both handlers can share one body.
     */
    private static void load (ModConfigEvent event) {
        // Both checks must pass. Another mod's config, or a non-SERVER config, returns early and
        // leaves every cached field unchanged.
        if (!"swem".equals(event.getConfig().getModId()) || event.getConfig().getType() != ModConfig.Type.SERVER) {
            return;
        }

        // Each get() returns the current value from the spec, which is why caching here and
        // repeating it on Reloading keeps the fields current.
        permanentLoveMode = PERMANENT_LOVE_MODE.get();
        stallionLoveTimeInSeconds = STALLION_LOVE_TIME_IN_SECONDS.get();
        mareLoveTimeInSeconds = MARE_LOVE_TIME_IN_SECONDS.get();
        mareGestationTimeInSeconds = MARE_GESTATION_TIME_IN_SECONDS.get();
        mareBreedingCooldownInSeconds = MARE_BREEDING_COOLDOWN_IN_SECONDS.get();
        stallionBreedingCooldownInSeconds = STALLION_BREEDING_COOLDOWN_IN_SECONDS.get();
        maxStallionCovers = MAX_STALLION_COVERS.get();
        maxMareBirths = MAX_MARE_BIRTHS.get();

        twinBirthChance = TWIN_BIRTH_CHANCE.get();
        refertileHorses = REFERTILE_HORSE.get();
        enableNaturalBreeding = ENABLE_NATURAL_BREEDING.get();
        enableKeyPermissions = ENABLE_KEY_PERMISSIONS.get();
        fireworkDisplay = FIREWORK_DISPLAY.get();
        horseSpawn = HORSE_SPAWN.get();
        wingedHorseFly = WINGED_HORSE_FLY.get();

        // Narrowing from double to float, for example 0.05d becomes 0.05f.
        lifesteal = LIFESTEAL.get().floatValue();

        // Both hours are already bounded 0 to 23 by register.
        serverMorningHungyTime = SERVER_MORNING_HUNGY_TIME.get();
        serverEveningHungyTime = SERVER_EVENING_HUNGY_TIME.get();
    }

    /**
     * Stores the built spec for later access; register does not set SPEC itself.
     */
    public static void setSpec(ModConfigSpec spec) {
        SPEC = spec;
    }
}
