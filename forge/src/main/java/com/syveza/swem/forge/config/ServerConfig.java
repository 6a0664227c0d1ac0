/*
 * Declares the mod's server-side settings and mirrors part of them into plain static fields.
 * register() walks a Forge config builder through five pushed sections and one root key, storing
 * each returned value handle in a static field, and setSpec() keeps the finished spec. Once the
 * config exists, onLoad() listens on the mod event bus and, for this mod's SERVER config only,
 * copies the breeding, spawn, permission, flight and lifesteal values into the lowercase fields.
 * Handles declared private reach other classes only through those copies, while public handles are
 * read directly through get().
 */
package com.syveza.swem.forge.config;

import com.syveza.swem.config.HorseSpawnType;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ServerConfig {

  /**
   * Stays null until setSpec is called; that method only writes this field and neither registers
   * nor loads the spec.
   */
  public static ForgeConfigSpec SPEC;

  // Horse Health Systems
  public static ForgeConfigSpec.BooleanValue FOOD_NEED_ENABLED;
  public static ForgeConfigSpec.BooleanValue WATER_NEED_ENABLED;
  public static ForgeConfigSpec.BooleanValue POOP_NEED_ENABLED;
  /**
   * Unlike the breeding values, this and the other public handles are not copied by onLoad, so
   * callers read them through get() after the config has loaded.
   */
  public static ForgeConfigSpec.IntValue POOP_INTERVAL_IN_SECONDS;
  public static ForgeConfigSpec.BooleanValue PEE_NEED_ENABLED;
  public static ForgeConfigSpec.IntValue PEE_INTERVAL_IN_SECONDS;
  public static ForgeConfigSpec.IntValue FOAL_GROW_UP_TIME_IN_SECONDS;
  public static ForgeConfigSpec.IntValue INTAKE_SEARCH_RADIUS;
  public static ForgeConfigSpec.IntValue HEALTH_BOOSTER_TIME;
  public static ForgeConfigSpec.BooleanValue ENABLE_BREEDING_TOKENS;

  // Breeding
  private static ForgeConfigSpec.BooleanValue PERMANENT_LOVE_MODE;
  /**
   * Private handle: code outside this class sees its value only through the matching lowercase
   * field that onLoad sets.
   */
  private static ForgeConfigSpec.IntValue MARE_LOVE_TIME_IN_SECONDS;
  private static ForgeConfigSpec.IntValue STALLION_LOVE_TIME_IN_SECONDS;
  private static ForgeConfigSpec.IntValue MARE_GESTATION_TIME_IN_SECONDS;
  private static ForgeConfigSpec.IntValue STALLION_BREEDING_COOLDOWN_IN_SECONDS;
  private static ForgeConfigSpec.IntValue MARE_BREEDING_COOLDOWN_IN_SECONDS;
  private static ForgeConfigSpec.IntValue MAX_STALLION_COVERS;
  private static ForgeConfigSpec.IntValue MAX_MARE_BIRTHS;
  private static ForgeConfigSpec.IntValue TWIN_BIRTH_CHANCE;
  private static ForgeConfigSpec.BooleanValue REFERTILE_HORSE;
  private static ForgeConfigSpec.BooleanValue FIREWORK_DISPLAY;
  private static ForgeConfigSpec.BooleanValue ENABLE_NATURAL_BREEDING;

  // Tack Systems
  public static ForgeConfigSpec.BooleanValue EQUIP_BRIDLE_REQUIRED;
  public static ForgeConfigSpec.BooleanValue NEEDS_BRIDLE_TO_STEER;
  public static ForgeConfigSpec.BooleanValue EQUIP_BLANKET_REQUIRED;
  public static ForgeConfigSpec.BooleanValue EQUIP_SADDLE_REQUIRED;
  public static ForgeConfigSpec.BooleanValue EQUIP_GIRTH_STRAP_REQUIRED;
  public static ForgeConfigSpec.BooleanValue EQUIP_ALL_FOR_ARMOR;

  // Horse XP Systems
  public static ForgeConfigSpec.IntValue TOTAL_SPEED_XP;
  public static ForgeConfigSpec.IntValue TOTAL_JUMP_XP;
  public static ForgeConfigSpec.IntValue TOTAL_HEALTH_XP;
  public static ForgeConfigSpec.IntValue TOTAL_AFFINITY_XP;

  // Enable coat cycling or not
  public static ForgeConfigSpec.BooleanValue COAT_CYCLING_ENABLED;

  // Teleporting with Amethyst Armor
  public static ForgeConfigSpec.BooleanValue VOID_TP;

  // Secret Coats
  public static ForgeConfigSpec.BooleanValue ALLOW_SECRET_COATS;

  public static ForgeConfigSpec.BooleanValue SERVER_TIME;
  public static ForgeConfigSpec.BooleanValue REMOVE_XP_RENAME_COST;

  /**
   * Typed as List<Integer> through a raw cast in register, because defineList hands back a
   * wildcard list type; the validator there admits only Integer elements.
   */
  public static ForgeConfigSpec.ConfigValue<List<Integer>> BLACKLISTED_COAT_IDS;

  public static ForgeConfigSpec.BooleanValue DISABLE_AMETHYST_PERKS;
  public static ForgeConfigSpec.BooleanValue ENABLE_KEY_PERMISSIONS;
  private static ForgeConfigSpec.EnumValue<HorseSpawnType> HORSE_SPAWN;
  public static ForgeConfigSpec.BooleanValue WINGED_HORSE_FLY;
  /**
   * Kept as a double in the config and narrowed to float when onLoad copies it into lifesteal.
   */
  private static ForgeConfigSpec.DoubleValue LIFESTEAL;

  public static boolean enableAdvancedBreeding;
  /**
   * Cached copies written by onLoad on a SERVER config event; until the first such event they keep
   * Java defaults, so false, 0, 0f, or null for horseSpawn.
   */
  public static boolean permanentLoveMode;
  public static int stallionLoveTimeInSeconds;
  public static int mareLoveTimeInSeconds;
  public static int mareGestationTimeInSeconds;
  public static int stallionBreedingCooldownInSeconds;
  public static int mareBreedingCooldownInSeconds;
  public static int maxStallionCovers;
  public static int maxMareBirths;
  public static int twinBirthChance;
  public static boolean refertileHorses;
  public static boolean fireworkDisplay;
  public static boolean enableNaturalBreeding;
  public static boolean enableKeyPermissions;
  public static HorseSpawnType horseSpawn;
  public static boolean wingedHorseFly;
  public static float lifesteal;

  /**
   * Each comment call attaches its text to the next define only, and push/pop nest entries under a
   * section name, so a key lands at a TOML path such as horse_care.needFood. Every push is matched
   * by a pop before the next section starts; an unbalanced pair would shift every later key into
   * another table. No value is read here, because the handles only become usable once the spec is
   * built and loaded.
   */
  public static void register(ForgeConfigSpec.Builder builder) {
    // ||-------- Basic Horse Care Systems --------||
    builder.comment(" || =========== [Horse Care] =========== ||").push("horse_care");

    FOOD_NEED_ENABLED =
        builder.comment(" || Do horses need to eat? (Default = True = Yes)").define("needFood", true);
    WATER_NEED_ENABLED =
        builder.comment(" || Do horses need to drink? (Default = True = Yes)").define("needWater", true);
    POOP_NEED_ENABLED =
        builder.comment(" || Enable Poop ticking on swem horses? (Default = True = Yes)").define("poopTick", true);

    // defineInRange bounds the value to 5..40 with default 15; being a radius, 15 spans 30 blocks
    // and the maximum 40 spans 80.
    INTAKE_SEARCH_RADIUS =
        builder.comment(
                " || Specify range (radius) that the horses search for food/water. The larger the " +
                    " radius, the more lag it can cause per horse.",
                " || We recommend \"15\" (30b diameter) for servers."
            )
            .defineInRange("intakeSearchRadius", 15, 5, 40);

    // Lower bound 1 keeps the interval positive, and the upper bound Integer.MAX_VALUE accepts any
    // positive int, such as 2700 for 45 minutes.
    POOP_INTERVAL_IN_SECONDS =
        builder.comment(
                " || Specify in seconds the interval between each poop cycle.",
                " || We recommend '1800' (30min) for singleplayer, and '2700' (45min) for multiplayer."
            )
            .defineInRange("poopInterval", 1800 /*30 min*/, 1, Integer.MAX_VALUE);

    PEE_NEED_ENABLED =
        builder.comment(" || Enable Pee ticking on swem horses? (Default = True = Yes)").define("peeTick", true);

    PEE_INTERVAL_IN_SECONDS =
        builder.comment(
                " || Specify in seconds the interval between each pee cycle.",
                " || We recommend '1500' (25min) for singleplayer, and '2700' (45min) for multiplayer."
            )
            .defineInRange("peeInterval", 1500 /*25 min*/, 1, Integer.MAX_VALUE);

    FOAL_GROW_UP_TIME_IN_SECONDS =
        builder.comment(
                " || Specify how many seconds it takes for the foal to growp up?",
                " || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer."
            )
            .defineInRange("foalAgeInSeconds", 1800 /*half an hour*/, 1, Integer.MAX_VALUE);

    HEALTH_BOOSTER_TIME =
        builder.comment(
                " || Specify how many minutes the Health Booster lasts for?",
                " || We recommend '600' ~(30mc days) for singleplayer, and '10,000' ~(504mc days / 7irl days) for multiplayer."
            )
            .defineInRange("healthBoosterTime", 600 /*~30 days*/, 1, Integer.MAX_VALUE);

    // Closes horse_care so the breeding keys below open a separate table.
    builder.pop();

    // ||-------- Horse Breeding Systems --------||
    builder.comment(" || =========== [Horse Breeding] =========== ||").push("horse_breeding");

    // Sits in the horse_breeding table but is a public handle that onLoad does not copy, unlike
    // the private breeding handles that follow.
    ENABLE_BREEDING_TOKENS =
        builder.comment(
                " || Enable Breeding Tokens? This limits breeding of horses to Tokens, prevents feed from escalating foal growth time, and limits use of canatazarite potions.",
                " || Enable if the server is multiplayer and has an economy."
            )
            .define("tokensBreeding", false);

    // The leading \n in these comment strings adds a blank comment line before each breeding entry
    // in the written file.
    PERMANENT_LOVE_MODE =
        builder.comment(
                "\n || Do horses stay in love mode forever? (Default = False = No)",
                " || If false, horses will only be in love mode for the amount of seconds specified in stallionLoveTime and mareLoveTime."
            )
            .define("permanentLoveMode", false);

    // Per its built-in text this only matters while permanentLoveMode is false; both values are
    // copied by onLoad, so consumers read the lowercase fields.
    STALLION_LOVE_TIME_IN_SECONDS =
        builder.comment(
                "\n || Specify how many seconds the stallion stays in love mode (Only has an effect if permanentLoveMode is false).",
                " || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer."
            )
            .defineInRange("stallionLoveTimeInSeconds", 1800 /*30 min*/, 1, Integer.MAX_VALUE);

    MARE_LOVE_TIME_IN_SECONDS =
        builder.comment(
                "\n || Specify how many seconds the mare stays in love mode (Only has an effect if permanentLoveMode is false).",
                " || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer."
            )
            .defineInRange("mareLoveTimeInSeconds", 1800 /*30 min*/, 1, Integer.MAX_VALUE);

    // The minimum is 1, not 0: the built-in text treats 1 as an instant birth, so the range never
    // lets the gestation time reach zero.
    MARE_GESTATION_TIME_IN_SECONDS =
        builder.comment(
                "\n || Specify how many seconds it takes for the mare to give birth",
                " || Set to 1 to disable gestation period, and making the birth instant.",
                " || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer."
            )
            .defineInRange("mareGestationTimeInSeconds", 1800 /*30 min*/, 1, Integer.MAX_VALUE);

    STALLION_BREEDING_COOLDOWN_IN_SECONDS =
        builder.comment(
                "\n || Specify how many seconds it takes for the stallion to be able to breed again.",
                " || We recommend '900' (15min) for singleplayer, and '14400' (4hr) for multiplayer."
            )
            .defineInRange("stallionBreedingCooldownInSeconds", 900 /*15 min*/, 1, Integer.MAX_VALUE);

    MARE_BREEDING_COOLDOWN_IN_SECONDS =
        builder.comment(
                "\n || Specify how many seconds it takes for the mare to be able to breed again.",
                " || We recommend '1800' (30min) for singleplayer, and '28800' (8hr) for multiplayer."
            )
            .defineInRange("mareBreedingCooldownInSeconds", 1800 /*30 min*/, 1, Integer.MAX_VALUE);

    // The range starts at 0 because 0 is the off value, so the default leaves stallions without a
    // cover limit.
    MAX_STALLION_COVERS =
        builder.comment(
                "\n || Specify how many times a stallion can breed before it is infertile.",
                " || Disable infertility option by setting it to '0'."
            )
            .defineInRange("maxStallionCovers", 0, 0, Integer.MAX_VALUE);

    // The file key is maxMareCovers while the field is MAX_MARE_BIRTHS; renaming the key would
    // leave values in existing files stored under the old name.
    MAX_MARE_BIRTHS =
        builder.comment(
                "\n || Specify how many times a mare can breed before it is infertile.",
                " || Disable infertility option by setting it to '0'."
            )
            .defineInRange("maxMareCovers", 0, 0, Integer.MAX_VALUE);

    // Per the built-in text the chance is 1 in N: 1000 gives 0.1% and 15000 about 0.0067%; the
    // lower bound 1 keeps N positive.
    TWIN_BIRTH_CHANCE =
        builder.comment(
                "\n || Specify the chance of a mare giving birth to twins (Default = 1,000 = 0.1%)",
                " || If the value is higher than 1,000 the odds go down, if the value is lower than 1,000 the odds go up.",
                " || We recommend '1000' (1/1000 chance) for singleplayer, and '15000' (1/15000 chance) for multiplayer."
            )
            .defineInRange("twinBirthChance", 1000, 1, Integer.MAX_VALUE);

    // Snake-case key refertile_horses, unlike the camelCase keys around it, so the TOML file must
    // use exactly this spelling.
    REFERTILE_HORSE = builder.comment("\n || Should infertile horses be able to be made fertile again (by giving a male/female/random potion)?").define("refertile_horses", true);
    FIREWORK_DISPLAY = builder.comment(" || Enables fireworks to be shot out of jumps when horses touch them.").define("fireworkDisplay", false);

    // A boolean despite the key natural_breed_chance; onLoad copies it into enableNaturalBreeding.
    ENABLE_NATURAL_BREEDING = builder.comment("\n || If enabled, a Stallion will look for a fertile Mare to breed without need of items.").define("natural_breed_chance", false);

    builder.pop();

    // ||-------- Horse Tack Systems --------||
    builder.comment(" || =========== [Tack Dependencies] =========== ||").push("tack_dependencies");

    // Per their built-in texts the tack flags form a chain: bridle before blanket, blanket before
    // saddle, saddle before girth strap and extras, and all slots before armor. Each one is still
    // an independent flag here.
    EQUIP_BRIDLE_REQUIRED =
        builder.comment(" || Is the Bridle slot required before equipping a Blanket? (Default = True = Yes)")
            .define("needBridle", true);

    EQUIP_BLANKET_REQUIRED =
        builder.comment(
                " || Is the Blanket slot required before equipping a Saddle? (Default = True = Yes)"
            )
            .define("needBlanket", true);

    EQUIP_SADDLE_REQUIRED =
        builder.comment(
                " || Is the Saddle slot required before equipping the Girth Strap, "
                    + " Breast Collar, and/or Saddlebag? (Default = True = Yes)"
            )
            .define("needSaddle", true);

    EQUIP_GIRTH_STRAP_REQUIRED =
        builder.comment(
                " || The Rider and Saddle should fall off if there is no Girth Strap equipped. (Default = True = Yes)"
            )
            .define("needGirthStrap", true);

    EQUIP_ALL_FOR_ARMOR =
        builder.comment(" || Are all Tack slots required before equipping Horse Armor? (Default = True = Yes)")
            .define("needAll", true);

    // Defined after needAll, so it is written last in tack_dependencies even though its field is
    // declared second.
    NEEDS_BRIDLE_TO_STEER =
        builder.comment(
                " || The Bridle is needed to steer the horse. (If disabled, you would still need a saddle). (Default = True = Yes)"
            )
            .define("needBridleToSteer", true);

    builder.pop();

    // ||-------- Horse XP Systems --------||
    builder.comment(" || =========== [Horse Experience Levels] =========== ||").push("horse_experience_levels");

    // Every XP total needs at least 1; the defaults are 13500 for speed, jump and health, and
    // 17000 for affinity.
    TOTAL_SPEED_XP =
        builder.comment(
                " || Amount of XP required to max a horse's Speed stat.",
                " || We recommend '13500' for singleplayer, and '100000' for multiplayer."
            )
            .defineInRange("maxSpeedXP", 13500, 1, Integer.MAX_VALUE);

    TOTAL_JUMP_XP =
        builder.comment(
                " || Amount of XP required to max a horse's Jump stat.",
                " || We recommend '13500' for singleplayer, and '100000' for multiplayer."
            )
            .defineInRange("maxJumpXP", 13500, 1, Integer.MAX_VALUE);

    TOTAL_HEALTH_XP =
        builder.comment(
                " || Amount of XP required to max a horse's Health  stat.",
                " || We recommend '13500' for singleplayer, and '100000' for multiplayer."
            )
            .defineInRange("maxHealthXP", 13500, 1, Integer.MAX_VALUE);

    // 17_000 is an ordinary int literal with an underscore separator, equal to 17000.
    TOTAL_AFFINITY_XP =
        builder.comment(
                " || Amount of XP required to max a horse's Affinity stat.",
                " || We recommend '17000' for singleplayer, and '50000' for multiplayer."
            )
            .defineInRange("maxAffinityXP", 17_000, 1, Integer.MAX_VALUE);

    builder.pop();

    // ||-------- Server Controls --------||
    builder.comment(" || =========== [Server Admin] =========== ||").push("server_admin");

    COAT_CYCLING_ENABLED =
        builder.comment(
                " || Enable Coat Cycling (via lapis lazuli and redstone)?",
                " || Do not enable if the server is multiplayer and has an economy."
            )
            .define("allowCoatCycling", true);

    ALLOW_SECRET_COATS =
        builder.comment(
                " || Can Secret Coats be obtained via Secret Items? (Default = True = Yes)",
                " || Do not enable if the server is multiplayer and has an economy."
            )
            .define("allowSecretCoats", true);

    SERVER_TIME = builder
                      .comment(
                          " || Enable the horse's food/water systems to be based off the 24 hour day?",
                          " || This is recommended for servers ONLY."
                      )
                      .define("serverTime", false);

    REMOVE_XP_RENAME_COST =
        builder
            .comment(" || Should xp cost for renaming items in an cantazarite anvil be removed?")
            .define("removeXpRenameCost", true);

    DISABLE_AMETHYST_PERKS =
        builder
            .comment(" || Should the perks provided by the Amethyst Armor (excluding Amethyst Riding Boots) be disabled?")
            .define("disableAmethystPerks", false);

    VOID_TP =
        builder
            .comment(" || Should the rider be teleported with the horse if the horse should fall into the void whilst the horse is wearing Amethyst Tier Armor.")
            .define("voidTP", true);

    ENABLE_KEY_PERMISSIONS =
        builder
            .comment(" || Enable SWEM's built-in permission node system for controlling player use of commands.", " || This is recommended for servers ONLY.")
            .define("enableKeyPermission", false);

    // defineEnum stores the constant's name in the file, so a fresh file holds BOTH; onLoad copies
    // the enum into horseSpawn.
    HORSE_SPAWN =
        builder
            .comment(" || What horses should spawn? Vanilla horses only, SWEM horses only, or Both?")
            .defineEnum("horseSpawn", HorseSpawnType.BOTH);

    // The default is a fresh empty ArrayList, so no coat is blacklisted until a server lists ids;
    // the predicate is checked per element, so only Integer elements pass.
    BLACKLISTED_COAT_IDS = (ForgeConfigSpec.ConfigValue)
        builder.comment(" || List of coats ids that should not be obtainable", " || Example: [0, 25, 29, 82]")
            .defineList("blacklistedCoatIds", new ArrayList<>(), o -> o instanceof Integer);

    WINGED_HORSE_FLY =
        builder
            .comment(" || Should winged horse fly without requirement of Amethyst Horse Armor?")
            .define("wingedHorseFly", true);

    // Closes server_admin; anything defined after this pop sits at the root of the file.
    builder.pop();

    // Outside any section, so the key lives at the TOML root: a fraction, 0.05 meaning 5%.
    LIFESTEAL =
        builder
            .comment("|| How much to heal the player wearing Netherite+ Riding Boots as a percentage of damage dealt.")
            .defineInRange("lifesteal", 0.05, 0.01, 1);
  }

  /**
   * Listens for the base ModConfigEvent, so its subclasses such as load and reload events reach it
   * and the cached copies are refreshed each time.
   */
  @SubscribeEvent
  public static void onLoad(final ModConfigEvent event) {
    // The mod bus can deliver config events for other mods, and the literal-first equals skips
    // those while also tolerating a null mod id.
    if (!"swem".equals(event.getConfig().getModId())) return;

    // Client and common configs of this mod pass the mod id check too, so this test keeps them
    // from touching the server copies.
    if (event.getConfig().getType() == ModConfig.Type.SERVER) {
      // Every private handle has one copy line here; a new private setting needs its own line, or
      // its value never leaves this class.
      ServerConfig.permanentLoveMode = PERMANENT_LOVE_MODE.get();
      ServerConfig.stallionLoveTimeInSeconds = STALLION_LOVE_TIME_IN_SECONDS.get();
      ServerConfig.mareLoveTimeInSeconds = MARE_LOVE_TIME_IN_SECONDS.get();
      ServerConfig.mareGestationTimeInSeconds = MARE_GESTATION_TIME_IN_SECONDS.get();
      ServerConfig.mareBreedingCooldownInSeconds = MARE_BREEDING_COOLDOWN_IN_SECONDS.get();
      ServerConfig.stallionBreedingCooldownInSeconds = STALLION_BREEDING_COOLDOWN_IN_SECONDS.get();
      ServerConfig.maxStallionCovers = MAX_STALLION_COVERS.get();
      ServerConfig.maxMareBirths = MAX_MARE_BIRTHS.get();
      ServerConfig.twinBirthChance = TWIN_BIRTH_CHANCE.get();
      ServerConfig.refertileHorses = REFERTILE_HORSE.get();
      ServerConfig.fireworkDisplay = FIREWORK_DISPLAY.get();
      ServerConfig.enableNaturalBreeding = ENABLE_NATURAL_BREEDING.get();
      ServerConfig.enableKeyPermissions = ENABLE_KEY_PERMISSIONS.get();
      ServerConfig.horseSpawn = HORSE_SPAWN.get();
      ServerConfig.wingedHorseFly = WINGED_HORSE_FLY.get();
      // floatValue narrows the double, so the default 0.05 becomes 0.05f; the 0.01..1 range set in
      // register applies before this read.
      ServerConfig.lifesteal = LIFESTEAL.get().floatValue();
    }
  }

  /**
   * Only writes SPEC; it neither registers nor loads the spec.
   */
  public static void setSpec(ForgeConfigSpec spec) {
    SPEC = spec;
  }
}
