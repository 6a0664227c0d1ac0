/*
 * Declares the mod's blocks, most through register(), which adds each block to REGISTRY and an
 * item of the same name to ItemSetup.REGISTRY, or through fence(), which calls it; blocks that
 * need no item or a different one go straight to REGISTRY. Static fields and the static block run
 * in textual order the first time the class is touched, so REGISTRY and the family collections sit
 * above their first use. Colour, wood and jump-layer families are filled in loops, and small
 * helpers build the shared block settings. init attaches the block register to the mod bus.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.blocks.BlockItemBase;
import com.syveza.swem.blocks.BlockOWater;
import com.syveza.swem.blocks.BonemealBlockItem;
import com.syveza.swem.blocks.CareDoorHalfBlock;
import com.syveza.swem.blocks.ConeBase;
import com.syveza.swem.blocks.ConeBlockItem;
import com.syveza.swem.blocks.CowboyHatBlock;
import com.syveza.swem.blocks.HalfDoorBlock;
import com.syveza.swem.blocks.HitchingRing;
import com.syveza.swem.blocks.HorseDoorBlock;
import com.syveza.swem.blocks.InvisibleGlowBlock;
import com.syveza.swem.blocks.LeadAnchorBlock;
import com.syveza.swem.blocks.SWEMBannerBlock;
import com.syveza.swem.blocks.SWEMWallBannerBlock;
import com.syveza.swem.blocks.TearingMagma;
import com.syveza.swem.blocks.TroddenBlock;
import com.syveza.swem.forge.blocks.BlanketRackBlock;
import com.syveza.swem.forge.blocks.BridleRackBlock;
import com.syveza.swem.forge.blocks.CantazariteAnvilBlock;
import com.syveza.swem.forge.blocks.EnglishFenceBlock;
import com.syveza.swem.forge.blocks.FenceBaseBlock;
import com.syveza.swem.forge.blocks.GrainBinBlock;
import com.syveza.swem.forge.blocks.GrainFeederBlock;
import com.syveza.swem.forge.blocks.HalfBarrelBlock;
import com.syveza.swem.forge.blocks.HalterLeadRackBlock;
import com.syveza.swem.forge.blocks.HitchingPostBase;
import com.syveza.swem.forge.blocks.HitchingPostBaseMini;
import com.syveza.swem.forge.blocks.HorseArmorRackBlock;
import com.syveza.swem.forge.blocks.HorseToyBlock;
import com.syveza.swem.forge.blocks.LeadRackBlock;
import com.syveza.swem.forge.blocks.LockerBlock;
import com.syveza.swem.forge.blocks.PaddockFeederBlock;
import com.syveza.swem.forge.blocks.PastureBlanketLongRackBlock;
import com.syveza.swem.forge.blocks.PastureBlanketShortRackBlock;
import com.syveza.swem.forge.blocks.PeeBlock;
import com.syveza.swem.forge.blocks.PlaqueBlock;
import com.syveza.swem.forge.blocks.RibbonBlock;
import com.syveza.swem.forge.blocks.RidingHelmetBlock;
import com.syveza.swem.forge.blocks.SaddleRackBlock;
import com.syveza.swem.forge.blocks.ScratchPoleHorseToy;
import com.syveza.swem.forge.blocks.SeparatorBlock;
import com.syveza.swem.forge.blocks.Shavings;
import com.syveza.swem.forge.blocks.SlowFeederBlock;
import com.syveza.swem.forge.blocks.SpigotBlock;
import com.syveza.swem.forge.blocks.TackBoxBlock;
import com.syveza.swem.forge.blocks.TrophyBlock;
import com.syveza.swem.forge.blocks.WallSpigotBlock;
import com.syveza.swem.forge.blocks.WaterTroughBlock;
import com.syveza.swem.forge.blocks.WesternPoleBlock;
import com.syveza.swem.forge.blocks.WetCompostBlock;
import com.syveza.swem.forge.blocks.WheelBarrowBlock;
import com.syveza.swem.forge.blocks.jumps.JumpBlock;
import com.syveza.swem.forge.blocks.jumps.JumpControllerBlock;
import com.syveza.swem.forge.blocks.jumps.JumpStandardBlock;
import com.syveza.swem.forge.blocks.jumps.StandardLayer;
import com.syveza.swem.forge.items.ShavingsItem;
import com.syveza.swem.forge.items.TackBoxBlockItem;
import com.syveza.swem.registry.ItemSetup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks. Each block registered through register() gets its item in ItemSetup.REGISTRY
 * under the same name; the colour lists are filled in DyeColor id order.
 */
public class BlockSetup {
    /**
     * Must stay the first field: every initializer below reaches this through register(), and a
     * static field read before its own initializer has run is still null.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "swem");

    /**
     * The vanilla woods with a western and a pasture fence; RecipeGen finds those fences by name.
     */
    public static final Collection<WoodType> SUPPORTED_TYPES = List.of(WoodType.f_61830_, WoodType.f_61831_, WoodType.f_61832_, WoodType.f_61834_, WoodType.f_61833_, WoodType.f_61835_);

    // Feed, bedding and muck
    public static final RegistryObject<Block> QUALITY_BALE = register("quality_bale", () -> new Block(hay()));
    /**
     * Each bale and its slab call hay() separately and so get separate settings objects; both take
     * the default BlockItemBase item.
     */
    public static final RegistryObject<SlabBlock> QUALITY_BALE_SLAB = register("quality_bale_slab", () -> new SlabBlock(hay()));
    public static final RegistryObject<Block> ALFALFA_BALE = register("alfalfa_bale", () -> new Block(hay()));
    public static final RegistryObject<SlabBlock> ALFALFA_BALE_SLAB = register("alfalfa_bale_slab", () -> new SlabBlock(hay()));
    public static final RegistryObject<Block> OAT_BALE = register("oat_bale", () -> new Block(hay()));
    public static final RegistryObject<SlabBlock> OAT_BALE_SLAB = register("oat_bale_slab", () -> new SlabBlock(hay()));
    public static final RegistryObject<Block> TIMOTHY_BALE = register("timothy_bale", () -> new Block(hay()));
    public static final RegistryObject<SlabBlock> TIMOTHY_BALE_SLAB = register("timothy_bale_slab", () -> new SlabBlock(hay()));
    // Bedding is placed by the shavings items in ItemSetup; the soiled shavings item, which the
    // wheel barrow hands out, is kept here.
    public static final RegistryObject<Shavings> LIGHT_SHAVINGS = REGISTRY.register("light_shavings", () -> new Shavings(bedding()));
    /**
     * The four shavings blocks differ only by name, each with a fresh bedding() settings object,
     * and none gets an item from this class except the soiled one below.
     */
    public static final RegistryObject<Shavings> MEDIUM_SHAVINGS = REGISTRY.register("medium_shavings", () -> new Shavings(bedding()));
    public static final RegistryObject<Shavings> DARK_SHAVINGS = REGISTRY.register("dark_shavings", () -> new Shavings(bedding()));
    /**
     * Registered straight into REGISTRY so register() does not take the name soiled_shavings in
     * ItemSetup.REGISTRY; that keeps the name free for the item on the next field.
     */
    public static final RegistryObject<Shavings> SOILED_SHAVINGS = REGISTRY.register("soiled_shavings", () -> new Shavings(bedding()));
    /**
     * SOILED_SHAVINGS.get() is called inside the supplier, so the block is fetched when the item
     * is built, not while this class is still loading.
     */
    public static final RegistryObject<ShavingsItem.SoiledShavingsItem> SOILED_SHAVINGS_ITEM = ItemSetup.REGISTRY.register("soiled_shavings",
            () -> new ShavingsItem.SoiledShavingsItem(SOILED_SHAVINGS.get(), new Item.Properties()));
    /**
     * No item: it goes straight into REGISTRY. Its settings are built inline rather than by one of
     * the helpers.
     */
    public static final RegistryObject<PeeBlock> HORSE_PEE = REGISTRY.register("horse_pee", () -> new PeeBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60955_().m_60966_().m_222994_()));
    public static final RegistryObject<SnowLayerBlock> YELLOW_SNOW = register("yellow_snow", () -> new SnowLayerBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.1F).m_60977_()));
    /**
     * YELLOW_SNOW_BLOCK is a plain Block; only YELLOW_SNOW uses SnowLayerBlock, with 0.1F in place
     * of 0.2F and an added m_60977_().
     */
    public static final RegistryObject<Block> YELLOW_SNOW_BLOCK = register("yellow_snow_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F)));
    /**
     * Passes its own item factory, so compost's item is a BonemealBlockItem in place of the
     * default BlockItemBase; the block itself is a plain Block.
     */
    public static final RegistryObject<Block> COMPOST = register("compost", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F)), block -> () -> new BonemealBlockItem(block.get()));
    /**
     * WET_COMPOST has the same 0.5F value as COMPOST plus m_60977_(), and the default item.
     */
    public static final RegistryObject<WetCompostBlock> WET_COMPOST = register("wet_compost", () -> new WetCompostBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60977_()));
    // The trodden path a shovel makes of the arena floor.
    public static final RegistryObject<TroddenBlock> METER_POINT = register("meter_point", () -> new TroddenBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.6F)));

    // Minerals
    public static final RegistryObject<Block> CANTAZARITE_ORE = register("cantazarite_ore", () -> new Block(stone()));
    /**
     * Ore, cantazarite block and star worm cobble all take stone(), each with a fresh settings
     * object.
     */
    public static final RegistryObject<Block> CANTAZARITE_BLOCK = register("cantazarite_block", () -> new Block(stone()));
    /**
     * The lambda given to m_60953_ returns 5 for every block state; 7.0F and 3.0F go to the
     * AmethystClusterBlock constructor unchanged.
     */
    public static final RegistryObject<AmethystClusterBlock> SHINING_AMETHYST_CLUSTER = register("shining_amethyst_cluster",
            () -> new AmethystClusterBlock(7.0F, 3.0F, BlockBehaviour.Properties.m_284310_().m_60978_(1.5F).m_60955_().m_60918_(SoundType.f_56756_).m_60953_(state -> 5)));
    public static final RegistryObject<Block> STAR_WORM_COBBLE = register("star_worm_cobble", () -> new Block(stone()));
    public static final RegistryObject<CantazariteAnvilBlock> CANTAZARITE_ANVIL = register("cantazarite_anvil", () -> new CantazariteAnvilBlock(metal()));

    // Racks, storage and stable equipment
    public static final RegistryObject<SaddleRackBlock> SADDLE_RACK = register("saddle_rack", () -> new SaddleRackBlock(metal()));
    /**
     * Racks all use metal() except HALTER_LEAD_RACK, which uses wood(); each gets the default
     * item.
     */
    public static final RegistryObject<BridleRackBlock> BRIDLE_RACK = register("bridle_rack", () -> new BridleRackBlock(metal()));
    public static final RegistryObject<BlanketRackBlock> BLANKET_5_RACK = register("rack_blanket_5", () -> new BlanketRackBlock(metal()));
    public static final RegistryObject<HalterLeadRackBlock> HALTER_LEAD_RACK = register("rack_halter_lead", () -> new HalterLeadRackBlock(wood()));
    public static final RegistryObject<PastureBlanketLongRackBlock> PASTURE_BLANKET_LONG_5_RACK = register("rack_pasture_blanket_5_long", () -> new PastureBlanketLongRackBlock(metal()));
    public static final RegistryObject<PastureBlanketShortRackBlock> PASTURE_BLANKET_SHORT_3_RACK = register("rack_pasture_blanket_3_short", () -> new PastureBlanketShortRackBlock(metal()));
    public static final RegistryObject<LeadRackBlock> LEAD_RACK = register("rack_lead_3", () -> new LeadRackBlock(metal()));
    public static final RegistryObject<HorseArmorRackBlock> HORSE_ARMOR_RACK = register("horse_armor_rack", () -> new HorseArmorRackBlock(metal()));
    public static final RegistryObject<LockerBlock> LOCKER = register("locker", () -> new LockerBlock(metal()));
    public static final RegistryObject<PaddockFeederBlock> PADDOCK_FEEDER = register("paddock_feeder", () -> new PaddockFeederBlock(metal()));
    /**
     * The trough is given DyeColor.WHITE outright; unlike feeders and barrows it has no per-colour
     * family in the static block.
     */
    public static final RegistryObject<WaterTroughBlock> WATER_TROUGH = register("water_trough", () -> new WaterTroughBlock(metal(), DyeColor.WHITE));
    /**
     * BlockOWater::new passes no settings, so this block's settings come from that constructor
     * rather than the helpers below.
     */
    public static final RegistryObject<BlockOWater> BLOCK_O_WATER = register("block_o_water", BlockOWater::new);
    public static final RegistryObject<Block> WESTERN_BARREL = register("western_barrel", () -> new Block(wood()));
    // The spigot item places the wall spigot when aimed at a wall, so that block has no item of its own.
    public static final RegistryObject<WallSpigotBlock> WALL_SPIGOT = REGISTRY.register("wall_spigot", () -> new WallSpigotBlock(metal()));
    /**
     * The item factory pairs SPIGOT with WALL_SPIGOT in a StandingAndWallBlockItem with
     * Direction.DOWN; WALL_SPIGOT.get() runs only when that item is built, so the wall block is
     * not looked up during class loading.
     */
    public static final RegistryObject<SpigotBlock> SPIGOT = register("spigot", () -> new SpigotBlock(metal()),
            block -> () -> new StandingAndWallBlockItem(block.get(), WALL_SPIGOT.get(), new Item.Properties(), Direction.DOWN));
    public static final RegistryObject<Block> SHOP = register("shop", () -> new Block(wood()));
    /**
     * The grate and the three friendly-bar blocks are plain Blocks with metal().
     */
    public static final RegistryObject<Block> METAL_GRATE = register("metal_grate", () -> new Block(metal()));
    public static final RegistryObject<Block> LIGHT_FRIENDLY_BARS = register("light_friendly_bars", () -> new Block(metal()));
    public static final RegistryObject<Block> MEDIUM_FRIENDLY_BARS = register("medium_friendly_bars", () -> new Block(metal()));
    public static final RegistryObject<Block> DARK_FRIENDLY_BARS = register("dark_friendly_bars", () -> new Block(metal()));
    /**
     * BLEACHER_SLAB is a SlabBlock built with metal(), unlike the bale slabs which use hay().
     */
    public static final RegistryObject<SlabBlock> BLEACHER_SLAB = register("bleacher_slab", () -> new SlabBlock(metal()));
    public static final RegistryObject<Block> BLEACHER_WIREFRAME = register("bleacher_wireframe", () -> new Block(metal()));
    /**
     * ConeBase::new takes no settings from this class, and the factory swaps in a ConeBlockItem
     * for the default item.
     */
    public static final RegistryObject<ConeBase> CONE = register("cone", ConeBase::new, block -> () -> new ConeBlockItem(block.get()));
    public static final RegistryObject<LeadAnchorBlock> LEAD_ANCHOR = register("lead_anchor", () -> new LeadAnchorBlock(metal()));
    public static final RegistryObject<HitchingRing> HITCHING_RING = register("hitching_ring", () -> new HitchingRing(metal()));
    public static final RegistryObject<HitchingPostBase> WESTERN_HITCHING_POST = register("western_hitching_post", () -> new HitchingPostBase(HitchingPostBase.HitchingPostType.WESTERN, metal()));
    public static final RegistryObject<HitchingPostBase> ENGLISH_HITCHING_POST = register("english_hitching_post", () -> new HitchingPostBase(HitchingPostBase.HitchingPostType.ENGLISH, metal()));
    public static final RegistryObject<HitchingPostBase> PASTURE_HITCHING_POST = register("pasture_hitching_post", () -> new HitchingPostBase(HitchingPostBase.HitchingPostType.PASTURE, metal()));
    public static final RegistryObject<HitchingPostBaseMini> WESTERN_HITCHING_POST_MINI = register("western_hitching_post_mini", () -> new HitchingPostBaseMini(HitchingPostBaseMini.HitchingPostType.WESTERN, metal()));
    public static final RegistryObject<HitchingPostBaseMini> ENGLISH_HITCHING_POST_MINI = register("english_hitching_post_mini", () -> new HitchingPostBaseMini(HitchingPostBaseMini.HitchingPostType.ENGLISH, metal()));
    public static final RegistryObject<HitchingPostBaseMini> PASTURE_HITCHING_POST_MINI = register("pasture_hitching_post_mini", () -> new HitchingPostBaseMini(HitchingPostBaseMini.HitchingPostType.PASTURE, metal()));
    // Placed by the hat item (CowboyHat), which keeps the worn stack in the block entity.
    public static final RegistryObject<CowboyHatBlock> COWBOY_HAT = REGISTRY.register("hat_cowboy", () -> new CowboyHatBlock(() -> "hat_cowboy", BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60955_()));
    // Placed by the riding helmet item (RidingHelmet), as the hat is.
    public static final RegistryObject<RidingHelmetBlock> RIDING_HELMET = REGISTRY.register("riding_helmet", () -> new RidingHelmetBlock(() -> "riding_helmet", BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60955_()));

    // Jumps and arena
    public static final RegistryObject<JumpBlock> JUMP_NONE = REGISTRY.register("jump_none", () -> new JumpBlock(Shapes.m_83040_(), Shapes.m_83040_()));
    /**
     * JUMP_NONE above skips register() and has no item, while the standard, the controller and the
     * jump layers made in the static block all get default items.
     */
    public static final RegistryObject<JumpStandardBlock> JUMP_STANDARD = register("jump_standard", () -> new JumpStandardBlock(wood().m_60955_()));
    public static final RegistryObject<JumpControllerBlock> JUMP_CONTROLLER = register("jump_controller", () -> new JumpControllerBlock(wood().m_60955_()));
    /**
     * Pole and English fence take plain wood(), while the standard and controller add m_60955_().
     */
    public static final RegistryObject<WesternPoleBlock> WESTERN_POLE = register("western_pole", () -> new WesternPoleBlock(wood()));
    public static final RegistryObject<EnglishFenceBlock> ENGLISH_FENCE = register("english_fence", () -> new EnglishFenceBlock(wood()));

    // Fences
    public static final RegistryObject<FenceBaseBlock> WESTERN_FENCE_OAK = fence("western_fence_oak");
    /**
     * All fourteen fences go through fence(), so each is a FenceBaseBlock with wood() and a
     * default item. Each style lists seven woods, whitewash among them, while SUPPORTED_TYPES
     * holds six entries.
     */
    public static final RegistryObject<FenceBaseBlock> WESTERN_FENCE_SPRUCE = fence("western_fence_spruce");
    public static final RegistryObject<FenceBaseBlock> WESTERN_FENCE_BIRCH = fence("western_fence_birch");
    public static final RegistryObject<FenceBaseBlock> WESTERN_FENCE_JUNGLE = fence("western_fence_jungle");
    public static final RegistryObject<FenceBaseBlock> WESTERN_FENCE_ACACIA = fence("western_fence_acacia");
    public static final RegistryObject<FenceBaseBlock> WESTERN_FENCE_DARK_OAK = fence("western_fence_dark_oak");
    public static final RegistryObject<FenceBaseBlock> WESTERN_FENCE_WHITEWASH = fence("western_fence_whitewash");
    public static final RegistryObject<FenceBaseBlock> PASTURE_FENCE_OAK = fence("pasture_fence_oak");
    public static final RegistryObject<FenceBaseBlock> PASTURE_FENCE_SPRUCE = fence("pasture_fence_spruce");
    public static final RegistryObject<FenceBaseBlock> PASTURE_FENCE_BIRCH = fence("pasture_fence_birch");
    public static final RegistryObject<FenceBaseBlock> PASTURE_FENCE_JUNGLE = fence("pasture_fence_jungle");
    public static final RegistryObject<FenceBaseBlock> PASTURE_FENCE_ACACIA = fence("pasture_fence_acacia");
    public static final RegistryObject<FenceBaseBlock> PASTURE_FENCE_DARK_OAK = fence("pasture_fence_dark_oak");
    public static final RegistryObject<FenceBaseBlock> PASTURE_FENCE_WHITEWASH = fence("pasture_fence_whitewash");

    // Whitewash wood set
    public static final RegistryObject<Block> WHITEWASH_PLANKS = register("whitewash_planks", () -> new Block(wood()));
    /**
     * Of the whitewash set, only the slab and the fence gate use dedicated vanilla classes;
     * planks, stairs, fence, door, trapdoor and button are plain Block instances.
     */
    public static final RegistryObject<SlabBlock> WHITEWASH_SLAB = register("whitewash_slab", () -> new SlabBlock(wood()));
    public static final RegistryObject<Block> WHITEWASH_STAIRS = register("whitewash_stairs", () -> new Block(wood()));
    public static final RegistryObject<Block> WHITEWASH_FENCE = register("whitewash_fence", () -> new Block(wood()));
    public static final RegistryObject<FenceGateBlock> WHITEWASH_FENCE_GATE = register("whitewash_fence_gate", () -> new FenceGateBlock(wood()));
    public static final RegistryObject<Block> WHITEWASH_DOOR = register("whitewash_door", () -> new Block(wood().m_60955_()));
    public static final RegistryObject<Block> WHITEWASH_TRAPDOOR = register("whitewash_trapdoor", () -> new Block(wood().m_60955_()));
    /**
     * The button builds its own settings instead of calling wood(), so it gets neither wood()'s
     * m_60913_ values nor its sound.
     */
    public static final RegistryObject<Block> WHITEWASH_BUTTON = register("whitewash_button", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F)));

    // Banners: the banner item is ItemSetup.ALAHARRAN_BANNER.
    public static final RegistryObject<SWEMBannerBlock> BANNER = REGISTRY.register("alaharran_banner", () -> new SWEMBannerBlock(wood().m_60910_()));
    /**
     * Both banner blocks skip register(), so neither name is taken in ItemSetup.REGISTRY by this
     * class.
     */
    public static final RegistryObject<SWEMWallBannerBlock> WALL_BANNER = REGISTRY.register("alaharran_wall_banner", () -> new SWEMWallBannerBlock(wood().m_60910_()));

    // Awards
    public static final RegistryObject<RibbonBlock> RIBBON_CHAMPION = register("ribbon_champion", () -> new RibbonBlock(award(), RibbonBlock.Type.ROSETTE, DyeColor.BLUE));
    /**
     * The two champion ribbons are fixed ROSETTE blocks in BLUE and RED with names of their own,
     * apart from the ROSETTES list built per colour.
     */
    public static final RegistryObject<RibbonBlock> RIBBON_RCHAMPION = register("ribbon_rchampion", () -> new RibbonBlock(award(), RibbonBlock.Type.ROSETTE, DyeColor.RED));
    /**
     * Plaques and trophies differ only by name and class; all take award().
     */
    public static final RegistryObject<PlaqueBlock> PLAQUE_BRONZE = register("plaque_bronze", () -> new PlaqueBlock(award()));
    public static final RegistryObject<PlaqueBlock> PLAQUE_SILVER = register("plaque_silver", () -> new PlaqueBlock(award()));
    public static final RegistryObject<PlaqueBlock> PLAQUE_GOLD = register("plaque_gold", () -> new PlaqueBlock(award()));
    public static final RegistryObject<TrophyBlock> TROPHY_BRONZE = register("trophy_bronze", () -> new TrophyBlock(award()));
    public static final RegistryObject<TrophyBlock> TROPHY_SILVER = register("trophy_silver", () -> new TrophyBlock(award()));
    public static final RegistryObject<TrophyBlock> TROPHY_GOLD = register("trophy_gold", () -> new TrophyBlock(award()));

    // Toys
    public static final RegistryObject<HorseToyBlock> TOY_JOLLY_BALL = register("toy_jolly_ball", () -> new HorseToyBlock(toy()));
    /**
     * Every toy takes toy(); the scratch pole alone uses the ScratchPoleHorseToy class.
     */
    public static final RegistryObject<HorseToyBlock> TOY_JOLLY_BALL_HAY = register("toy_jolly_ball_hay", () -> new HorseToyBlock(toy()));
    public static final RegistryObject<HorseToyBlock> TOY_BALL_SLOW_FEED_HAY = register("toy_ball_slow_feed_hay", () -> new HorseToyBlock(toy()));
    public static final RegistryObject<HorseToyBlock> TOY_JOLLY_APPLE_SNACK = register("toy_jolly_apple_snack", () -> new HorseToyBlock(toy()));
    public static final RegistryObject<HorseToyBlock> TOY_LICK_SALT = register("toy_lick_salt", () -> new HorseToyBlock(toy()));
    public static final RegistryObject<HorseToyBlock> TOY_STRING_TREATS = register("toy_string_treats", () -> new HorseToyBlock(toy()));
    public static final RegistryObject<ScratchPoleHorseToy> TOY_SCRATCHY_POLE = register("toy_scratchy_pole", () -> new ScratchPoleHorseToy(toy()));

    // Doors, light and magma
    public static final RegistryObject<HalfDoorBlock> HALF_DOOR = register("half_door", () -> new HalfDoorBlock(wood().m_60955_(), BlockSetSetup.WHITEWASH));
    /**
     * HALF_DOOR shares BlockSetSetup.WHITEWASH with the horse and care gates built in the static
     * block.
     */
    public static final RegistryObject<InvisibleGlowBlock> INVISIBLE_GLOW = register("invisible_glow", () -> new InvisibleGlowBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60955_()));
    // Like frosted ice it melts away (into lava) and has no item.
    public static final RegistryObject<TearingMagma> TEARING_MAGMA = REGISTRY.register("tearing_magma", () -> new TearingMagma(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60977_()));

    // Colour and wood families
    public static final List<RegistryObject<HorseDoorBlock>> PASTURE_GATES_HORSE = new ArrayList<>();
    /**
     * Each list gets one entry per colour on each pass of the loop, so list.get(color.ordinal())
     * is that colour's block.
     */
    public static final List<RegistryObject<CareDoorHalfBlock>> PASTURE_GATES_CARE = new ArrayList<>();
    /**
     * EnumMap iterates colours in ordinal order regardless of insertion.
     */
    public static final Map<DyeColor, RegistryObject<GrainBinBlock>> GRAIN_BINS_COLOR = new EnumMap<>(DyeColor.class);
    /**
     * LinkedHashMap keeps the WOODS order, oak first and whitewash last, when iterated.
     */
    public static final Map<String, RegistryObject<GrainBinBlock>> GRAIN_BINS_WOOD = new LinkedHashMap<>();
    public static final List<RegistryObject<GrainFeederBlock>> GRAIN_FEEDERS = new ArrayList<>();
    public static final List<RegistryObject<WheelBarrowBlock>> WHEEL_BARROWS = new ArrayList<>();
    public static final List<RegistryObject<SlowFeederBlock>> SLOW_FEEDERS = new ArrayList<>();
    public static final List<RegistryObject<SeparatorBlock>> SEPARATORS = new ArrayList<>();
    public static final List<RegistryObject<HalfBarrelBlock>> HALF_BARRELS = new ArrayList<>();
    public static final List<RegistryObject<TackBoxBlock>> TACK_BOX = new ArrayList<>();
    public static final List<RegistryObject<RibbonBlock>> ROSETTES = new ArrayList<>();
    public static final List<RegistryObject<RibbonBlock>> TWO_TAILED_RIBBONS = new ArrayList<>();
    public static final List<RegistryObject<RibbonBlock>> THREE_TAILED_RIBBONS = new ArrayList<>();
    // One jump layer, a rail across the jump, per kind of layer but NONE, which is JUMP_NONE.
    public static final Map<StandardLayer, RegistryObject<JumpBlock>> JUMP_LAYERS = new EnumMap<>(StandardLayer.class);

    /**
     * Must stay above the static block, which loops over it; seven names give seven wood grain
     * bins.
     */
    private static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "whitewash");

    static {
        // color is a new variable on each pass, so each supplier keeps its own colour even though
        // the suppliers run only when the register fires.
        for (DyeColor color : DyeColor.values()) {
            // The suffix from color.m_41065_() names all twelve blocks of one colour, e.g.
            // tack_box_ followed by it.
            String name = color.m_41065_();
            // Both gate kinds take metal(), the shared WHITEWASH block set and the colour.
            PASTURE_GATES_HORSE.add(register("pasture_gate_horse_" + name, () -> new HorseDoorBlock(metal(), BlockSetSetup.WHITEWASH, color)));
            PASTURE_GATES_CARE.add(register("pasture_gate_care_" + name, () -> new CareDoorHalfBlock(metal(), BlockSetSetup.WHITEWASH, color)));
            // Colour bins and the wood bins below share the grain_bin_ prefix, so no colour suffix
            // may equal a wood name, or two blocks would ask for one name.
            GRAIN_BINS_COLOR.put(color, register("grain_bin_" + name, () -> new GrainBinBlock(wood().m_60955_())));
            // Grain feeders, wheel barrows, slow feeders and separators receive the DyeColor
            // itself along with metal().
            GRAIN_FEEDERS.add(register("grain_feeder_" + name, () -> new GrainFeederBlock(metal(), color)));
            WHEEL_BARROWS.add(register("wheel_barrow_" + name, () -> new WheelBarrowBlock(metal(), color)));
            SLOW_FEEDERS.add(register("slow_feeder_" + name, () -> new SlowFeederBlock(metal(), color)));
            SEPARATORS.add(register("separator_" + name, () -> new SeparatorBlock(metal(), color)));
            // GrainBinBlock and HalfBarrelBlock get no colour argument; only the registry name
            // tells the colours apart.
            HALF_BARRELS.add(register("half_barrel_" + name, () -> new HalfBarrelBlock(wood().m_60955_())));
            // Tack boxes take color.m_41060_() rather than the DyeColor, and their item is a
            // TackBoxBlockItem, which can bind the stack to a horse before placing.
            TACK_BOX.add(register("tack_box_" + name, () -> new TackBoxBlock(wood().m_60955_(), color.m_41060_()), block -> () -> new TackBoxBlockItem(block.get())));
            // Rosettes and the two- and three-tailed ribbons share RibbonBlock and award(); the
            // Type argument and colour tell them apart.
            ROSETTES.add(register("rosette_" + name, () -> new RibbonBlock(award(), RibbonBlock.Type.ROSETTE, color)));
            TWO_TAILED_RIBBONS.add(register("ribbon_two_tailed_" + name, () -> new RibbonBlock(award(), RibbonBlock.Type.TWO_TAILED, color)));
            THREE_TAILED_RIBBONS.add(register("ribbon_three_tailed_" + name, () -> new RibbonBlock(award(), RibbonBlock.Type.THREE_TAILED, color)));
        }
        for (String wood : WOODS) {
            // Same GrainBinBlock settings as the colour bins; only the name differs.
            GRAIN_BINS_WOOD.put(wood, register("grain_bin_" + wood, () -> new GrainBinBlock(wood().m_60955_())));
        }
        for (StandardLayer layer : StandardLayer.values()) {
            // NONE is skipped because its name would give jump_none, already taken by JUMP_NONE;
            // every other constant becomes jump_ plus its lower-cased name.
            if (layer != StandardLayer.NONE) {
                // Every layer gets the same two shapes; the second repeats the first with the
                // first and third arguments swapped and the fourth and sixth swapped (7 with 0, 9
                // with 16).
                JUMP_LAYERS.put(layer, register("jump_" + layer.name().toLowerCase(), () -> new JumpBlock(Block.m_49796_(7, 6, 0, 9, 10, 16), Block.m_49796_(0, 6, 7, 16, 10, 9))));
            }
        }
    }

    /**
     * Only the block register is attached here; the items this class adds to ItemSetup.REGISTRY
     * appear only once that register is attached too. Calling this loads the class, so every
     * static field and the static block have already queued their entries.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }

    /**
     * Registers the block and, in ItemSetup.REGISTRY under the same name, the item the factory
     * makes for it.
     */
    private static <B extends Block> RegistryObject<B> register(String name, Supplier<B> block, Function<RegistryObject<B>, Supplier<? extends Item>> itemFactory) {
        // Block first, then the item under the same name, so each name must be free in both
        // registers.
        RegistryObject<B> holder = REGISTRY.register(name, block);
        // itemFactory runs now but only returns a supplier; the holder.get() calls inside run when
        // the item register builds the item, not during class loading.
        ItemSetup.REGISTRY.register(name, itemFactory.apply(holder));
        return holder;
    }

    private static <B extends Block> RegistryObject<B> register(String name, Supplier<B> block) {
        // Default path: a BlockItemBase wrapping the block, fetched lazily through the holder.
        return register(name, block, holder -> () -> new BlockItemBase(holder.get()));
    }

    private static RegistryObject<FenceBaseBlock> fence(String name) {
        // Every fence is a FenceBaseBlock with wood() and the default item; the name alone sets
        // wood and style.
        return register(name, () -> new FenceBaseBlock(wood()));
    }

    /**
     * Each helper builds a new settings object per call, so chained extras such as
     * wood().m_60955_() change only the block they are written for.
     */
    private static BlockBehaviour.Properties hay() {
        return BlockBehaviour.Properties.m_284310_().m_60978_(0.5F);
    }

    /**
     * bedding() is hay()'s chain with 0.2F in place of 0.5F plus m_60955_().
     */
    private static BlockBehaviour.Properties bedding() {
        return BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60955_();
    }

    private static BlockBehaviour.Properties stone() {
        // Only stone() calls m_60999_() among these helpers.
        return BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60999_().m_60918_(SoundType.f_56742_);
    }

    /**
     * metal() and wood() both start with m_60913_(2.0F, ...); metal() has 6.0F as the second value
     * and adds m_60955_(), while wood() has 3.0F and its own sound.
     */
    private static BlockBehaviour.Properties metal() {
        return BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 6.0F).m_60955_();
    }

    private static BlockBehaviour.Properties wood() {
        return BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_);
    }

    private static BlockBehaviour.Properties award() {
        return BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60955_();
    }

    /**
     * award() and toy() build identical settings; they are kept apart only by name.
     */
    private static BlockBehaviour.Properties toy() {
        return BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60955_();
    }
}
