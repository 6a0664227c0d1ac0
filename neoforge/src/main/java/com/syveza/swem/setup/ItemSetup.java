/*
 * Registers the mod's items in one deferred item register, most through small helpers that fix
 * stack size, durability or attack values per kind. When the class loads, the list fields are set
 * first. The first static block then adds one of each tack kind per dye colour, and the fields
 * below register the single items. A second static block adds one coat transformer per coat
 * constant found by reflection on BaseCoats, and a last one lets each feature module add items.
 * Tack definitions are built at load time, while every item object waits for the registry event
 * that follows init.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.TackType;
import com.syveza.swem.community.content.tack.type.BridleTypeData;
import com.syveza.swem.community.content.tack.type.GirthStrapTypeData;
import com.syveza.swem.community.content.tack.type.HorseArmorTypeData;
import com.syveza.swem.community.content.tack.type.PastureBlanketTypeData;
import com.syveza.swem.community.content.tack.type.SaddleTypeData;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.data.components.EggJumps;
import com.syveza.swem.entity.horse.coats.BaseCoats;
import com.syveza.swem.entity.horse.coats.HorseCoat;
import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.item.BoosterHealthItem;
import com.syveza.swem.item.BreedingToken;
import com.syveza.swem.item.CoinItem;
import com.syveza.swem.item.DesensitizingItem;
import com.syveza.swem.item.EggJumpItem;
import com.syveza.swem.item.FlightFeatherItem;
import com.syveza.swem.item.Gallaxium;
import com.syveza.swem.item.Gallaxorium;
import com.syveza.swem.item.GrainFeedItem;
import com.syveza.swem.item.HorseBrushItem;
import com.syveza.swem.item.HorseTransformItem;
import com.syveza.swem.item.HorseXPPotion;
import com.syveza.swem.item.MineralBoneMealItem;
import com.syveza.swem.item.PestleMortarItem;
import com.syveza.swem.item.RainbowDryFeedItem;
import com.syveza.swem.item.ScoopFeedItem;
import com.syveza.swem.item.SupremeShavingsItem;
import com.syveza.swem.item.SwemArmorItem;
import com.syveza.swem.item.VetCheckBag;
import com.syveza.swem.item.WhistleItem;
import com.syveza.swem.item.YellowSnowCone;
import com.syveza.swem.item.armor.CowboyHat;
import com.syveza.swem.item.armor.DiamondRidingBoots;
import com.syveza.swem.item.armor.LeatherRidingBoots;
import com.syveza.swem.item.armor.NetheriteRidingBoots;
import com.syveza.swem.item.potions.CantazaritePotionItem;
import com.syveza.swem.item.potions.GenderChangePotionItem;
import com.syveza.swem.item.potions.InfertilityPotionItem;
import com.syveza.swem.item.tack.HorseArmorTier;
import com.syveza.swem.item.tack.SaddlebagItem;
import com.syveza.swem.item.tack.TackItem;
import com.syveza.swem.item.tools.AmethystAxe;
import com.syveza.swem.item.tools.AmethystBow;
import com.syveza.swem.item.tools.AmethystPickaxe;
import com.syveza.swem.item.tools.AmethystScythe;
import com.syveza.swem.item.tools.AmethystShield;
import com.syveza.swem.item.tools.AmethystShovel;
import com.syveza.swem.item.tools.AmethystSword;
import com.syveza.swem.item.tools.FenceToolItem;
import com.syveza.swem.item.tools.PitchforkTool;
import com.syveza.swem.item.tools.SwemItemTier;
import com.syveza.swem.tack.TackItemDefinition;
import com.syveza.swem.util.ColorUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's items. Block items are added by BlockSetup under their block's name. The colour lists
 * hold one entry per DyeColor in id order, so `LIST.get(color.getId())` is that colour's item.
 * Suppliers only read other holders when they run, never while this class loads.
 */
public class ItemSetup {

    /**
     * Every item in this class and in the feature modules goes here; it comes first because the
     * static blocks and field initialisers below call it while the class loads.
     */
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("swem");

    // Colour-indexed tack
    public static final List<DeferredItem<TackItem>> WESTERN_SADDLES = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> WESTERN_BRIDLES = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> WESTERN_BLANKETS = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> WESTERN_GIRTH_STRAPS = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> WESTERN_LEG_WRAPS = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> WESTERN_BREAST_COLLARS = new ArrayList<>();
    /**
     * The English colour families are only blankets and leg wraps; other English tack comes in
     * fixed black and brown further down.
     */
    public static final List<DeferredItem<TackItem>> ENGLISH_BLANKETS = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> ENGLISH_LEG_WRAPS = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> HALTERS = new ArrayList<>();
    public static final List<DeferredItem<TackItem>> PASTURE_BLANKETS = new ArrayList<>();
    /**
     * A separate family whose ids end in _armored, differing from PASTURE_BLANKETS only in the
     * last PastureBlanketTypeData argument, true instead of false.
     */
    public static final List<DeferredItem<TackItem>> PASTURE_BLANKETS_ARMORED = new ArrayList<>();
    public static final List<DeferredItem<SaddlebagItem>> SADDLE_BAGS = new ArrayList<>();

    static {
        // Must stay below the list declarations, which are set in textual order; running earlier,
        // each add would hit a null list.
        for (DyeColor color : DyeColor.values()) {
            String name = color.getName();
            // Saddles and bridles carry a model type as well as the colour; the western families
            // pass the WESTERN constants.
            WESTERN_SADDLES.add(tack("western_saddle_" + name, TackType.SADDLE, new SaddleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(color), SaddleTypeData.WESTERN_MODEL_TYPE)));
            WESTERN_BRIDLES.add(tack("western_bridle_" + name, TackType.BRIDLE, new BridleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(color), BridleTypeData.WESTERN_MODEL_TYPE)));
            WESTERN_BLANKETS.add(tack("western_blanket_" + name, TackType.BLANKET, data(color)));
            // Girth straps take two colours: the dye colour first, and brown second for every
            // western strap.
            WESTERN_GIRTH_STRAPS.add(tack("western_girth_strap_" + name, TackType.GIRTH_STRAP, new GirthStrapTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(color), ColorUtil.ofDyeColor(DyeColor.BROWN))));
            WESTERN_LEG_WRAPS.add(tack("western_leg_wraps_" + name, TackType.LEG_WRAPS, data(color)));
            WESTERN_BREAST_COLLARS.add(tack("western_breast_collar_" + name, TackType.BREAST_COLLAR, data(color)));
            ENGLISH_BLANKETS.add(tack("english_blanket_" + name, TackType.BLANKET, data(color)));
            ENGLISH_LEG_WRAPS.add(tack("english_leg_wraps_" + name, TackType.LEG_WRAPS, data(color)));
            // Halters are plain coloured tack, built with the shared data() helper like blankets,
            // leg wraps and breast collars.
            HALTERS.add(tack("halter_" + name, TackType.HALTER, data(color)));
            PASTURE_BLANKETS.add(tack("pasture_blanket_" + name, TackType.PASTURE_BLANKET, new PastureBlanketTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(color), false)));
            PASTURE_BLANKETS_ARMORED.add(tack("pasture_blanket_" + name + "_armored", TackType.PASTURE_BLANKET, new PastureBlanketTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(color), true)));
            // Like community saddle bags: 16 to a stack, starting with an empty container.
            TackItemDefinition bag = TackItemDefinition.builder(TackType.SADDLE_BAG).withData(data(color)).build();
            // The bag definition is built at load time, as tack() does, but the item is registered
            // directly because tack() would allow stacks of 64 and add no container component.
            SADDLE_BAGS.add(REGISTRY.register("saddle_bag_" + name, () -> new SaddlebagItem(bag, new Item.Properties().stacksTo(16).component(DataComponents.CONTAINER, ItemContainerContents.EMPTY))));
        }
    }

    // English and adventure tack
    public static final DeferredItem<TackItem> ENGLISH_SADDLE_BLACK = tack("english_saddle_black", TackType.SADDLE, new SaddleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BLACK), SaddleTypeData.ENGLISH_MODEL_TYPE));
    public static final DeferredItem<TackItem> ENGLISH_SADDLE_BROWN = tack("english_saddle_brown", TackType.SADDLE, new SaddleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BROWN), SaddleTypeData.ENGLISH_MODEL_TYPE));
    public static final DeferredItem<TackItem> ENGLISH_BRIDLE_BLACK = tack("english_bridle_black", TackType.BRIDLE, new BridleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BLACK), BridleTypeData.ENGLISH_MODEL_TYPE));
    public static final DeferredItem<TackItem> ENGLISH_BRIDLE_BROWN = tack("english_bridle_brown", TackType.BRIDLE, new BridleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BROWN), BridleTypeData.ENGLISH_MODEL_TYPE));
    /**
     * English girth straps repeat one colour in both slots, black with black and brown with brown.
     */
    public static final DeferredItem<TackItem> ENGLISH_GIRTH_STRAP_BLACK = tack("english_girth_strap_black", TackType.GIRTH_STRAP, new GirthStrapTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BLACK), ColorUtil.ofDyeColor(DyeColor.BLACK)));
    public static final DeferredItem<TackItem> ENGLISH_GIRTH_STRAP_BROWN = tack("english_girth_strap_brown", TackType.GIRTH_STRAP, new GirthStrapTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BROWN), ColorUtil.ofDyeColor(DyeColor.BROWN)));
    public static final DeferredItem<TackItem> ENGLISH_BREAST_COLLAR_BLACK = tack("english_breast_collar_black", TackType.BREAST_COLLAR, data(DyeColor.BLACK));
    public static final DeferredItem<TackItem> ENGLISH_BREAST_COLLAR_BROWN = tack("english_breast_collar_brown", TackType.BREAST_COLLAR, data(DyeColor.BROWN));
    /**
     * The five adventure saddles differ only by name; adventureSaddle gives each the same brown
     * colour and the ADVENTURE model type.
     */
    public static final DeferredItem<TackItem> ADVENTURE_SADDLE = adventureSaddle("adventure_saddle");
    public static final DeferredItem<TackItem> ADVENTURE_SADDLE_ELVEN = adventureSaddle("adventure_saddle_elven");
    public static final DeferredItem<TackItem> ADVENTURE_SADDLE_SULTAN = adventureSaddle("adventure_saddle_sultan");
    public static final DeferredItem<TackItem> ADVENTURE_SADDLE_USA = adventureSaddle("adventure_saddle_usa");
    public static final DeferredItem<TackItem> ADVENTURE_SADDLE_WITHERED = adventureSaddle("adventure_saddle_withered");
    /**
     * The adventure bridle uses the western bridle model type, in brown like the rest of the
     * adventure set.
     */
    public static final DeferredItem<TackItem> ADVENTURE_BRIDLE = tack("adventure_bridle", TackType.BRIDLE, new BridleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BROWN), BridleTypeData.WESTERN_MODEL_TYPE));
    public static final DeferredItem<TackItem> ADVENTURE_BLANKET = tack("adventure_blanket", TackType.BLANKET, data(DyeColor.BROWN));
    public static final DeferredItem<TackItem> ADVENTURE_GIRTH_STRAP = tack("adventure_girth_strap", TackType.GIRTH_STRAP, new GirthStrapTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BROWN), ColorUtil.ofDyeColor(DyeColor.BROWN)));
    public static final DeferredItem<TackItem> ADVENTURE_BREAST_COLLAR = tack("adventure_breast_collar", TackType.BREAST_COLLAR, data(DyeColor.BROWN));
    public static final DeferredItem<TackItem> ADVENTURE_LEG_WRAPS = tack("adventure_leg_wraps", TackType.LEG_WRAPS, data(DyeColor.BROWN));

    // Horse armor
    public static final DeferredItem<TackItem> LEATHER_HORSE_ARMOR = horseArmor("leather_horse_armor", HorseArmorTier.LEATHER);
    public static final DeferredItem<TackItem> CLOTH_HORSE_ARMOR = horseArmor("cloth_horse_armor", HorseArmorTier.CLOTH);
    public static final DeferredItem<TackItem> COPPER_HORSE_ARMOR = horseArmor("copper_horse_armor", HorseArmorTier.COPPER);
    public static final DeferredItem<TackItem> IRON_HORSE_ARMOR = horseArmor("iron_horse_armor", HorseArmorTier.IRON);
    public static final DeferredItem<TackItem> GOLD_HORSE_ARMOR = horseArmor("gold_horse_armor", HorseArmorTier.GOLD);
    public static final DeferredItem<TackItem> DIAMOND_HORSE_ARMOR = horseArmor("diamond_horse_armor", HorseArmorTier.DIAMOND);
    public static final DeferredItem<TackItem> NETHERITE_HORSE_ARMOR = horseArmor("netherite_horse_armor", HorseArmorTier.NETHERITE);
    public static final DeferredItem<TackItem> AMETHYST_HORSE_ARMOR = horseArmor("amethyst_horse_armor", HorseArmorTier.AMETHYST);
    /**
     * The four amethyst variants share the AMETHYST tier and differ only in their ids.
     */
    public static final DeferredItem<TackItem> AMETHYST_HORSE_ARMOR_ELVEN = horseArmor("amethyst_horse_armor_elven", HorseArmorTier.AMETHYST);
    public static final DeferredItem<TackItem> AMETHYST_HORSE_ARMOR_SULTAN = horseArmor("amethyst_horse_armor_sultan", HorseArmorTier.AMETHYST);
    public static final DeferredItem<TackItem> AMETHYST_HORSE_ARMOR_USA = horseArmor("amethyst_horse_armor_usa", HorseArmorTier.AMETHYST);
    public static final DeferredItem<TackItem> AMETHYST_HORSE_ARMOR_WITHERED = horseArmor("amethyst_horse_armor_withered", HorseArmorTier.AMETHYST);

    // Materials
    public static final DeferredItem<Item> SHINING_AMETHYST_SHARD = simple("shining_amethyst_shard");
    public static final DeferredItem<Item> CANTAZARITE = simple("cantazarite");
    public static final DeferredItem<Item> CANTAZARITE_DYE = simple("cantazarite_dye");
    public static final DeferredItem<Item> REFINED_LEATHER = simple("refined_leather");
    public static final DeferredItem<Item> TREATED_LEATHER = simple("treated_leather");
    public static final DeferredItem<Item> STAR_WORM = simple("star_worm");
    public static final DeferredItem<Item> STAR_WORM_GOOP = simple("star_worm_goop");
    public static final DeferredItem<Item> GLISTENING_MELON = simple("glistening_melon");
    public static final DeferredItem<Item> POOP = simple("poop");
    /**
     * All five desensitizing items share one class and default properties; only the ids differ.
     */
    public static final DeferredItem<Item> BELLS = REGISTRY.register("bells", () -> new DesensitizingItem(new Item.Properties()));
    public static final DeferredItem<Item> POMPOM = REGISTRY.register("pompom", () -> new DesensitizingItem(new Item.Properties()));
    public static final DeferredItem<Item> HOOLAHOOP = REGISTRY.register("hoolahoop", () -> new DesensitizingItem(new Item.Properties()));
    public static final DeferredItem<Item> TARP = REGISTRY.register("tarp", () -> new DesensitizingItem(new Item.Properties()));
    public static final DeferredItem<Item> SHOPPING_BAG = REGISTRY.register("shopping_bag", () -> new DesensitizingItem(new Item.Properties()));
    /**
     * The pattern stacks to 1, the banner below to 16.
     */
    public static final DeferredItem<Item> ALAHARRAN_BANNER_PATTERN = REGISTRY.register("alaharran_banner_pattern", () -> new Item(new Item.Properties().stacksTo(1)));
    /**
     * Direction.DOWN, as for the game's banners, makes the item place the standing banner when
     * aimed at a floor and the wall banner against a side.
     */
    public static final DeferredItem<StandingAndWallBlockItem> ALAHARRAN_BANNER = REGISTRY.register("alaharran_banner", () -> new StandingAndWallBlockItem(BlockSetup.BANNER.get(), BlockSetup.WALL_BANNER.get(), new Item.Properties().stacksTo(16), Direction.DOWN));

    // Crops and feed
    public static final DeferredItem<BlockItem> ALFALFA_SEEDS = REGISTRY.register("alfalfa_seeds", () -> new BlockItem(BlockSetup.ALFALFA_PLANT.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> OAT_SEEDS = REGISTRY.register("oat_seeds", () -> new BlockItem(BlockSetup.OAT_PLANT.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> TIMOTHY_SEEDS = REGISTRY.register("timothy_seeds", () -> new BlockItem(BlockSetup.TIMOTHY_PLANT.get(), new Item.Properties()));
    public static final DeferredItem<Item> ALFALFA_BUSHEL = simple("alfalfa_bushel");
    public static final DeferredItem<Item> OAT_BUSHEL = simple("oat_bushel");
    public static final DeferredItem<Item> TIMOTHY_BUSHEL = simple("timothy_bushel");
    public static final DeferredItem<Item> SUGAR_CUBE = simple("sugar_cube");
    // Scoops come first: the opened feed keeps its scoop, and the sealed bag its opened feed.
    public static final DeferredItem<ScoopFeedItem> SCOOP_FEED_SWEET = REGISTRY.register("scoop_feed_sweet", () -> new ScoopFeedItem(ModRef.res("textures/block/feed/sweet_feed.png"), new Item.Properties()));
    public static final DeferredItem<ScoopFeedItem> SCOOP_FEED_ROSE = REGISTRY.register("scoop_feed_rose", () -> new ScoopFeedItem(ModRef.res("textures/block/feed/feed_rose.png"), new Item.Properties()));
    /**
     * durability(16) gives the opened feed 16 damage points and also limits it to one per stack.
     */
    public static final DeferredItem<GrainFeedItem> SWEET_FEED_OPENED = REGISTRY.register("sweet_feed_opened", () -> new GrainFeedItem(SCOOP_FEED_SWEET.get(), ModRef.res("textures/block/feed/sweet_feed.png"), new Item.Properties().durability(16)));
    public static final DeferredItem<GrainFeedItem> FEED_ROSE_OPENED = REGISTRY.register("feed_rose_opened", () -> new GrainFeedItem(SCOOP_FEED_ROSE.get(), ModRef.res("textures/block/feed/feed_rose.png"), new Item.Properties().durability(16)));
    /**
     * The unopened bag is given the opened item; that get() runs when this supplier does, and the
     * opened feed is added to the register earlier, so it is already bound.
     */
    public static final DeferredItem<GrainFeedItem.UnopenedGrainFeed> SWEET_FEED = REGISTRY.register("sweet_feed", () -> new GrainFeedItem.UnopenedGrainFeed(SWEET_FEED_OPENED.get()));
    public static final DeferredItem<GrainFeedItem.UnopenedGrainFeed> FEED_ROSE = REGISTRY.register("feed_rose", () -> new GrainFeedItem.UnopenedGrainFeed(FEED_ROSE_OPENED.get()));
    public static final DeferredItem<Item> RAINBOW_EGG = simple("rainbow_egg");
    public static final DeferredItem<Item> RAINBOW_CHIC = simple("rainbow_chic");
    public static final DeferredItem<Item> RAINBOW_DINDIN = simple("rainbow_dindin");
    public static final DeferredItem<RainbowDryFeedItem> DEHYDRATED_RAINBOW = REGISTRY.register("dehydrated_rainbow", () -> new RainbowDryFeedItem(new Item.Properties()));
    public static final DeferredItem<Item> COOLER_EGG = simple("cooler_egg");
    public static final DeferredItem<Item> WARMER_EGG = simple("warmer_egg");
    public static final DeferredItem<MineralBoneMealItem> MINERAL_BONE_MEAL = REGISTRY.register("mineral_bone_meal", () -> new MineralBoneMealItem(new Item.Properties()));
    /**
     * Saturation is nutrition × modifier × 2, so eating one restores 2 hunger points and 2 × 0.1 ×
     * 2 = 0.4 saturation.
     */
    public static final DeferredItem<YellowSnowCone> YELLOW_SNOW_CONE = REGISTRY.register("yellow_snow_cone", () -> new YellowSnowCone(new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.1F).build())));
    /**
     * Stacks to 16, as the game's snowballs do.
     */
    public static final DeferredItem<Item> YELLOW_SNOWBALL = REGISTRY.register("yellow_snowball", () -> new Item(new Item.Properties().stacksTo(16)));

    // Shavings
    public static final DeferredItem<SupremeShavingsItem> LIGHT_SHAVINGS_DELUXE = REGISTRY.register("light_shavings_deluxe", () -> new SupremeShavingsItem(BlockSetup.LIGHT_SHAVINGS.get(), new Item.Properties().durability(64)));
    public static final DeferredItem<SupremeShavingsItem> MEDIUM_SHAVINGS_DELUXE = REGISTRY.register("medium_shavings_deluxe", () -> new SupremeShavingsItem(BlockSetup.MEDIUM_SHAVINGS.get(), new Item.Properties().durability(64)));
    public static final DeferredItem<SupremeShavingsItem> DARK_SHAVINGS_DELUXE = REGISTRY.register("dark_shavings_deluxe", () -> new SupremeShavingsItem(BlockSetup.DARK_SHAVINGS.get(), new Item.Properties().durability(64)));
    /**
     * Unopened bags are plain items; nothing in this class links them to their opened forms.
     */
    public static final DeferredItem<Item> LIGHT_SHAVINGS_DELUXE_UNOPENED = simple("light_shavings_deluxe_unopened");
    public static final DeferredItem<Item> MEDIUM_SHAVINGS_DELUXE_UNOPENED = simple("medium_shavings_deluxe_unopened");
    public static final DeferredItem<Item> DARK_SHAVINGS_DELUXE_UNOPENED = simple("dark_shavings_deluxe_unopened");

    // Potions and care
    public static final DeferredItem<HorseXPPotion> ALL_XP_POTION = REGISTRY.register("all_xp_potion", () -> new HorseXPPotion("all", new Item.Properties().stacksTo(16)));
    public static final DeferredItem<HorseXPPotion> SPEED_XP_POTION = REGISTRY.register("speed_xp_potion", () -> new HorseXPPotion("speed", new Item.Properties().stacksTo(16)));
    public static final DeferredItem<HorseXPPotion> JUMP_XP_POTION = REGISTRY.register("jump_xp_potion", () -> new HorseXPPotion("jump", new Item.Properties().stacksTo(16)));
    public static final DeferredItem<HorseXPPotion> HEALTH_XP_POTION = REGISTRY.register("health_xp_potion", () -> new HorseXPPotion("health", new Item.Properties().stacksTo(16)));
    public static final DeferredItem<BoosterHealthItem> BOOSTER_HEALTH = REGISTRY.register("booster_health", () -> new BoosterHealthItem(new Item.Properties().stacksTo(16)));
    /**
     * The cantazarite, infertility and gender potions stack to 1.
     */
    public static final DeferredItem<CantazaritePotionItem> CANTAZARITE_POTION = REGISTRY.register("cantazarite_potion", () -> new CantazaritePotionItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<InfertilityPotionItem> INFERTILITY_POTION = REGISTRY.register("infertility_potion", () -> new InfertilityPotionItem(new Item.Properties().stacksTo(1)));
    /**
     * Male, female and random share one class, told apart by GenderChangeType.
     */
    public static final DeferredItem<GenderChangePotionItem> MALE_POTION = REGISTRY.register("male_potion", () -> new GenderChangePotionItem(GenderChangePotionItem.GenderChangeType.MALE, new Item.Properties().stacksTo(1)));
    public static final DeferredItem<GenderChangePotionItem> FEMALE_POTION = REGISTRY.register("female_potion", () -> new GenderChangePotionItem(GenderChangePotionItem.GenderChangeType.FEMALE, new Item.Properties().stacksTo(1)));
    public static final DeferredItem<GenderChangePotionItem> RANDOM_POTION = REGISTRY.register("random_potion", () -> new GenderChangePotionItem(GenderChangePotionItem.GenderChangeType.RANDOM, new Item.Properties().stacksTo(1)));
    /**
     * Spray fly is a plain item that stacks to 1.
     */
    public static final DeferredItem<Item> SPRAY_FLY = REGISTRY.register("spray_fly", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<VetCheckBag> VET_CHECK_BAG = REGISTRY.register("vet_check_bag", () -> new VetCheckBag(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<PestleMortarItem> PESTLE_MORTAR = REGISTRY.register("pestle_mortar", () -> new PestleMortarItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<BreedingToken> TOKEN_BREEDING_HORSE = REGISTRY.register("token_breeding_horse", () -> new BreedingToken(new Item.Properties()));
    /**
     * WhistleItem::new fits Supplier, so the whistle's constructor takes no arguments and sets its
     * own properties.
     */
    public static final DeferredItem<WhistleItem> WHISTLE = REGISTRY.register("whistle", WhistleItem::new);
    public static final DeferredItem<HorseBrushItem> HORSE_BRUSH = REGISTRY.register("horse_brush", () -> new HorseBrushItem(new Item.Properties().stacksTo(1)));
    /**
     * The fence tool and the pitchfork stack to 1.
     */
    public static final DeferredItem<FenceToolItem> FENCE_TOOL = REGISTRY.register("fence_tool", () -> new FenceToolItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<PitchforkTool> PITCHFORK = REGISTRY.register("pitchfork", () -> new PitchforkTool(new Item.Properties().stacksTo(1)));

    // Offerings
    public static final DeferredItem<FlightFeatherItem> FEATHER_FLIGHT = REGISTRY.register("feather_flight", () -> new FlightFeatherItem(new Item.Properties().durability(64)));
    /**
     * The three offerings differ in rarity, which sets the colour of their names: epic, rare and
     * uncommon.
     */
    public static final DeferredItem<Item> GALLAXIA_OFFERING = REGISTRY.register("gallaxia_offering", () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));
    public static final DeferredItem<Gallaxium> GALLAXIUM_OFFERING = REGISTRY.register("gallaxium_offering", () -> new Gallaxium(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)));
    public static final DeferredItem<Gallaxorium> GALLAXORIUM_OFFERING = REGISTRY.register("gallaxorium_offering", () -> new Gallaxorium(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));

    // Coins
    public static final DeferredItem<CoinItem> COPPER_COIN = coin("copper_coin", CoinItem.Type.COPPER);
    public static final DeferredItem<CoinItem> IRON_COIN = coin("iron_coin", CoinItem.Type.IRON);
    public static final DeferredItem<CoinItem> EMERALD_COIN = coin("emerald_coin", CoinItem.Type.EMERALD);
    public static final DeferredItem<CoinItem> GOLD_COIN = coin("gold_coin", CoinItem.Type.GOLD);
    public static final DeferredItem<CoinItem> DIAMOND_COIN = coin("diamond_coin", CoinItem.Type.DIAMOND);
    public static final DeferredItem<CoinItem> NETHERITE_COIN = coin("netherite_coin", CoinItem.Type.NETHERITE);
    public static final DeferredItem<CoinItem> AMETHYST_COIN = coin("amethyst_coin", CoinItem.Type.AMETHYST);

    // Egg jumps: each places one of the structures listed in its EGG_JUMPS component.
    public static final DeferredItem<EggJumpItem> EGG_JUMP_BRONZE = eggJump("egg_jump_bronze");
    public static final DeferredItem<EggJumpItem> EGG_JUMP_BRONZE_DIAGONAL = eggJump("egg_jump_bronze_diagonal");
    public static final DeferredItem<EggJumpItem> EGG_JUMP_SILVER = eggJump("egg_jump_silver");
    public static final DeferredItem<EggJumpItem> EGG_JUMP_SILVER_DIAGONAL = eggJump("egg_jump_silver_diagonal");
    public static final DeferredItem<EggJumpItem> EGG_JUMP_GOLD = eggJump("egg_jump_gold");
    public static final DeferredItem<EggJumpItem> EGG_JUMP_GOLD_DIAGONAL = eggJump("egg_jump_gold_diagonal");

    // Wearables
    // Used on a block, each is set down as its display block, which keeps the stack.
    public static final DeferredItem<CowboyHat> COWBOY_HAT = REGISTRY.register("hat_cowboy", () -> new CowboyHat("hat_cowboy", ArmorMaterialSetup.LEATHER, ArmorItem.Type.HELMET, BlockSetup.COWBOY_HAT, new Item.Properties().stacksTo(1)));
    /**
     * The riding helmet reuses the CowboyHat class with its own id and display block.
     */
    public static final DeferredItem<CowboyHat> RIDING_HELMET = REGISTRY.register("riding_helmet", () -> new CowboyHat("riding_helmet", ArmorMaterialSetup.LEATHER, ArmorItem.Type.HELMET, BlockSetup.RIDING_HELMET, new Item.Properties().stacksTo(1)));
    /**
     * Most boots use LeatherRidingBoots; only diamond and netherite have classes of their own.
     */
    public static final DeferredItem<LeatherRidingBoots> LEATHER_RIDING_BOOTS = ridingBoots("leather_riding_boots", ArmorMaterialSetup.LEATHER, LeatherRidingBoots::new);
    public static final DeferredItem<LeatherRidingBoots> GLOW_RIDING_BOOTS = ridingBoots("glow_riding_boots", ArmorMaterialSetup.GLOW, LeatherRidingBoots::new);
    public static final DeferredItem<LeatherRidingBoots> COPPER_RIDING_BOOTS = ridingBoots("copper_riding_boots", ArmorMaterialSetup.COPPER, LeatherRidingBoots::new);
    public static final DeferredItem<LeatherRidingBoots> IRON_RIDING_BOOTS = ridingBoots("iron_riding_boots", ArmorMaterialSetup.IRON, LeatherRidingBoots::new);
    public static final DeferredItem<LeatherRidingBoots> GOLD_RIDING_BOOTS = ridingBoots("gold_riding_boots", ArmorMaterialSetup.GOLD, LeatherRidingBoots::new);
    public static final DeferredItem<DiamondRidingBoots> DIAMOND_RIDING_BOOTS = ridingBoots("diamond_riding_boots", ArmorMaterialSetup.DIAMOND, DiamondRidingBoots::new);
    public static final DeferredItem<NetheriteRidingBoots> NETHERITE_RIDING_BOOTS = ridingBoots("netherite_riding_boots", ArmorMaterialSetup.NETHERITE, NetheriteRidingBoots::new);
    public static final DeferredItem<LeatherRidingBoots> AMETHYST_RIDING_BOOTS = ridingBoots("amethyst_riding_boots", ArmorMaterialSetup.AMETHYST, LeatherRidingBoots::new);
    /**
     * ArmorItem.Type.getDurability multiplies the piece's base by 40: 11 × 40 = 440 for the
     * helmet, 16 × 40 = 640 for the chestplate and 15 × 40 = 600 for the leggings.
     */
    public static final DeferredItem<SwemArmorItem> AMETHYST_HELMET = REGISTRY.register("amethyst_helmet", () -> new SwemArmorItem("amethyst", ArmorMaterialSetup.AMETHYST, ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(40))));
    public static final DeferredItem<SwemArmorItem> AMETHYST_CHESTPLATE = REGISTRY.register("amethyst_chestplate", () -> new SwemArmorItem("amethyst", ArmorMaterialSetup.AMETHYST, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(40))));
    public static final DeferredItem<SwemArmorItem> AMETHYST_LEGGINGS = REGISTRY.register("amethyst_leggings", () -> new SwemArmorItem("amethyst", ArmorMaterialSetup.AMETHYST, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(40))));

    // Amethyst gear
    public static final DeferredItem<AmethystSword> AMETHYST_SWORD = REGISTRY.register("amethyst_sword", () -> new AmethystSword(SwemItemTier.AMETHYST, new Item.Properties().attributes(AmethystSword.createAttributes(SwemItemTier.AMETHYST, 3, -2.4F))));
    public static final DeferredItem<AmethystScythe> AMETHYST_SCYTHE = REGISTRY.register("amethyst_scythe", () -> new AmethystScythe(SwemItemTier.AMETHYST, new Item.Properties().attributes(AmethystScythe.createAttributes(SwemItemTier.AMETHYST, 4.0F, -2.8F))));
    /**
     * The pickaxe, axe and shovel use DiggerItem.createAttributes, which adds each damage value to
     * the amethyst tier's bonus.
     */
    public static final DeferredItem<AmethystPickaxe> AMETHYST_PICKAXE = REGISTRY.register("amethyst_pickaxe", () -> new AmethystPickaxe(SwemItemTier.AMETHYST, new Item.Properties().attributes(DiggerItem.createAttributes(SwemItemTier.AMETHYST, 1.0F, -2.8F))));
    public static final DeferredItem<AmethystAxe> AMETHYST_AXE = REGISTRY.register("amethyst_axe", () -> new AmethystAxe(SwemItemTier.AMETHYST, new Item.Properties().attributes(DiggerItem.createAttributes(SwemItemTier.AMETHYST, 5.0F, -3.0F))));
    public static final DeferredItem<AmethystShovel> AMETHYST_SHOVEL = REGISTRY.register("amethyst_shovel", () -> new AmethystShovel(SwemItemTier.AMETHYST, new Item.Properties().attributes(DiggerItem.createAttributes(SwemItemTier.AMETHYST, 1.5F, -3.0F))));
    /**
     * 1200 durability, against 384 for the plain bows and 336 for the plain shields below.
     */
    public static final DeferredItem<AmethystBow> AMETHYST_BOW = REGISTRY.register("amethyst_bow", () -> new AmethystBow(new Item.Properties().durability(1200)));
    public static final DeferredItem<AmethystShield> AMETHYST_SHIELD = REGISTRY.register("amethyst_shield", () -> new AmethystShield(new Item.Properties().durability(1200)));

    // Crafting steps towards the amethyst gear: per material a rivet, a plate, armor and tool
    // pieces; leather has no rivet or plate. Armor is of the material's ArmorMaterialSetup entry;
    // tools are of the game's tier of the same name, leather and copper (which have none) of the
    // lowest ones, wood and stone.
    public static final DeferredItem<SwemArmorItem> LEATHER_HELMET = armor("leather_helmet", ArmorMaterialSetup.LEATHER, ArmorItem.Type.HELMET);
    public static final DeferredItem<SwemArmorItem> LEATHER_CHESTPLATE = armor("leather_chestplate", ArmorMaterialSetup.LEATHER, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<SwemArmorItem> LEATHER_LEGGINGS = armor("leather_leggings", ArmorMaterialSetup.LEATHER, ArmorItem.Type.LEGGINGS);
    /**
     * Scythes are HoeItems, so they also till soil as hoes do; leather tools use the wood tier.
     */
    public static final DeferredItem<HoeItem> LEATHER_SCYTHE = scythe("leather_scythe", Tiers.WOOD);
    public static final DeferredItem<SwordItem> LEATHER_SWORD = sword("leather_sword", Tiers.WOOD);
    /**
     * Shields and bows take no tier, so every material's shield or bow has the same durability and
     * differs only in its id.
     */
    public static final DeferredItem<ShieldItem> LEATHER_SHIELD = shield("leather_shield");
    public static final DeferredItem<BowItem> LEATHER_BOW = bow("leather_bow");
    public static final DeferredItem<PickaxeItem> LEATHER_PICKAXE = pickaxe("leather_pickaxe", Tiers.WOOD);
    public static final DeferredItem<AxeItem> LEATHER_AXE = axe("leather_axe", Tiers.WOOD);
    public static final DeferredItem<ShovelItem> LEATHER_SHOVEL = shovel("leather_shovel", Tiers.WOOD);
    /**
     * Copper tools use the stone tier.
     */
    public static final DeferredItem<Item> COPPER_RIVET = simple("copper_rivet");
    public static final DeferredItem<Item> COPPER_PLATE = simple("copper_plate");
    public static final DeferredItem<SwemArmorItem> COPPER_HELMET = armor("copper_helmet", ArmorMaterialSetup.COPPER, ArmorItem.Type.HELMET);
    public static final DeferredItem<SwemArmorItem> COPPER_CHESTPLATE = armor("copper_chestplate", ArmorMaterialSetup.COPPER, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<SwemArmorItem> COPPER_LEGGINGS = armor("copper_leggings", ArmorMaterialSetup.COPPER, ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<HoeItem> COPPER_SCYTHE = scythe("copper_scythe", Tiers.STONE);
    public static final DeferredItem<SwordItem> COPPER_SWORD = sword("copper_sword", Tiers.STONE);
    public static final DeferredItem<ShieldItem> COPPER_SHIELD = shield("copper_shield");
    public static final DeferredItem<BowItem> COPPER_BOW = bow("copper_bow");
    public static final DeferredItem<PickaxeItem> COPPER_PICKAXE = pickaxe("copper_pickaxe", Tiers.STONE);
    public static final DeferredItem<AxeItem> COPPER_AXE = axe("copper_axe", Tiers.STONE);
    public static final DeferredItem<ShovelItem> COPPER_SHOVEL = shovel("copper_shovel", Tiers.STONE);
    public static final DeferredItem<Item> IRON_RIVET = simple("iron_rivet");
    public static final DeferredItem<Item> IRON_PLATE = simple("iron_plate");
    public static final DeferredItem<SwemArmorItem> IRON_HELMET = armor("iron_helmet", ArmorMaterialSetup.IRON, ArmorItem.Type.HELMET);
    public static final DeferredItem<SwemArmorItem> IRON_CHESTPLATE = armor("iron_chestplate", ArmorMaterialSetup.IRON, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<SwemArmorItem> IRON_LEGGINGS = armor("iron_leggings", ArmorMaterialSetup.IRON, ArmorItem.Type.LEGGINGS);
    /**
     * From iron on, tools use the game's tier of the same name.
     */
    public static final DeferredItem<HoeItem> IRON_SCYTHE = scythe("iron_scythe", Tiers.IRON);
    public static final DeferredItem<SwordItem> IRON_SWORD = sword("iron_sword", Tiers.IRON);
    public static final DeferredItem<ShieldItem> IRON_SHIELD = shield("iron_shield");
    public static final DeferredItem<BowItem> IRON_BOW = bow("iron_bow");
    public static final DeferredItem<PickaxeItem> IRON_PICKAXE = pickaxe("iron_pickaxe", Tiers.IRON);
    public static final DeferredItem<AxeItem> IRON_AXE = axe("iron_axe", Tiers.IRON);
    public static final DeferredItem<ShovelItem> IRON_SHOVEL = shovel("iron_shovel", Tiers.IRON);
    public static final DeferredItem<Item> GOLD_RIVET = simple("gold_rivet");
    public static final DeferredItem<Item> GOLD_PLATE = simple("gold_plate");
    public static final DeferredItem<SwemArmorItem> GOLD_HELMET = armor("gold_helmet", ArmorMaterialSetup.GOLD, ArmorItem.Type.HELMET);
    public static final DeferredItem<SwemArmorItem> GOLD_CHESTPLATE = armor("gold_chestplate", ArmorMaterialSetup.GOLD, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<SwemArmorItem> GOLD_LEGGINGS = armor("gold_leggings", ArmorMaterialSetup.GOLD, ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<HoeItem> GOLD_SCYTHE = scythe("gold_scythe", Tiers.GOLD);
    public static final DeferredItem<SwordItem> GOLD_SWORD = sword("gold_sword", Tiers.GOLD);
    public static final DeferredItem<ShieldItem> GOLD_SHIELD = shield("gold_shield");
    public static final DeferredItem<BowItem> GOLD_BOW = bow("gold_bow");
    public static final DeferredItem<PickaxeItem> GOLD_PICKAXE = pickaxe("gold_pickaxe", Tiers.GOLD);
    public static final DeferredItem<AxeItem> GOLD_AXE = axe("gold_axe", Tiers.GOLD);
    public static final DeferredItem<ShovelItem> GOLD_SHOVEL = shovel("gold_shovel", Tiers.GOLD);
    public static final DeferredItem<Item> DIAMOND_RIVET = simple("diamond_rivet");
    public static final DeferredItem<Item> DIAMOND_PLATE = simple("diamond_plate");
    public static final DeferredItem<SwemArmorItem> DIAMOND_HELMET = armor("diamond_helmet", ArmorMaterialSetup.DIAMOND, ArmorItem.Type.HELMET);
    public static final DeferredItem<SwemArmorItem> DIAMOND_CHESTPLATE = armor("diamond_chestplate", ArmorMaterialSetup.DIAMOND, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<SwemArmorItem> DIAMOND_LEGGINGS = armor("diamond_leggings", ArmorMaterialSetup.DIAMOND, ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<HoeItem> DIAMOND_SCYTHE = scythe("diamond_scythe", Tiers.DIAMOND);
    public static final DeferredItem<SwordItem> DIAMOND_SWORD = sword("diamond_sword", Tiers.DIAMOND);
    public static final DeferredItem<ShieldItem> DIAMOND_SHIELD = shield("diamond_shield");
    public static final DeferredItem<BowItem> DIAMOND_BOW = bow("diamond_bow");
    public static final DeferredItem<PickaxeItem> DIAMOND_PICKAXE = pickaxe("diamond_pickaxe", Tiers.DIAMOND);
    public static final DeferredItem<AxeItem> DIAMOND_AXE = axe("diamond_axe", Tiers.DIAMOND);
    public static final DeferredItem<ShovelItem> DIAMOND_SHOVEL = shovel("diamond_shovel", Tiers.DIAMOND);
    public static final DeferredItem<Item> NETHERITE_RIVET = simple("netherite_rivet");
    public static final DeferredItem<Item> NETHERITE_PLATE = simple("netherite_plate");
    public static final DeferredItem<SwemArmorItem> NETHERITE_HELMET = armor("netherite_helmet", ArmorMaterialSetup.NETHERITE, ArmorItem.Type.HELMET);
    public static final DeferredItem<SwemArmorItem> NETHERITE_CHESTPLATE = armor("netherite_chestplate", ArmorMaterialSetup.NETHERITE, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<SwemArmorItem> NETHERITE_LEGGINGS = armor("netherite_leggings", ArmorMaterialSetup.NETHERITE, ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<HoeItem> NETHERITE_SCYTHE = scythe("netherite_scythe", Tiers.NETHERITE);
    public static final DeferredItem<SwordItem> NETHERITE_SWORD = sword("netherite_sword", Tiers.NETHERITE);
    public static final DeferredItem<ShieldItem> NETHERITE_SHIELD = shield("netherite_shield");
    public static final DeferredItem<BowItem> NETHERITE_BOW = bow("netherite_bow");
    public static final DeferredItem<PickaxeItem> NETHERITE_PICKAXE = pickaxe("netherite_pickaxe", Tiers.NETHERITE);
    public static final DeferredItem<AxeItem> NETHERITE_AXE = axe("netherite_axe", Tiers.NETHERITE);
    public static final DeferredItem<ShovelItem> NETHERITE_SHOVEL = shovel("netherite_shovel", Tiers.NETHERITE);

    // One coat transformer per built-in coat id (the public HorseCoat constants of BaseCoats; as in
    // CoatManager, a later constant with a known id replaces the earlier one).
    public static final Map<ResourceLocation, DeferredItem<HorseTransformItem>> COAT_TRANSFORMERS = new LinkedHashMap<>();

    static {
        // Collects coats by id first; in a LinkedHashMap a repeated id swaps in the new coat but
        // keeps the place of its first appearance.
        Map<ResourceLocation, HorseCoat> coats = new LinkedHashMap<>();
        // getFields returns public fields, inherited ones included, in no order the JDK promises;
        // only static fields whose declared type is exactly HorseCoat pass, so fields typed as a
        // subclass are skipped.
        for (Field field : BaseCoats.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == HorseCoat.class) {
                try {
                    // Passing null is how a static field is read.
                    HorseCoat coat = (HorseCoat) field.get(null);
                    coats.put(coat.id(), coat);
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked, so loading ItemSetup fails with an
                    // ExceptionInInitializerError.
                    throw new IllegalStateException(e);
                }
            }
        }
        // Only the path of the id is used, e.g. a path x_y gives coat_transformer_x_y, so two
        // coats with the same path in different namespaces would clash as duplicate names.
        coats.forEach((id, coat) -> COAT_TRANSFORMERS.put(id, REGISTRY.register("coat_transformer_" + id.getPath(), () -> new HorseTransformItem(coat))));
    }

    static {
        // Runs while this class loads, so module items join REGISTRY before init registers it.
        ModFeatures.streamSetup().forEach(module -> module.setupItems(REGISTRY));
    }

    /**
     * Calling this loads the class first, so every static block, module items included, has run
     * before REGISTRY is hooked to the mod bus; call it once.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }

    private static DeferredItem<Item> simple(String name) {
        // Default item properties: a stack of 64 and no durability.
        return REGISTRY.register(name, () -> new Item(new Item.Properties()));
    }

    private static DeferredItem<SwemArmorItem> armor(String name, Holder<ArmorMaterial> material, ArmorItem.Type type) {
        // The substring runs when the item is built, not at class load; a name with no underscore
        // would make indexOf return -1 and substring throw at that point.
        return REGISTRY.register(name, () -> new SwemArmorItem(name.substring(0, name.indexOf('_')), material, type, new Item.Properties()));
    }

    // Attack values as the amethyst set's pieces of the same kind.
    private static DeferredItem<SwordItem> sword(String name, Tier tier) {
        // Damage 3 plus the tier's bonus, e.g. 3 + 2 = 5 for iron on top of the player's base;
        // speed 4 - 2.4 = 1.6.
        return REGISTRY.register(name, () -> new SwordItem(tier, new Item.Properties().attributes(SwordItem.createAttributes(tier, 3, -2.4F))));
    }

    private static DeferredItem<HoeItem> scythe(String name, Tier tier) {
        // Damage 4 plus the tier's bonus and speed 4 - 2.8 = 1.2.
        return REGISTRY.register(name, () -> new HoeItem(tier, new Item.Properties().attributes(DiggerItem.createAttributes(tier, 4.0F, -2.8F))));
    }

    private static DeferredItem<PickaxeItem> pickaxe(String name, Tier tier) {
        // Damage 1 plus the tier's bonus and speed 1.2.
        return REGISTRY.register(name, () -> new PickaxeItem(tier, new Item.Properties().attributes(DiggerItem.createAttributes(tier, 1.0F, -2.8F))));
    }

    private static DeferredItem<AxeItem> axe(String name, Tier tier) {
        // Damage 5 plus the tier's bonus, e.g. 5 + 3 = 8 for diamond, and speed 1.0.
        return REGISTRY.register(name, () -> new AxeItem(tier, new Item.Properties().attributes(DiggerItem.createAttributes(tier, 5.0F, -3.0F))));
    }

    private static DeferredItem<ShovelItem> shovel(String name, Tier tier) {
        // Damage 1.5 plus the tier's bonus and speed 1.0.
        return REGISTRY.register(name, () -> new ShovelItem(tier, new Item.Properties().attributes(DiggerItem.createAttributes(tier, 1.5F, -3.0F))));
    }

    // The game's bow and shield durabilities.
    private static DeferredItem<BowItem> bow(String name) {
        // Setting durability also caps the stack at one.
        return REGISTRY.register(name, () -> new BowItem(new Item.Properties().durability(384)));
    }

    private static DeferredItem<ShieldItem> shield(String name) {
        return REGISTRY.register(name, () -> new ShieldItem(new Item.Properties().durability(336)));
    }

    private static TackTypeData data(DyeColor color) {
        // A new set on every call, so no two tack items are handed the same set instance.
        return new TackTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(color));
    }

    private static DeferredItem<TackItem> tack(String name, TackType type, TackTypeData data) {
        // The definition is built now, while the class loads, and captured by the supplier; only
        // the TackItem waits for the registry event. Plain tack stacks to 64.
        TackItemDefinition definition = TackItemDefinition.builder(type).withData(data).build();
        return REGISTRY.register(name, () -> new TackItem(definition, new Item.Properties().stacksTo(64)));
    }

    private static DeferredItem<TackItem> adventureSaddle(String name) {
        // Every adventure saddle is brown with the adventure model type; only the name varies.
        return tack(name, TackType.SADDLE, new SaddleTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.BROWN), SaddleTypeData.ADVENTURE_MODEL_TYPE));
    }

    private static DeferredItem<TackItem> horseArmor(String name, HorseArmorTier tier) {
        // Horse armor is always white here, with the tier's name carried in the data.
        return tack(name, TackType.HORSE_ARMOR, new HorseArmorTypeData(false, new HashSet<>(), ColorUtil.ofDyeColor(DyeColor.WHITE), tier.getTierName()));
    }

    private static DeferredItem<CoinItem> coin(String name, CoinItem.Type type) {
        // Coins take default properties, so they stack to 64.
        return REGISTRY.register(name, () -> new CoinItem(type, new Item.Properties()));
    }

    private static DeferredItem<EggJumpItem> eggJump(String name) {
        // The component is built from the item's own id, e.g. egg_jump_gold holds EggJumps of
        // ModRef.res("egg_jump_gold"); EGG_JUMPS.get() runs only when the item is built, and the
        // item stacks to 16.
        return REGISTRY.register(name, () -> new EggJumpItem(new Item.Properties().stacksTo(16).component(DataComponentSetup.EGG_JUMPS.get(), new EggJumps(ModRef.res(name)))));
    }

    private static <B extends LeatherRidingBoots> DeferredItem<B> ridingBoots(String name, Holder<ArmorMaterial> material, RidingBootsFactory<B> factory) {
        // Boots get the BOOTS base of 13 × 15 = 195 durability; the factory lets the boot classes
        // share this call.
        return REGISTRY.register(name, () -> factory.create(name, material, ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15))));
    }

    private interface RidingBootsFactory<B> {
        /**
         * Matches a constructor taking the id, material, slot and properties, which each boot
         * class passed to ridingBoots fits.
         */
        B create(String path, Holder<ArmorMaterial> material, ArmorItem.Type slot, Item.Properties properties);
    }
}
