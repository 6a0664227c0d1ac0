/*
 * Defines the server settings for horse care, horse XP and server administration, and caches four
 * of them for game code. register adds the entries and stores their value handles. Whenever this
 * mod's server config loads, onLoad copies four values into plain static fields; the rest are read
 * through their handles. Until that event runs, the cached fields hold Java defaults: false, null
 * and 0.0.
 */
package com.syveza.swem.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ServerConfig {

    /**
     * register never sets this; it stays null until setSpec is called with a built spec.
     */
    public static ForgeConfigSpec SPEC;


    // Public value accessors
    public static ForgeConfigSpec.IntValue HEALTH_BOOSTER_TIME;
    public static ForgeConfigSpec.IntValue TOTAL_SPEED_XP;
    public static ForgeConfigSpec.IntValue TOTAL_JUMP_XP;
    public static ForgeConfigSpec.IntValue TOTAL_HEALTH_XP;
    public static ForgeConfigSpec.IntValue TOTAL_AFFINITY_XP;
    public static ForgeConfigSpec.BooleanValue COAT_CYCLING_ENABLED;
    public static ForgeConfigSpec.BooleanValue VOID_TP;
    public static ForgeConfigSpec.BooleanValue ALLOW_SECRET_COATS;
    public static ForgeConfigSpec.BooleanValue DISABLE_AMETHYST_PERKS;
    public static ForgeConfigSpec.BooleanValue ENABLE_KEY_PERMISSIONS;
    public static ForgeConfigSpec.BooleanValue WINGED_HORSE_FLY;
    /**
     * These two handles are private, so other code reaches their values only through the cached
     * fields that onLoad fills.
     */
    private static ForgeConfigSpec.DoubleValue LIFESTEAL;
    private static ForgeConfigSpec.EnumValue<HorseSpawnType> HORSE_SPAWN;

    // Public static variables for game logic.
    public static boolean wingedHorseFly;
    public static boolean enableKeyPermissions;
    /**
     * Stays null until the first server config event for "swem" runs, so earlier reads get no
     * spawn type.
     */
    public static HorseSpawnType horseSpawn;
    /**
     * A fraction of damage dealt, not a whole percent: the default 0.05 means 5 percent.
     */
    public static float lifesteal;

    public static void register(final ForgeConfigSpec.Builder builder) {
        builder.comment(" || =========== [Horse Care] =========== ||").push("horse_care");
        // Bounded from 1 up to the largest int, so a duration of zero or less is out of range.
        HEALTH_BOOSTER_TIME = builder.comment(" || Specify how many minutes the Health Booster lasts for?", " || We recommend '600' ~(30mc days) for singleplayer, and '10,000' ~(504mc days / 7irl days) for multiplayer.").defineInRange("healthBoosterTime", 600, 1, Integer.MAX_VALUE);
        builder.pop();

        builder.comment(" || =========== [Horse Experience Levels] =========== ||").push("horse_experience_levels");
        // Every XP total has a minimum of 1, so none can be zero. The defaults are 13500 for
        // speed, jump and health, and 17000 for affinity.
        TOTAL_SPEED_XP = builder.comment(" || Amount of XP required to max a horse's Speed stat.", " || We recommend '13500' for singleplayer, and '100000' for multiplayer.").defineInRange("maxSpeedXP", 13500, 1, Integer.MAX_VALUE);
        TOTAL_JUMP_XP = builder.comment(" || Amount of XP required to max a horse's Jump stat.", " || We recommend '13500' for singleplayer, and '100000' for multiplayer.").defineInRange("maxJumpXP", 13500, 1, Integer.MAX_VALUE);
        TOTAL_HEALTH_XP = builder.comment(" || Amount of XP required to max a horse's Health  stat.", " || We recommend '13500' for singleplayer, and '100000' for multiplayer.").defineInRange("maxHealthXP", 13500, 1, Integer.MAX_VALUE);
        TOTAL_AFFINITY_XP = builder.comment(" || Amount of XP required to max a horse's Affinity stat.", " || We recommend '17000' for singleplayer, and '50000' for multiplayer.").defineInRange("maxAffinityXP", 17000, 1, Integer.MAX_VALUE);
        builder.pop();

        builder.comment(" || =========== [Server Admin] =========== ||").push("server_admin");
        COAT_CYCLING_ENABLED = builder.comment(" || Enable Coat Cycling (via lapis lazuli and redstone)?", " || Do not enable if the server is multiplayer and has an economy.").define("allowCoatCycling", true);
        ALLOW_SECRET_COATS = builder.comment(" || Can Secret Coats be obtained via Secret Items? (Default = True = Yes)", " || Do not enable if the server is multiplayer and has an economy.").define("allowSecretCoats", true);
        DISABLE_AMETHYST_PERKS = builder.comment(" || Should the perks provided by the Amethyst Armor (excluding Amethyst Riding Boots) be disabled?").define("disableAmethystPerks", false);
        VOID_TP = builder.comment(" || Should the rider be teleported with the horse if the horse should fall into the void whilst the horse is wearing Amethyst Tier Armor.").define("voidTP", true);
        ENABLE_KEY_PERMISSIONS = builder.comment(" || Enable SWEM's built-in permission node system for controlling player use of commands.", " || This is recommended for servers ONLY.").define("enableKeyPermission", false);
        // The default, BOTH, allows both kinds of horse; onLoad caches the choice in horseSpawn.
        HORSE_SPAWN = builder.comment(" || What horses should spawn? Vanilla horses only, SWEM horses only, or Both?").defineEnum("horseSpawn", HorseSpawnType.BOTH);
        WINGED_HORSE_FLY = builder.comment(" || Should winged horse fly without requirement of Amethyst Horse Armor?").define("wingedHorseFly", true);
        builder.pop();

        // Defined after the last pop, so this entry sits at the top level of the file rather than
        // inside server_admin. Its bounds of 0.01 to 1 mean healing of at least 1 percent and at
        // most the full damage.
        LIFESTEAL = builder.comment("|| How much to heal the player wearing Netherite+ Riding Boots as a percentage of damage dealt.").defineInRange("lifesteal", 0.05, 0.01, 1);
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // ModConfigEvent arrives for every mod's configs and every config type. The method returns
        // early unless the config belongs to "swem" and is the SERVER one.
        if (!"swem".equals(event.getConfig().getModId()) || event.getConfig().getType() != ModConfig.Type.SERVER)
            return;

        enableKeyPermissions = ENABLE_KEY_PERMISSIONS.get();
        horseSpawn = HORSE_SPAWN.get();
        wingedHorseFly = WINGED_HORSE_FLY.get();
        // The spec holds a double, which is narrowed to float here; for example, 0.05 becomes
        // 0.05f.
        lifesteal = LIFESTEAL.get().floatValue();
    }

    /**
     * Stores the given spec in SPEC for later reads; nothing else in this class sets SPEC.
     */
    public static void setSpec(final ForgeConfigSpec spec) {
        ServerConfig.SPEC = spec;
    }
}
