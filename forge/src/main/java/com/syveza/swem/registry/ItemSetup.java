/*
 * Declares the mod's items as lazy entries of one DeferredRegister: each field pairs a registry
 * name with a supplier, and the Item objects are built only when Forge runs those suppliers during
 * item registration. Class initialization runs the field initializers and both static loops in
 * source order. It happens no later than the first call to init, so every entry exists before init
 * attaches the register to the mod event bus. Repeated shapes go through small private factories.
 * Colour- and coat-keyed groups are filled in loops into lists and an EnumMap.
 */
package com.syveza.swem.registry;

import com.syveza.swem.ModRef;
import com.syveza.swem.armor.AmethystChestplate;
import com.syveza.swem.armor.AmethystHelmet;
import com.syveza.swem.armor.AmethystLeggings;
import com.syveza.swem.armor.CopperRidingBoots;
import com.syveza.swem.armor.CowboyHat;
import com.syveza.swem.armor.RidingHelmet;
import com.syveza.swem.armor.SWEMArmorMaterial;
import com.syveza.swem.forge.armor.GlowRidingBoots;
import com.syveza.swem.forge.armor.GoldRidingBoots;
import com.syveza.swem.forge.armor.LeatherRidingBoots;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.entities.horse.coats.SWEMCoatColor;
import com.syveza.swem.forge.items.Gallaxorium;
import com.syveza.swem.forge.items.GrainFeedItem;
import com.syveza.swem.forge.items.HoseItem;
import com.syveza.swem.forge.items.HorseTransformItem;
import com.syveza.swem.forge.items.MercyBladeItem;
import com.syveza.swem.forge.items.PendantItem;
import com.syveza.swem.forge.items.PoopItem;
import com.syveza.swem.forge.items.SWEMHorseArmorItem;
import com.syveza.swem.forge.items.ShavingsItem;
import com.syveza.swem.forge.items.ScoopFeedItem;
import com.syveza.swem.forge.items.potions.CantazaritePotionItem;
import com.syveza.swem.forge.items.potions.InfertilityPotionItem;
import com.syveza.swem.forge.items.tack.AdventureSaddleItem;
import com.syveza.swem.forge.items.tack.BridleItem;
import com.syveza.swem.forge.items.tack.EnglishBridleItem;
import com.syveza.swem.forge.items.tack.EnglishSaddleItem;
import com.syveza.swem.forge.items.tack.HalterItem;
import com.syveza.swem.forge.items.tack.PastureBlanketItem;
import com.syveza.swem.forge.items.tack.SaddlebagItem;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.forge.items.tack.WesternSaddleItem;
import com.syveza.swem.forge.items.tools.FenceToolItem;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.items.BoosterHealthItem;
import com.syveza.swem.items.BreedingToken;
import com.syveza.swem.items.BrushItem;
import com.syveza.swem.items.FlightFeatherItem;
import com.syveza.swem.items.FlySprayItem;
import com.syveza.swem.items.Gallaxium;
import com.syveza.swem.items.HorseXPPotion;
import com.syveza.swem.items.MedicalItem;
import com.syveza.swem.items.MineralBoneMealItem;
import com.syveza.swem.items.NonWearableItem;
import com.syveza.swem.items.PestleMortarItem;
import com.syveza.swem.items.RainbowDryFeedItem;
import com.syveza.swem.items.ShrimpItem;
import com.syveza.swem.items.WhistleItem;
import com.syveza.swem.items.potions.GenderChangePotionItem;
import com.syveza.swem.items.potions.GenderChangePotionItem.GenderChangeType;
import com.syveza.swem.items.potions.RainbowChicPotionItem;
import com.syveza.swem.items.tools.AmethystAxe;
import com.syveza.swem.items.tools.AmethystBow;
import com.syveza.swem.items.tools.AmethystPickaxe;
import com.syveza.swem.items.tools.AmethystScythe;
import com.syveza.swem.items.tools.AmethystShield;
import com.syveza.swem.items.tools.AmethystShovel;
import com.syveza.swem.items.tools.AmethystSword;
import com.syveza.swem.items.tools.SWEMItemTier;
import com.syveza.swem.tack.TackItemDefinition;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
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
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's items. Block items are added by BlockSetup under their block's name. The colour lists
 * hold one entry per DyeColor in id order, so LIST.get(color.m_41060_()) is that colour's item.
 */
public class ItemSetup {
    /**
     * Must stay first: the initializers below call it directly or through the helpers, and a
     * helper called from a field placed above it would find it still null.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "swem");

    // Colour-indexed tack
    public static final List<RegistryObject<WesternSaddleItem>> WESTERN_SADDLES = new ArrayList<>();
    /**
     * These are plain mutable ArrayLists filled by the loop below; reading one before that loop
     * has run, or changing it afterwards, breaks the colour indexing.
     */
    public static final List<RegistryObject<BridleItem>> WESTERN_BRIDLES = new ArrayList<>();
    public static final List<RegistryObject<SaddlebagItem>> SADDLE_BAGS = new ArrayList<>();
    /**
     * Typed as TackItem although it holds HalterItem objects, so code needing HalterItem members
     * must cast the result of get.
     */
    public static final List<RegistryObject<TackItem>> HALTERS = new ArrayList<>();
    public static final List<RegistryObject<TackItem>> PASTURE_BLANKETS = new ArrayList<>();
    /**
     * Holds the armored blanket variants, also PastureBlanketItem instances built with the same
     * arguments; only the registry name, with _armored after the colour, separates them from
     * PASTURE_BLANKETS here.
     */
    public static final List<RegistryObject<TackItem>> PASTURE_BLANKETS_ARMORED = new ArrayList<>();

    static {
        // Each pass adds exactly one entry to each of the six lists, so all six share one length
        // and one index per colour; with DyeColor's 16 constants that is 96 registrations.
        for (DyeColor color : DyeColor.values()) {
            // name is used only for the registry names; the suppliers build identical items for
            // every colour, so the colour is known only from the registry name or list index.
            String name = color.m_41065_();
            WESTERN_SADDLES.add(REGISTRY.register("western_saddle_" + name, () -> new WesternSaddleItem(new Item.Properties())));
            WESTERN_BRIDLES.add(REGISTRY.register("western_bridle_" + name, () -> new BridleItem(new Item.Properties())));
            // The only colour entry built from a TackItemDefinition, here of type SADDLE_BAG, and
            // a new definition is made each time the supplier runs.
            SADDLE_BAGS.add(REGISTRY.register("saddle_bag_" + name, () -> new SaddlebagItem(TackItemDefinition.builder(TackType.SADDLE_BAG).build(), new Item.Properties().m_41487_(16))));
            HALTERS.add(REGISTRY.register("halter_" + name, () -> new HalterItem(new Item.Properties())));
            PASTURE_BLANKETS.add(REGISTRY.register("pasture_blanket_" + name, () -> new PastureBlanketItem(new Item.Properties())));
            // For example, a colour whose string is x registers pasture_blanket_x and then
            // pasture_blanket_x_armored.
            PASTURE_BLANKETS_ARMORED.add(REGISTRY.register("pasture_blanket_" + name + "_armored", () -> new PastureBlanketItem(new Item.Properties())));
        }
    }

    // English and adventure tack
    public static final RegistryObject<EnglishBridleItem> ENGLISH_BRIDLE_BLACK = REGISTRY.register("english_bridle_black", () -> new EnglishBridleItem(new Item.Properties()));
    /**
     * The two English bridles differ only in registry name; both are plain EnglishBridleItem with
     * default properties.
     */
    public static final RegistryObject<EnglishBridleItem> ENGLISH_BRIDLE_BROWN = REGISTRY.register("english_bridle_brown", () -> new EnglishBridleItem(new Item.Properties()));
    /**
     * tack builds a TackItem from a fresh TackItemDefinition of the given type, so these girth
     * strap and breast collar entries differ only in type and name.
     */
    public static final RegistryObject<TackItem> ENGLISH_GIRTH_STRAP_BLACK = tack("english_girth_strap_black", TackType.GIRTH_STRAP);
    public static final RegistryObject<TackItem> ENGLISH_GIRTH_STRAP_BROWN = tack("english_girth_strap_brown", TackType.GIRTH_STRAP);
    public static final RegistryObject<TackItem> ENGLISH_BREAST_COLLAR_BLACK = tack("english_breast_collar_black", TackType.BREAST_COLLAR);
    public static final RegistryObject<TackItem> ENGLISH_BREAST_COLLAR_BROWN = tack("english_breast_collar_brown", TackType.BREAST_COLLAR);
    /**
     * The five adventure saddles share one constructor call through adventureSaddle and differ
     * only in registry name.
     */
    public static final RegistryObject<AdventureSaddleItem> ADVENTURE_SADDLE = adventureSaddle("adventure_saddle");
    public static final RegistryObject<AdventureSaddleItem> ADVENTURE_SADDLE_ELVEN = adventureSaddle("adventure_saddle_elven");
    public static final RegistryObject<AdventureSaddleItem> ADVENTURE_SADDLE_SULTAN = adventureSaddle("adventure_saddle_sultan");
    public static final RegistryObject<AdventureSaddleItem> ADVENTURE_SADDLE_USA = adventureSaddle("adventure_saddle_usa");
    public static final RegistryObject<AdventureSaddleItem> ADVENTURE_SADDLE_WITHERED = adventureSaddle("adventure_saddle_withered");
    /**
     * Built as the same BridleItem class as the western bridles, with no separate adventure class.
     */
    public static final RegistryObject<BridleItem> ADVENTURE_BRIDLE = REGISTRY.register("adventure_bridle", () -> new BridleItem(new Item.Properties()));
    /**
     * Blanket, girth strap, breast collar and leg wraps each pass their own TackType through tack.
     */
    public static final RegistryObject<TackItem> ADVENTURE_BLANKET = tack("adventure_blanket", TackType.BLANKET);
    public static final RegistryObject<TackItem> ADVENTURE_GIRTH_STRAP = tack("adventure_girth_strap", TackType.GIRTH_STRAP);
    public static final RegistryObject<TackItem> ADVENTURE_BREAST_COLLAR = tack("adventure_breast_collar", TackType.BREAST_COLLAR);
    public static final RegistryObject<TackItem> ADVENTURE_LEG_WRAPS = tack("adventure_leg_wraps", TackType.LEG_WRAPS);

    // Horse armor
    public static final RegistryObject<SWEMHorseArmorItem> LEATHER_HORSE_ARMOR = horseArmor("leather_horse_armor");
    /**
     * Every horse armour comes from horseArmor, so all are the same SWEMHorseArmorItem class with
     * identical properties. Nothing in the constructor call tells them apart, only the registry
     * name does.
     */
    public static final RegistryObject<SWEMHorseArmorItem> CLOTH_HORSE_ARMOR = horseArmor("cloth_horse_armor");
    public static final RegistryObject<SWEMHorseArmorItem> COPPER_HORSE_ARMOR = horseArmor("copper_horse_armor");
    public static final RegistryObject<SWEMHorseArmorItem> IRON_HORSE_ARMOR = horseArmor("iron_horse_armor");
    public static final RegistryObject<SWEMHorseArmorItem> GOLD_HORSE_ARMOR = horseArmor("gold_horse_armor");
    public static final RegistryObject<SWEMHorseArmorItem> DIAMOND_HORSE_ARMOR = horseArmor("diamond_horse_armor");
    public static final RegistryObject<SWEMHorseArmorItem> NETHERITE_HORSE_ARMOR = horseArmor("netherite_horse_armor");
    public static final RegistryObject<SWEMHorseArmorItem> AMETHYST_HORSE_ARMOR = horseArmor("amethyst_horse_armor");
    /**
     * The four amethyst variants reuse the same helper, and their suffixes match those of the
     * adventure saddles above.
     */
    public static final RegistryObject<SWEMHorseArmorItem> AMETHYST_HORSE_ARMOR_ELVEN = horseArmor("amethyst_horse_armor_elven");
    public static final RegistryObject<SWEMHorseArmorItem> AMETHYST_HORSE_ARMOR_SULTAN = horseArmor("amethyst_horse_armor_sultan");
    public static final RegistryObject<SWEMHorseArmorItem> AMETHYST_HORSE_ARMOR_USA = horseArmor("amethyst_horse_armor_usa");
    public static final RegistryObject<SWEMHorseArmorItem> AMETHYST_HORSE_ARMOR_WITHERED = horseArmor("amethyst_horse_armor_withered");

    // Materials
    public static final RegistryObject<Item> SHINING_AMETHYST_SHARD = simple("shining_amethyst_shard");
    /**
     * simple registers a plain Item with default properties, so these materials have no behaviour
     * of their own in this class.
     */
    public static final RegistryObject<Item> CANTAZARITE_DYE = simple("cantazarite_dye");
    /**
     * Refined and treated leather are separate plain items; nothing here turns one into the other.
     */
    public static final RegistryObject<Item> REFINED_LEATHER = simple("refined_leather");
    public static final RegistryObject<Item> TREATED_LEATHER = simple("treated_leather");
    public static final RegistryObject<Item> PAINT_FILLER = simple("paint_filler");
    public static final RegistryObject<Item> STAR_WORM = simple("star_worm");
    public static final RegistryObject<Item> STAR_WORM_GOOP = simple("star_worm_goop");
    public static final RegistryObject<Item> GLISTENING_MELON = simple("glistening_melon");
    /**
     * Besides the banner, the only entry in this group with an item class of its own.
     */
    public static final RegistryObject<PoopItem> POOP = REGISTRY.register("poop", () -> new PoopItem(new Item.Properties()));
    public static final RegistryObject<Item> BELLS = simple("bells");
    public static final RegistryObject<Item> POMPOM = simple("pompom");
    public static final RegistryObject<Item> HOOLAHOOP = simple("hoolahoop");
    public static final RegistryObject<Item> TARP = simple("tarp");
    public static final RegistryObject<Item> SHOPPING_BAG = simple("shopping_bag");
    /**
     * The supplier calls get on both BlockSetup banner blocks, so it must not run before those
     * blocks are registered. The one item stands for both the standing and the wall banner block,
     * with Direction.DOWN as its last argument.
     */
    public static final RegistryObject<StandingAndWallBlockItem> ALAHARRAN_BANNER = REGISTRY.register("alaharran_banner",
            () -> new StandingAndWallBlockItem(BlockSetup.BANNER.get(), BlockSetup.WALL_BANNER.get(), new Item.Properties().m_41487_(16), Direction.DOWN));

    // Crops and feed
    public static final RegistryObject<Item> ALFALFA_SEEDS = simple("alfalfa_seeds");
    /**
     * Seeds and bushels are plain items; nothing here links a seed to a crop block.
     */
    public static final RegistryObject<Item> OAT_SEEDS = simple("oat_seeds");
    public static final RegistryObject<Item> TIMOTHY_SEEDS = simple("timothy_seeds");
    public static final RegistryObject<Item> ALFALFA_BUSHEL = simple("alfalfa_bushel");
    public static final RegistryObject<Item> OAT_BUSHEL = simple("oat_bushel");
    public static final RegistryObject<Item> TIMOTHY_BUSHEL = simple("timothy_bushel");
    /**
     * Both scoop feeds are ScoopFeedItem and differ in the texture path given to ModRef.res;
     * SCOOP_FEED_ROSE and FEED_ROSE_OPENED point at the same feed_rose.png.
     */
    public static final RegistryObject<ScoopFeedItem> SCOOP_FEED_SWEET = REGISTRY.register("scoop_feed_sweet", () -> new ScoopFeedItem(ModRef.res("textures/block/feed/sweet_feed.png"), new Item.Properties()));
    public static final RegistryObject<ScoopFeedItem> SCOOP_FEED_ROSE = REGISTRY.register("scoop_feed_rose", () -> new ScoopFeedItem(ModRef.res("textures/block/feed/feed_rose.png"), new Item.Properties()));
    /**
     * The opened feed is a GrainFeedItem given 16 through m_41503_, while the unopened FEED_ROSE
     * below is a plain item.
     */
    public static final RegistryObject<GrainFeedItem> FEED_ROSE_OPENED = REGISTRY.register("feed_rose_opened", () -> new GrainFeedItem(ModRef.res("textures/block/feed/feed_rose.png"), new Item.Properties().m_41503_(16)));
    public static final RegistryObject<Item> FEED_ROSE = simple("feed_rose");
    public static final RegistryObject<Item> RAINBOW_EGG = simple("rainbow_egg");
    /**
     * RAINBOW_CHIC and DEHYDRATED_RAINBOW have classes of their own, while RAINBOW_EGG and
     * RAINBOW_DINDIN are plain items.
     */
    public static final RegistryObject<RainbowChicPotionItem> RAINBOW_CHIC = REGISTRY.register("rainbow_chic", () -> new RainbowChicPotionItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RAINBOW_DINDIN = simple("rainbow_dindin");
    public static final RegistryObject<RainbowDryFeedItem> DEHYDRATED_RAINBOW = REGISTRY.register("dehydrated_rainbow", () -> new RainbowDryFeedItem(new Item.Properties()));
    public static final RegistryObject<MineralBoneMealItem> MINERAL_BONE_MEAL = REGISTRY.register("mineral_bone_meal", () -> new MineralBoneMealItem(new Item.Properties()));
    public static final RegistryObject<PestleMortarItem> PESTLE_MORTAR = REGISTRY.register("pestle_mortar", () -> new PestleMortarItem(new Item.Properties().m_41487_(1)));
    /**
     * Built inline instead of through simple because it passes 16 to m_41487_, which simple never
     * does.
     */
    public static final RegistryObject<Item> YELLOW_SNOWBALL = REGISTRY.register("yellow_snowball", () -> new Item(new Item.Properties().m_41487_(16)));

    // Shavings
    public static final RegistryObject<ShavingsItem> LIGHT_SHAVINGS_DELUXE = REGISTRY.register("light_shavings_deluxe", () -> new ShavingsItem(BlockSetup.LIGHT_SHAVINGS.get(), new Item.Properties().m_41503_(64)));
    /**
     * Each deluxe shavings item is bound to one BlockSetup shavings block, looked up when the
     * supplier runs, so item registration must come after block registration.
     */
    public static final RegistryObject<ShavingsItem> MEDIUM_SHAVINGS_DELUXE = REGISTRY.register("medium_shavings_deluxe", () -> new ShavingsItem(BlockSetup.MEDIUM_SHAVINGS.get(), new Item.Properties().m_41503_(64)));
    public static final RegistryObject<ShavingsItem> DARK_SHAVINGS_DELUXE = REGISTRY.register("dark_shavings_deluxe", () -> new ShavingsItem(BlockSetup.DARK_SHAVINGS.get(), new Item.Properties().m_41503_(64)));
    /**
     * The unopened bags are plain items, with no link here to a block or to their opened
     * counterparts.
     */
    public static final RegistryObject<Item> LIGHT_SHAVINGS_DELUXE_UNOPENED = simple("light_shavings_deluxe_unopened");
    public static final RegistryObject<Item> MEDIUM_SHAVINGS_DELUXE_UNOPENED = simple("medium_shavings_deluxe_unopened");
    public static final RegistryObject<Item> DARK_SHAVINGS_DELUXE_UNOPENED = simple("dark_shavings_deluxe_unopened");

    // Potions and care
    public static final RegistryObject<CantazaritePotionItem> CANTAZARITE_POTION = REGISTRY.register("cantazarite_potion", () -> new CantazaritePotionItem(new Item.Properties().m_41487_(1)));
    /**
     * The three gender potions share one class and differ only in the GenderChangeType passed in.
     */
    public static final RegistryObject<GenderChangePotionItem> MALE_POTION = REGISTRY.register("male_potion", () -> new GenderChangePotionItem(GenderChangeType.MALE, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<GenderChangePotionItem> FEMALE_POTION = REGISTRY.register("female_potion", () -> new GenderChangePotionItem(GenderChangeType.FEMALE, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<GenderChangePotionItem> RANDOM_POTION = REGISTRY.register("random_potion", () -> new GenderChangePotionItem(GenderChangeType.RANDOM, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<InfertilityPotionItem> INFERTILITY_POTION = REGISTRY.register("infertility_potion", () -> new InfertilityPotionItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<BoosterHealthItem> BOOSTER_HEALTH = REGISTRY.register("booster_health", () -> new BoosterHealthItem(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<FlySprayItem> SPRAY_FLY = REGISTRY.register("spray_fly", () -> new FlySprayItem(new Item.Properties().m_41503_(64)));
    public static final RegistryObject<Item> VET_CHECK_BAG = REGISTRY.register("vet_check_bag", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<BreedingToken> TOKEN_BREEDING_HORSE = REGISTRY.register("token_breeding_horse", () -> new BreedingToken(new Item.Properties().m_41487_(1)));
    /**
     * The four XP potions share HorseXPPotion and differ only in the lowercase key string: all,
     * speed, jump or health.
     */
    public static final RegistryObject<HorseXPPotion> ALL_XP_POTION = REGISTRY.register("all_xp_potion", () -> new HorseXPPotion("all", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<HorseXPPotion> SPEED_XP_POTION = REGISTRY.register("speed_xp_potion", () -> new HorseXPPotion("speed", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<HorseXPPotion> JUMP_XP_POTION = REGISTRY.register("jump_xp_potion", () -> new HorseXPPotion("jump", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<HorseXPPotion> HEALTH_XP_POTION = REGISTRY.register("health_xp_potion", () -> new HorseXPPotion("health", new Item.Properties().m_41487_(16)));
    /**
     * WHISTLE and, further down, PENDANT are registered with constructor references, so their
     * classes build their own properties without arguments from here.
     */
    public static final RegistryObject<WhistleItem> WHISTLE = REGISTRY.register("whistle", WhistleItem::new);
    /**
     * Brush, fence tool and hose each have their own class and pass 1 to m_41487_.
     */
    public static final RegistryObject<BrushItem> HORSE_BRUSH = REGISTRY.register("horse_brush", () -> new BrushItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<FenceToolItem> FENCE_TOOL = REGISTRY.register("fence_tool", () -> new FenceToolItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<HoseItem> HOSE = REGISTRY.register("hose", () -> new HoseItem(new Item.Properties().m_41487_(1)));

    // Offerings
    public static final RegistryObject<FlightFeatherItem> FEATHER_FLIGHT = REGISTRY.register("feather_flight", () -> new FlightFeatherItem(new Item.Properties().m_41503_(64)));
    /**
     * GALLAXIA is a plain Item at Rarity.EPIC, and GALLAXIUM and GALLAXORIUM are their own classes
     * at RARE and UNCOMMON.
     */
    public static final RegistryObject<Item> GALLAXIA_OFFERING = REGISTRY.register("gallaxia_offering", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Gallaxium> GALLAXIUM_OFFERING = REGISTRY.register("gallaxium_offering", () -> new Gallaxium(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Gallaxorium> GALLAXORIUM_OFFERING = REGISTRY.register("gallaxorium_offering", () -> new Gallaxorium(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    // Egg jumps
    public static final RegistryObject<Item> EGG_JUMP_BRONZE = eggJump("egg_jump_bronze");
    /**
     * eggJump registers a plain Item like simple but passes 16 to m_41487_; the straight and
     * diagonal forms are separate items for each of bronze, silver and gold.
     */
    public static final RegistryObject<Item> EGG_JUMP_BRONZE_DIAGONAL = eggJump("egg_jump_bronze_diagonal");
    public static final RegistryObject<Item> EGG_JUMP_SILVER = eggJump("egg_jump_silver");
    public static final RegistryObject<Item> EGG_JUMP_SILVER_DIAGONAL = eggJump("egg_jump_silver_diagonal");
    public static final RegistryObject<Item> EGG_JUMP_GOLD = eggJump("egg_jump_gold");
    public static final RegistryObject<Item> EGG_JUMP_GOLD_DIAGONAL = eggJump("egg_jump_gold_diagonal");

    // Wearables
    public static final RegistryObject<CowboyHat> COWBOY_HAT = REGISTRY.register("hat_cowboy", () -> new CowboyHat("hat_cowboy", SWEMArmorMaterial.LEATHER, ArmorItem.Type.HELMET, new Item.Properties().m_41487_(1)));
    /**
     * The hat and riding helmet are both HELMET pieces on SWEMArmorMaterial.LEATHER, and each
     * passes its own registry name as the first constructor argument.
     */
    public static final RegistryObject<RidingHelmet> RIDING_HELMET = REGISTRY.register("riding_helmet", () -> new RidingHelmet("riding_helmet", SWEMArmorMaterial.LEATHER, ArmorItem.Type.HELMET, new Item.Properties().m_41487_(1)));
    /**
     * Riding boots all take their Item.Properties from boots(). Leather, glow, copper and gold
     * boots have classes of their own, while the rest go through ridingBoots.
     */
    public static final RegistryObject<LeatherRidingBoots> LEATHER_RIDING_BOOTS = REGISTRY.register("leather_riding_boots", () -> new LeatherRidingBoots("leather_riding_boots", SWEMArmorMaterial.LEATHER, ArmorItem.Type.BOOTS, boots()));
    public static final RegistryObject<GlowRidingBoots> GLOW_RIDING_BOOTS = REGISTRY.register("glow_riding_boots", () -> new GlowRidingBoots("glow_riding_boots", SWEMArmorMaterial.GLOW, ArmorItem.Type.BOOTS, boots()));
    public static final RegistryObject<CopperRidingBoots> COPPER_RIDING_BOOTS = REGISTRY.register("copper_riding_boots", () -> new CopperRidingBoots("copper_riding_boots", SWEMArmorMaterial.COPPER, ArmorItem.Type.BOOTS, boots()));
    /**
     * Iron, diamond, netherite and amethyst boots are LeatherRidingBoots instances that differ
     * only in name and armour material.
     */
    public static final RegistryObject<LeatherRidingBoots> IRON_RIDING_BOOTS = ridingBoots("iron_riding_boots", SWEMArmorMaterial.IRON);
    public static final RegistryObject<GoldRidingBoots> GOLD_RIDING_BOOTS = REGISTRY.register("gold_riding_boots", () -> new GoldRidingBoots("gold_riding_boots", SWEMArmorMaterial.GOLD, ArmorItem.Type.BOOTS, boots()));
    public static final RegistryObject<LeatherRidingBoots> DIAMOND_RIDING_BOOTS = ridingBoots("diamond_riding_boots", SWEMArmorMaterial.DIAMOND);
    public static final RegistryObject<LeatherRidingBoots> NETHERITE_RIDING_BOOTS = ridingBoots("netherite_riding_boots", SWEMArmorMaterial.NETHERITE);
    public static final RegistryObject<LeatherRidingBoots> AMETHYST_RIDING_BOOTS = ridingBoots("amethyst_riding_boots", SWEMArmorMaterial.AMETHYST);
    /**
     * The amethyst helmet, chestplate and leggings pass amethyst as the first argument, not their
     * full registry name as the boots and hat do.
     */
    public static final RegistryObject<AmethystHelmet> AMETHYST_HELMET = REGISTRY.register("amethyst_helmet", () -> new AmethystHelmet("amethyst", SWEMArmorMaterial.AMETHYST, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<AmethystChestplate> AMETHYST_CHESTPLATE = REGISTRY.register("amethyst_chestplate", () -> new AmethystChestplate("amethyst", SWEMArmorMaterial.AMETHYST, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<AmethystLeggings> AMETHYST_LEGGINGS = REGISTRY.register("amethyst_leggings", () -> new AmethystLeggings("amethyst", SWEMArmorMaterial.AMETHYST, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    // Amethyst gear
    public static final RegistryObject<AmethystSword> AMETHYST_SWORD = REGISTRY.register("amethyst_sword", () -> new AmethystSword(SWEMItemTier.AMETHYST, 3, -2.4F, new Item.Properties()));
    /**
     * Attack value and speed per amethyst tool: sword 3 and -2.4, scythe 4 and -2.8, pickaxe 1 and
     * -2.8, axe 5 and -3.0, shovel 1 and -3.0.
     */
    public static final RegistryObject<AmethystScythe> AMETHYST_SCYTHE = REGISTRY.register("amethyst_scythe", () -> new AmethystScythe(SWEMItemTier.AMETHYST, 4, -2.8F, new Item.Properties()));
    public static final RegistryObject<AmethystPickaxe> AMETHYST_PICKAXE = REGISTRY.register("amethyst_pickaxe", () -> new AmethystPickaxe(SWEMItemTier.AMETHYST, 1, -2.8F, new Item.Properties()));
    public static final RegistryObject<AmethystAxe> AMETHYST_AXE = REGISTRY.register("amethyst_axe", () -> new AmethystAxe(SWEMItemTier.AMETHYST, 5, -3.0F, new Item.Properties()));
    public static final RegistryObject<AmethystShovel> AMETHYST_SHOVEL = REGISTRY.register("amethyst_shovel", () -> new AmethystShovel(SWEMItemTier.AMETHYST, 1, -3.0F, new Item.Properties()));
    /**
     * Bow and shield take a fixed 1200 through m_41503_ instead of a value derived from
     * SWEMItemTier.AMETHYST.
     */
    public static final RegistryObject<AmethystBow> AMETHYST_BOW = REGISTRY.register("amethyst_bow", () -> new AmethystBow(new Item.Properties().m_41503_(1200)));
    public static final RegistryObject<AmethystShield> AMETHYST_SHIELD = REGISTRY.register("amethyst_shield", () -> new AmethystShield(new Item.Properties().m_41503_(1200)));

    // Crafting steps towards the amethyst gear: per material a rivet, a plate, armor and tool
    // pieces (each the kind its name says, on the material's armour material or tool tier);
    // leather has no rivet or plate.
    public static final RegistryObject<ArmorItem> LEATHER_HELMET = armor("leather_helmet", SWEMArmorMaterial.LEATHER, ArmorItem.Type.HELMET);
    /**
     * Armour goes through armor, a plain ArmorItem on the given SWEMArmorMaterial and type; each
     * material gets only a helmet, chestplate and leggings here.
     */
    public static final RegistryObject<ArmorItem> LEATHER_CHESTPLATE = armor("leather_chestplate", SWEMArmorMaterial.LEATHER, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<ArmorItem> LEATHER_LEGGINGS = armor("leather_leggings", SWEMArmorMaterial.LEATHER, ArmorItem.Type.LEGGINGS);
    /**
     * Leather tools use the vanilla Tiers.WOOD and copper tools use Tiers.STONE, while from iron
     * up the tier has the material's own name.
     */
    public static final RegistryObject<HoeItem> LEATHER_SCYTHE = scythe("leather_scythe", Tiers.WOOD);
    public static final RegistryObject<SwordItem> LEATHER_SWORD = sword("leather_sword", Tiers.WOOD);
    public static final RegistryObject<ShieldItem> LEATHER_SHIELD = shield("leather_shield", Tiers.WOOD);
    public static final RegistryObject<BowItem> LEATHER_BOW = bow("leather_bow", Tiers.WOOD);
    public static final RegistryObject<PickaxeItem> LEATHER_PICKAXE = pickaxe("leather_pickaxe", Tiers.WOOD);
    public static final RegistryObject<AxeItem> LEATHER_AXE = axe("leather_axe", Tiers.WOOD);
    public static final RegistryObject<ShovelItem> LEATHER_SHOVEL = shovel("leather_shovel", Tiers.WOOD);
    /**
     * Rivet and plate are plain items, one pair for each material from copper to netherite.
     */
    public static final RegistryObject<Item> COPPER_RIVET = simple("copper_rivet");
    public static final RegistryObject<Item> COPPER_PLATE = simple("copper_plate");
    /**
     * Copper armour is on SWEMArmorMaterial.COPPER but its tools are on Tiers.STONE, so the two
     * halves do not share a material object.
     */
    public static final RegistryObject<ArmorItem> COPPER_HELMET = armor("copper_helmet", SWEMArmorMaterial.COPPER, ArmorItem.Type.HELMET);
    public static final RegistryObject<ArmorItem> COPPER_CHESTPLATE = armor("copper_chestplate", SWEMArmorMaterial.COPPER, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<ArmorItem> COPPER_LEGGINGS = armor("copper_leggings", SWEMArmorMaterial.COPPER, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<HoeItem> COPPER_SCYTHE = scythe("copper_scythe", Tiers.STONE);
    public static final RegistryObject<SwordItem> COPPER_SWORD = sword("copper_sword", Tiers.STONE);
    public static final RegistryObject<ShieldItem> COPPER_SHIELD = shield("copper_shield", Tiers.STONE);
    public static final RegistryObject<BowItem> COPPER_BOW = bow("copper_bow", Tiers.STONE);
    public static final RegistryObject<PickaxeItem> COPPER_PICKAXE = pickaxe("copper_pickaxe", Tiers.STONE);
    public static final RegistryObject<AxeItem> COPPER_AXE = axe("copper_axe", Tiers.STONE);
    public static final RegistryObject<ShovelItem> COPPER_SHOVEL = shovel("copper_shovel", Tiers.STONE);
    public static final RegistryObject<Item> IRON_RIVET = simple("iron_rivet");
    public static final RegistryObject<Item> IRON_PLATE = simple("iron_plate");
    /**
     * Iron through netherite follow one layout: armour on the SWEMArmorMaterial of that name,
     * tools on the vanilla tier of that name.
     */
    public static final RegistryObject<ArmorItem> IRON_HELMET = armor("iron_helmet", SWEMArmorMaterial.IRON, ArmorItem.Type.HELMET);
    public static final RegistryObject<ArmorItem> IRON_CHESTPLATE = armor("iron_chestplate", SWEMArmorMaterial.IRON, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<ArmorItem> IRON_LEGGINGS = armor("iron_leggings", SWEMArmorMaterial.IRON, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<HoeItem> IRON_SCYTHE = scythe("iron_scythe", Tiers.IRON);
    public static final RegistryObject<SwordItem> IRON_SWORD = sword("iron_sword", Tiers.IRON);
    public static final RegistryObject<ShieldItem> IRON_SHIELD = shield("iron_shield", Tiers.IRON);
    public static final RegistryObject<BowItem> IRON_BOW = bow("iron_bow", Tiers.IRON);
    public static final RegistryObject<PickaxeItem> IRON_PICKAXE = pickaxe("iron_pickaxe", Tiers.IRON);
    public static final RegistryObject<AxeItem> IRON_AXE = axe("iron_axe", Tiers.IRON);
    public static final RegistryObject<ShovelItem> IRON_SHOVEL = shovel("iron_shovel", Tiers.IRON);
    public static final RegistryObject<Item> GOLD_RIVET = simple("gold_rivet");
    public static final RegistryObject<Item> GOLD_PLATE = simple("gold_plate");
    public static final RegistryObject<ArmorItem> GOLD_HELMET = armor("gold_helmet", SWEMArmorMaterial.GOLD, ArmorItem.Type.HELMET);
    public static final RegistryObject<ArmorItem> GOLD_CHESTPLATE = armor("gold_chestplate", SWEMArmorMaterial.GOLD, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<ArmorItem> GOLD_LEGGINGS = armor("gold_leggings", SWEMArmorMaterial.GOLD, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<HoeItem> GOLD_SCYTHE = scythe("gold_scythe", Tiers.GOLD);
    public static final RegistryObject<SwordItem> GOLD_SWORD = sword("gold_sword", Tiers.GOLD);
    public static final RegistryObject<ShieldItem> GOLD_SHIELD = shield("gold_shield", Tiers.GOLD);
    public static final RegistryObject<BowItem> GOLD_BOW = bow("gold_bow", Tiers.GOLD);
    public static final RegistryObject<PickaxeItem> GOLD_PICKAXE = pickaxe("gold_pickaxe", Tiers.GOLD);
    public static final RegistryObject<AxeItem> GOLD_AXE = axe("gold_axe", Tiers.GOLD);
    public static final RegistryObject<ShovelItem> GOLD_SHOVEL = shovel("gold_shovel", Tiers.GOLD);
    public static final RegistryObject<Item> DIAMOND_RIVET = simple("diamond_rivet");
    public static final RegistryObject<Item> DIAMOND_PLATE = simple("diamond_plate");
    public static final RegistryObject<ArmorItem> DIAMOND_HELMET = armor("diamond_helmet", SWEMArmorMaterial.DIAMOND, ArmorItem.Type.HELMET);
    public static final RegistryObject<ArmorItem> DIAMOND_CHESTPLATE = armor("diamond_chestplate", SWEMArmorMaterial.DIAMOND, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<ArmorItem> DIAMOND_LEGGINGS = armor("diamond_leggings", SWEMArmorMaterial.DIAMOND, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<HoeItem> DIAMOND_SCYTHE = scythe("diamond_scythe", Tiers.DIAMOND);
    public static final RegistryObject<SwordItem> DIAMOND_SWORD = sword("diamond_sword", Tiers.DIAMOND);
    public static final RegistryObject<ShieldItem> DIAMOND_SHIELD = shield("diamond_shield", Tiers.DIAMOND);
    public static final RegistryObject<BowItem> DIAMOND_BOW = bow("diamond_bow", Tiers.DIAMOND);
    public static final RegistryObject<PickaxeItem> DIAMOND_PICKAXE = pickaxe("diamond_pickaxe", Tiers.DIAMOND);
    public static final RegistryObject<AxeItem> DIAMOND_AXE = axe("diamond_axe", Tiers.DIAMOND);
    public static final RegistryObject<ShovelItem> DIAMOND_SHOVEL = shovel("diamond_shovel", Tiers.DIAMOND);
    public static final RegistryObject<Item> NETHERITE_RIVET = simple("netherite_rivet");
    public static final RegistryObject<Item> NETHERITE_PLATE = simple("netherite_plate");
    public static final RegistryObject<ArmorItem> NETHERITE_HELMET = armor("netherite_helmet", SWEMArmorMaterial.NETHERITE, ArmorItem.Type.HELMET);
    public static final RegistryObject<ArmorItem> NETHERITE_CHESTPLATE = armor("netherite_chestplate", SWEMArmorMaterial.NETHERITE, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<ArmorItem> NETHERITE_LEGGINGS = armor("netherite_leggings", SWEMArmorMaterial.NETHERITE, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<HoeItem> NETHERITE_SCYTHE = scythe("netherite_scythe", Tiers.NETHERITE);
    public static final RegistryObject<SwordItem> NETHERITE_SWORD = sword("netherite_sword", Tiers.NETHERITE);
    public static final RegistryObject<ShieldItem> NETHERITE_SHIELD = shield("netherite_shield", Tiers.NETHERITE);
    public static final RegistryObject<BowItem> NETHERITE_BOW = bow("netherite_bow", Tiers.NETHERITE);
    public static final RegistryObject<PickaxeItem> NETHERITE_PICKAXE = pickaxe("netherite_pickaxe", Tiers.NETHERITE);
    public static final RegistryObject<AxeItem> NETHERITE_AXE = axe("netherite_axe", Tiers.NETHERITE);
    public static final RegistryObject<ShovelItem> NETHERITE_SHOVEL = shovel("netherite_shovel", Tiers.NETHERITE);

    // Care, keepsakes and coat transformers
    public static final RegistryObject<MedicalItem> MEDICAL = REGISTRY.register("medical", () -> new MedicalItem(new Item.Properties().m_41487_(16), 5.0F, 5.0F));
    /**
     * SHRIMP, MERCY_BLADE and NON_WEARABLE each have a class of their own taking Item.Properties,
     * while PENDANT uses a no-argument constructor reference.
     */
    public static final RegistryObject<ShrimpItem> SHRIMP = REGISTRY.register("shrimp", () -> new ShrimpItem(new Item.Properties()));
    public static final RegistryObject<MercyBladeItem> MERCY_BLADE = REGISTRY.register("mercy_blade", () -> new MercyBladeItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<PendantItem> PENDANT = REGISTRY.register("pendant", PendantItem::new);
    public static final RegistryObject<NonWearableItem> NON_WEARABLE = REGISTRY.register("non_wearable", () -> new NonWearableItem(new Item.Properties()));
    /**
     * The two English saddles differ only in registry name and sit apart from the English bridles
     * and straps near the top.
     */
    public static final RegistryObject<EnglishSaddleItem> ENGLISH_SADDLE_BLACK = REGISTRY.register("english_saddle_black", () -> new EnglishSaddleItem(new Item.Properties()));
    public static final RegistryObject<EnglishSaddleItem> ENGLISH_SADDLE_BROWN = REGISTRY.register("english_saddle_brown", () -> new EnglishSaddleItem(new Item.Properties()));
    /**
     * Being an EnumMap keyed by SWEMCoatColor, it iterates in the enum's declaration order, and
     * get for a coat not yet put returns null. It is filled by the loop below, which must stay
     * after this declaration.
     */
    public static final Map<SWEMCoatColor, RegistryObject<HorseTransformItem>> HORSE_TRANSFORMS = new EnumMap<>(SWEMCoatColor.class);

    static {
        // One transform item per coat constant. The lambda captures coat, a fresh effectively
        // final variable on each pass, so each item is built for its own coat when the supplier
        // runs later.
        for (SWEMCoatColor coat : SWEMCoatColor.values()) {
            HORSE_TRANSFORMS.put(coat, REGISTRY.register("horse_transform_" + coat.name().toLowerCase(Locale.ROOT), () -> new HorseTransformItem(coat)));
        }
    }

    /**
     * Calling this static method initializes the class first, so every field and both loops have
     * already added their entries to REGISTRY before it is handed to the bus.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }

    /**
     * Each helper call adds a separate entry to REGISTRY, so names passed to the helpers must be
     * unique across the whole class.
     */
    private static RegistryObject<Item> simple(String name) {
        return REGISTRY.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * A new TackItemDefinition is built each time the supplier runs, so no two tack items share
     * one definition object.
     */
    private static RegistryObject<TackItem> tack(String name, TackType type) {
        return REGISTRY.register(name, () -> new TackItem(TackItemDefinition.builder(type).build(), new Item.Properties()));
    }

    /**
     * Keeps every adventure saddle on default properties.
     */
    private static RegistryObject<AdventureSaddleItem> adventureSaddle(String name) {
        return REGISTRY.register(name, () -> new AdventureSaddleItem(new Item.Properties()));
    }

    /**
     * Every horse armour gets identical properties, including 1 passed to m_41487_; the name is
     * the only per-item input.
     */
    private static RegistryObject<SWEMHorseArmorItem> horseArmor(String name) {
        return REGISTRY.register(name, () -> new SWEMHorseArmorItem(new Item.Properties().m_41487_(1)));
    }

    /**
     * Like simple, but with 16 passed to m_41487_.
     */
    private static RegistryObject<Item> eggJump(String name) {
        return REGISTRY.register(name, () -> new Item(new Item.Properties().m_41487_(16)));
    }

    /**
     * material and type are captured by the supplier and used only when it runs; the helper itself
     * creates no item.
     */
    private static RegistryObject<ArmorItem> armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return REGISTRY.register(name, () -> new ArmorItem(material, type, new Item.Properties()));
    }

    // The attack values are the amethyst set's; the bow and shield last as long as the tier's tools.
    private static RegistryObject<SwordItem> sword(String name, Tier tier) {
        // tier is captured and passed on unchanged, so the tier-dependent numbers come from it
        // while 3 and -2.4F stay fixed for every material.
        return REGISTRY.register(name, () -> new SwordItem(tier, 3, -2.4F, new Item.Properties()));
    }

    private static RegistryObject<HoeItem> scythe(String name, Tier tier) {
        // Scythes are vanilla HoeItem with attack 4 and speed -2.8F, so apart from those numbers
        // they are ordinary hoes.
        return REGISTRY.register(name, () -> new HoeItem(tier, 4, -2.8F, new Item.Properties()));
    }

    private static RegistryObject<PickaxeItem> pickaxe(String name, Tier tier) {
        return REGISTRY.register(name, () -> new PickaxeItem(tier, 1, -2.8F, new Item.Properties()));
    }

    private static RegistryObject<AxeItem> axe(String name, Tier tier) {
        // Axe and shovel take the floats 5.0F and 1.0F, where the amethyst classes receive the
        // ints 5 and 1.
        return REGISTRY.register(name, () -> new AxeItem(tier, 5.0F, -3.0F, new Item.Properties()));
    }

    private static RegistryObject<ShovelItem> shovel(String name, Tier tier) {
        return REGISTRY.register(name, () -> new ShovelItem(tier, 1.0F, -3.0F, new Item.Properties()));
    }

    private static RegistryObject<BowItem> bow(String name, Tier tier) {
        // tier.m_6609_() is called inside the supplier, so its value is read only when the item is
        // built.
        return REGISTRY.register(name, () -> new BowItem(new Item.Properties().m_41503_(tier.m_6609_())));
    }

    private static RegistryObject<ShieldItem> shield(String name, Tier tier) {
        return REGISTRY.register(name, () -> new ShieldItem(new Item.Properties().m_41503_(tier.m_6609_())));
    }

    /**
     * Returns a fresh Properties on each call, so no two boot items share one builder object.
     */
    private static Item.Properties boots() {
        return new Item.Properties().m_41487_(1);
    }

    /**
     * name serves twice, as registry name and as first constructor argument, so the two always
     * match for these boots.
     */
    private static RegistryObject<LeatherRidingBoots> ridingBoots(String name, ArmorMaterial material) {
        return REGISTRY.register(name, () -> new LeatherRidingBoots(name, material, ArmorItem.Type.BOOTS, boots()));
    }
}
