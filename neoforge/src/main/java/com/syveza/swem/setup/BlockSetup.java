/*
 * Registers every block of the mod in one deferred block register and, for most of them, a
 * matching block item in ItemSetup.REGISTRY through the two register helpers. Blocks with no item,
 * or whose item is made in ItemSetup, go straight to REGISTRY.register instead. When the class
 * loads, the fields run top to bottom. The static block then adds the per-colour, per-wood and
 * per-standard families and lastly lets each feature module add its own blocks. The block objects
 * are built only later, when the registry event fires after init has hooked REGISTRY to the mod
 * bus.
 */
package com.syveza.swem.setup;

import com.syveza.swem.block.AbstractSWEMBannerBlock;
import com.syveza.swem.block.BlanketRackBlock;
import com.syveza.swem.block.BlockItemBase;
import com.syveza.swem.block.BlockOWater;
import com.syveza.swem.block.BridleRackBlock;
import com.syveza.swem.block.CantazariteAnvilBlock;
import com.syveza.swem.block.ConeBlockItem;
import com.syveza.swem.block.CowboyHatBlock;
import com.syveza.swem.block.EnglishFenceBlock;
import com.syveza.swem.block.FenceBaseBlock;
import com.syveza.swem.block.GrainBinBlock;
import com.syveza.swem.block.GrainFeederBlock;
import com.syveza.swem.block.HalfBarrelBlock;
import com.syveza.swem.block.HalterLeadRackBlock;
import com.syveza.swem.block.HorseToyBlock;
import com.syveza.swem.block.LeadAnchorBlock;
import com.syveza.swem.block.LeadRackBlock;
import com.syveza.swem.block.LockerBlock;
import com.syveza.swem.block.ModdedStandingSignBlock;
import com.syveza.swem.block.ModdedWallSignBlock;
import com.syveza.swem.block.PaddockFeederBlock;
import com.syveza.swem.block.PastureBlanketLongRackBlock;
import com.syveza.swem.block.PastureBlanketShortRackBlock;
import com.syveza.swem.block.PlaqueBlock;
import com.syveza.swem.block.RibbonBlock;
import com.syveza.swem.block.RidingHelmetBlock;
import com.syveza.swem.block.SWEMWallBannerBlock;
import com.syveza.swem.block.SaddleRackBlock;
import com.syveza.swem.block.ScratchPoleHorseToy;
import com.syveza.swem.block.SeparatorBlock;
import com.syveza.swem.block.Shavings;
import com.syveza.swem.block.SlowFeederBlock;
import com.syveza.swem.block.TackBoxBlock;
import com.syveza.swem.block.TrophyBlock;
import com.syveza.swem.block.WaterTroughBlock;
import com.syveza.swem.block.WebGuardBlock;
import com.syveza.swem.block.WesternPoleBlock;
import com.syveza.swem.block.WetCompostBlock;
import com.syveza.swem.block.WheelBarrowBlock;
import com.syveza.swem.block.jumps.JumpBlock;
import com.syveza.swem.block.jumps.StandardLayer;
import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.item.ShavingsItem;
import com.syveza.swem.item.TackBoxBlockItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks. Most get a plain block item (BlockItemBase) in ItemSetup.REGISTRY under the
 * same name; the colour families are built in DyeColor id order.
 */
public class BlockSetup {

    /**
     * Created first because every register call below reads it while the class loads; declared
     * after any of them, it would still be null there. The quoted names are the ids saved in
     * worlds, so renaming a field is harmless but changing a name string is not.
     */
    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("swem");

    // Feed and bedding
    public static final DeferredBlock<Block> QUALITY_BALE = register("quality_bale", () -> new Block(hay()));
    /**
     * Each hay() call returns a new Properties builder, so a bale and its slab never share or
     * change one another's settings.
     */
    public static final DeferredBlock<SlabBlock> QUALITY_BALE_SLAB = register("quality_bale_slab", () -> new SlabBlock(hay()));
    public static final DeferredBlock<Block> ALFALFA_BALE = register("alfalfa_bale", () -> new Block(hay()));
    public static final DeferredBlock<SlabBlock> ALFALFA_BALE_SLAB = register("alfalfa_bale_slab", () -> new SlabBlock(hay()));
    public static final DeferredBlock<Block> OAT_BALE = register("oat_bale", () -> new Block(hay()));
    public static final DeferredBlock<SlabBlock> OAT_BALE_SLAB = register("oat_bale_slab", () -> new SlabBlock(hay()));
    public static final DeferredBlock<Block> TIMOTHY_BALE = register("timothy_bale", () -> new Block(hay()));
    public static final DeferredBlock<SlabBlock> TIMOTHY_BALE_SLAB = register("timothy_bale_slab", () -> new SlabBlock(hay()));
    // The plants are placed by their seed items (ItemSetup), so they get no block item here.
    public static final DeferredBlock<CropBlock> ALFALFA_PLANT = REGISTRY.register("alfalfa_plant", () -> new CropBlock(plant()));
    public static final DeferredBlock<CropBlock> OAT_PLANT = REGISTRY.register("oat_plant", () -> new CropBlock(plant()));
    public static final DeferredBlock<CropBlock> TIMOTHY_PLANT = REGISTRY.register("timothy_plant", () -> new CropBlock(plant()));

    // The shavings items live in ItemSetup; soiled shavings keep their item here.
    public static final DeferredBlock<Shavings> LIGHT_SHAVINGS = REGISTRY.register("light_shavings", () -> new Shavings(bedding()));
    public static final DeferredBlock<Shavings> MEDIUM_SHAVINGS = REGISTRY.register("medium_shavings", () -> new Shavings(bedding()));
    public static final DeferredBlock<Shavings> DARK_SHAVINGS = REGISTRY.register("dark_shavings", () -> new Shavings(bedding()));
    public static final DeferredBlock<Shavings> SOILED_SHAVINGS = REGISTRY.register("soiled_shavings", () -> new Shavings(bedding()));
    /**
     * Registered here because the item needs the block: SOILED_SHAVINGS.get() runs only when this
     * supplier is called in the item registry event, by which time blocks are registered.
     */
    public static final DeferredItem<ShavingsItem.SoiledShavingsItem> SOILED_SHAVINGS_ITEM = ItemSetup.REGISTRY.register("soiled_shavings",
            () -> new ShavingsItem.SoiledShavingsItem(SOILED_SHAVINGS.get(), new Item.Properties()));
    /**
     * Gets no item, and with noLootTable it drops nothing when broken; noCollission and instabreak
     * let entities pass through it and any hit remove it.
     */
    public static final DeferredBlock<Block> HORSE_PEE = REGISTRY.register("horse_pee", () -> new Block(BlockBehaviour.Properties.of().noCollission().noOcclusion().instabreak().noLootTable()));
    /**
     * randomTicks is what makes the game give this block random ticks at all; the layered
     * behaviour itself comes from SnowLayerBlock.
     */
    public static final DeferredBlock<SnowLayerBlock> YELLOW_SNOW = register("yellow_snow", () -> new SnowLayerBlock(BlockBehaviour.Properties.of().strength(0.1F).randomTicks()));
    public static final DeferredBlock<Block> YELLOW_SNOW_BLOCK = register("yellow_snow_block", () -> new Block(BlockBehaviour.Properties.of().strength(0.2F)));
    public static final DeferredBlock<Block> COMPOST = register("compost", () -> new Block(BlockBehaviour.Properties.of().strength(0.5F)));
    /**
     * Without randomTicks this block would never be randomly ticked, so anything WetCompostBlock
     * does over time depends on this flag.
     */
    public static final DeferredBlock<WetCompostBlock> WET_COMPOST = register("wet_compost", () -> new WetCompostBlock(BlockBehaviour.Properties.of().strength(0.5F).randomTicks()));

    // Minerals
    public static final DeferredBlock<Block> CANTAZARITE_ORE = register("cantazarite_ore", () -> new Block(stone()));
    /**
     * The ore, this block and the cobble all use stone(), so each drops only when mined with a
     * tool that block tags mark as right for it.
     */
    public static final DeferredBlock<Block> CANTAZARITE_BLOCK = register("cantazarite_block", () -> new Block(stone()));
    /**
     * For AmethystClusterBlock, 7.0F and 3.0F are the shape's height and horizontal inset in
     * pixels, the values the game's own amethyst cluster uses; every state gives off light level
     * 5.
     */
    public static final DeferredBlock<AmethystClusterBlock> SHINING_AMETHYST_CLUSTER = register("shining_amethyst_cluster",
            () -> new AmethystClusterBlock(7.0F, 3.0F, BlockBehaviour.Properties.of().strength(1.5F).noOcclusion().sound(SoundType.AMETHYST_CLUSTER).lightLevel(state -> 5)));
    public static final DeferredBlock<Block> STAR_WORM_COBBLE = register("star_worm_cobble", () -> new Block(stone()));
    public static final DeferredBlock<CantazariteAnvilBlock> CANTAZARITE_ANVIL = register("cantazarite_anvil", () -> new CantazariteAnvilBlock(metal()));

    // Racks, storage and stable equipment
    public static final DeferredBlock<SaddleRackBlock> SADDLE_RACK = register("saddle_rack", () -> new SaddleRackBlock(metal()));
    public static final DeferredBlock<BridleRackBlock> BRIDLE_RACK = register("bridle_rack", () -> new BridleRackBlock(metal()));
    /**
     * Here and in the racks below, the field name and the registry name differ; only the string is
     * the block's id.
     */
    public static final DeferredBlock<BlanketRackBlock> BLANKET_5_RACK = register("rack_blanket_5", () -> new BlanketRackBlock(metal()));
    public static final DeferredBlock<HalterLeadRackBlock> HALTER_LEAD_RACK = register("rack_halter_lead", () -> new HalterLeadRackBlock(wood()));
    public static final DeferredBlock<PastureBlanketLongRackBlock> PASTURE_BLANKET_LONG_5_RACK = register("rack_pasture_blanket_5_long", () -> new PastureBlanketLongRackBlock(metal()));
    public static final DeferredBlock<PastureBlanketShortRackBlock> PASTURE_BLANKET_SHORT_3_RACK = register("rack_pasture_blanket_3_short", () -> new PastureBlanketShortRackBlock(metal()));
    public static final DeferredBlock<LeadRackBlock> LEAD_RACK = register("rack_lead_3", () -> new LeadRackBlock(metal()));
    public static final DeferredBlock<Block> HORSE_ARMOR_RACK = register("horse_armor_rack", () -> new Block(metal()));
    public static final DeferredBlock<LockerBlock> LOCKER = register("locker", () -> new LockerBlock(metal()));
    public static final DeferredBlock<PaddockFeederBlock> PADDOCK_FEEDER = register("paddock_feeder", () -> new PaddockFeederBlock(metal()));
    /**
     * The trough is always built with DyeColor.WHITE; no other trough colour is registered in this
     * class.
     */
    public static final DeferredBlock<WaterTroughBlock> WATER_TROUGH = register("water_trough", () -> new WaterTroughBlock(metal(), DyeColor.WHITE));
    /**
     * BlockOWater::new fits Supplier, so this constructor takes no arguments and the block sets
     * its own properties.
     */
    public static final DeferredBlock<BlockOWater> BLOCK_O_WATER = register("block_o_water", BlockOWater::new);
    public static final DeferredBlock<Block> WESTERN_BARREL = register("western_barrel", () -> new Block(wood()));
    public static final DeferredBlock<Block> SPIGOT = register("spigot", () -> new Block(metal()));
    public static final DeferredBlock<Block> SHOP = register("shop", () -> new Block(wood()));
    public static final DeferredBlock<Block> METAL_GRATE = register("metal_grate", () -> new Block(metal()));
    public static final DeferredBlock<Block> LIGHT_FRIENDLY_BARS = register("light_friendly_bars", () -> new Block(metal()));
    public static final DeferredBlock<Block> MEDIUM_FRIENDLY_BARS = register("medium_friendly_bars", () -> new Block(metal()));
    public static final DeferredBlock<Block> DARK_FRIENDLY_BARS = register("dark_friendly_bars", () -> new Block(metal()));
    /**
     * Declared as Block though the object is a SlabBlock, so code that needs slab methods has to
     * cast.
     */
    public static final DeferredBlock<Block> BLEACHER_SLAB = register("bleacher_slab", () -> new SlabBlock(metal()));
    public static final DeferredBlock<Block> BLEACHER_WIREFRAME = register("bleacher_wireframe", () -> new Block(metal()));
    // Worn on the head as well as placed.
    public static final DeferredBlock<Block> CONE = register("cone", () -> new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.AMETHYST_CLUSTER).noOcclusion()),
            block -> () -> new ConeBlockItem(block.get()));
    public static final DeferredBlock<LeadAnchorBlock> LEAD_ANCHOR = register("lead_anchor", () -> new LeadAnchorBlock(metal()));
    /**
     * The hitching ring and posts are plain Blocks, so nothing in this class gives them behaviour
     * beyond the metal() settings.
     */
    public static final DeferredBlock<Block> HITCHING_RING = register("hitching_ring", () -> new Block(metal()));
    public static final DeferredBlock<Block> WESTERN_HITCHING_POST = register("western_hitching_post", () -> new Block(metal()));
    public static final DeferredBlock<Block> ENGLISH_HITCHING_POST = register("english_hitching_post", () -> new Block(metal()));
    public static final DeferredBlock<Block> PASTURE_HITCHING_POST = register("pasture_hitching_post", () -> new Block(metal()));
    public static final DeferredBlock<Block> WESTERN_HITCHING_POST_MINI = register("western_hitching_post_mini", () -> new Block(metal()));
    public static final DeferredBlock<Block> ENGLISH_HITCHING_POST_MINI = register("english_hitching_post_mini", () -> new Block(metal()));
    public static final DeferredBlock<Block> PASTURE_HITCHING_POST_MINI = register("pasture_hitching_post_mini", () -> new Block(metal()));
    // Placed by the hat and helmet items, which keep the worn stack in the block entity.
    public static final DeferredBlock<CowboyHatBlock> COWBOY_HAT = REGISTRY.register("hat_cowboy", () -> new CowboyHatBlock(() -> "hat_cowboy", BlockBehaviour.Properties.of().strength(0.5F).noOcclusion()));
    /**
     * The hat and the helmet bypass register(), because ItemSetup adds their items under these
     * same names and a second item with the name would be a duplicate registration.
     */
    public static final DeferredBlock<RidingHelmetBlock> RIDING_HELMET = REGISTRY.register("riding_helmet", () -> new RidingHelmetBlock(() -> "riding_helmet", BlockBehaviour.Properties.of().strength(0.5F).noOcclusion()));

    // Jumps and arena
    public static final DeferredBlock<JumpBlock> JUMP_NONE = REGISTRY.register("jump_none", () -> new JumpBlock(Shapes.empty(), Shapes.empty()));
    // One jump piece per kind of standard a layer can be set to (StandardLayer); NONE is JUMP_NONE.
    public static final Map<StandardLayer, DeferredBlock<JumpBlock>> JUMPS = new EnumMap<>(StandardLayer.class);
    public static final DeferredBlock<WesternPoleBlock> WESTERN_POLE = register("western_pole", () -> new WesternPoleBlock(wood()));
    public static final DeferredBlock<EnglishFenceBlock> ENGLISH_FENCE = register("english_fence", () -> new EnglishFenceBlock(wood()));

    // Fences
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_OAK = fence("western_fence_oak");
    /**
     * fence() gives each entry a FenceBaseBlock with wood() settings and a BlockItemBase; the
     * whitewash entries here are these mod fences, separate from WHITEWASH_FENCE.
     */
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_SPRUCE = fence("western_fence_spruce");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_BIRCH = fence("western_fence_birch");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_JUNGLE = fence("western_fence_jungle");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_ACACIA = fence("western_fence_acacia");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_DARK_OAK = fence("western_fence_dark_oak");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_MANGROVE = fence("western_fence_mangrove");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_CHERRY = fence("western_fence_cherry");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_BAMBOO = fence("western_fence_bamboo");
    public static final DeferredBlock<FenceBaseBlock> WESTERN_FENCE_WHITEWASH = fence("western_fence_whitewash");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_OAK = fence("pasture_fence_oak");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_SPRUCE = fence("pasture_fence_spruce");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_BIRCH = fence("pasture_fence_birch");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_JUNGLE = fence("pasture_fence_jungle");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_ACACIA = fence("pasture_fence_acacia");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_DARK_OAK = fence("pasture_fence_dark_oak");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_MANGROVE = fence("pasture_fence_mangrove");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_CHERRY = fence("pasture_fence_cherry");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_BAMBOO = fence("pasture_fence_bamboo");
    public static final DeferredBlock<FenceBaseBlock> PASTURE_FENCE_WHITEWASH = fence("pasture_fence_whitewash");

    // Whitewash wood set
    public static final DeferredBlock<Block> WHITEWASH_PLANKS = register("whitewash_planks", () -> new Block(wood()));
    public static final DeferredBlock<SlabBlock> WHITEWASH_SLAB = register("whitewash_slab", () -> new SlabBlock(wood()));
    /**
     * StairBlock copies the planks' default state, so WHITEWASH_PLANKS must stay ahead of the
     * stairs: its get() runs inside this supplier during block registration, when entries added
     * earlier are already bound.
     */
    public static final DeferredBlock<StairBlock> WHITEWASH_STAIRS = register("whitewash_stairs", () -> new StairBlock(WHITEWASH_PLANKS.get().defaultBlockState(), wood()));
    /**
     * A game FenceBlock, unlike the FenceBaseBlock whitewash fences above.
     */
    public static final DeferredBlock<FenceBlock> WHITEWASH_FENCE = register("whitewash_fence", () -> new FenceBlock(wood()));
    public static final DeferredBlock<FenceGateBlock> WHITEWASH_FENCE_GATE = register("whitewash_fence_gate", () -> new FenceGateBlock(wood()));
    /**
     * BlockSetSetup.WHITEWASH, made with the single-name BlockSetType constructor, takes the
     * game's default set settings; noOcclusion keeps the door's see-through parts from hiding
     * neighbouring faces.
     */
    public static final DeferredBlock<DoorBlock> WHITEWASH_DOOR = register("whitewash_door", () -> new DoorBlock(BlockSetSetup.WHITEWASH, wood().noOcclusion()));
    public static final DeferredBlock<TrapDoorBlock> WHITEWASH_TRAPDOOR = register("whitewash_trapdoor", () -> new TrapDoorBlock(BlockSetSetup.WHITEWASH, wood().noOcclusion()));
    // Pressed for 30 ticks, as wooden buttons are.
    public static final DeferredBlock<ButtonBlock> WHITEWASH_BUTTON = register("whitewash_button", () -> new ButtonBlock(BlockSetSetup.WHITEWASH, 30, BlockBehaviour.Properties.of().noCollission().strength(0.5F)));
    // The sign item places the standing sign on a floor and the wall sign against a wall.
    public static final DeferredBlock<ModdedStandingSignBlock> WHITEWASH_SIGN = register("whitewash_sign", () -> new ModdedStandingSignBlock(WoodTypeSetup.WHITEWASH, wood().noCollission()),
            block -> () -> new SignItem(new Item.Properties().stacksTo(16), block.get(), BlockSetup.WHITEWASH_WALL_SIGN.get()));
    /**
     * Has no item of its own: the SignItem of whitewash_sign places it, reading it through the
     * class-qualified name because a field declared further down can't be named plainly in an
     * earlier initializer.
     */
    public static final DeferredBlock<ModdedWallSignBlock> WHITEWASH_WALL_SIGN = REGISTRY.register("whitewash_wall_sign", () -> new ModdedWallSignBlock(WoodTypeSetup.WHITEWASH, wood().noCollission()));

    // Banners: the banner item is ItemSetup.ALAHARRAN_BANNER.
    public static final DeferredBlock<AbstractSWEMBannerBlock> BANNER = REGISTRY.register("alaharran_banner", () -> new AbstractSWEMBannerBlock(wood().noCollission()));
    /**
     * Both banner blocks are placed by the single StandingAndWallBlockItem in ItemSetup, so
     * neither gets an item here.
     */
    public static final DeferredBlock<SWEMWallBannerBlock> WALL_BANNER = REGISTRY.register("alaharran_wall_banner", () -> new SWEMWallBannerBlock(wood().noCollission()));

    // Awards
    public static final DeferredBlock<RibbonBlock> RIBBON_CHAMPION = register("ribbon_champion", () -> new RibbonBlock(award(), RibbonBlock.Type.ROSETTE, DyeColor.BLUE));
    /**
     * The blue and red champion rosettes have their own ids, apart from the blue and red entries
     * that the colour loop adds to ROSETTES.
     */
    public static final DeferredBlock<RibbonBlock> RIBBON_RCHAMPION = register("ribbon_rchampion", () -> new RibbonBlock(award(), RibbonBlock.Type.ROSETTE, DyeColor.RED));
    /**
     * Plaques and trophies differ only by name; bronze, silver and gold all share award()
     * settings.
     */
    public static final DeferredBlock<PlaqueBlock> PLAQUE_BRONZE = register("plaque_bronze", () -> new PlaqueBlock(award()));
    public static final DeferredBlock<PlaqueBlock> PLAQUE_SILVER = register("plaque_silver", () -> new PlaqueBlock(award()));
    public static final DeferredBlock<PlaqueBlock> PLAQUE_GOLD = register("plaque_gold", () -> new PlaqueBlock(award()));
    public static final DeferredBlock<TrophyBlock> TROPHY_BRONZE = register("trophy_bronze", () -> new TrophyBlock(award()));
    public static final DeferredBlock<TrophyBlock> TROPHY_SILVER = register("trophy_silver", () -> new TrophyBlock(award()));
    public static final DeferredBlock<TrophyBlock> TROPHY_GOLD = register("trophy_gold", () -> new TrophyBlock(award()));

    // Toys
    public static final DeferredBlock<HorseToyBlock> TOY_JOLLY_BALL = register("toy_jolly_ball", () -> new HorseToyBlock(toy()));
    /**
     * All toys share toy() settings; only the scratch pole has a class of its own.
     */
    public static final DeferredBlock<HorseToyBlock> TOY_JOLLY_BALL_HAY = register("toy_jolly_ball_hay", () -> new HorseToyBlock(toy()));
    public static final DeferredBlock<HorseToyBlock> TOY_BALL_SLOW_FEED_HAY = register("toy_ball_slow_feed_hay", () -> new HorseToyBlock(toy()));
    public static final DeferredBlock<HorseToyBlock> TOY_JOLLY_APPLE_SNACK = register("toy_jolly_apple_snack", () -> new HorseToyBlock(toy()));
    public static final DeferredBlock<HorseToyBlock> TOY_LICK_SALT = register("toy_lick_salt", () -> new HorseToyBlock(toy()));
    public static final DeferredBlock<HorseToyBlock> TOY_STRING_TREATS = register("toy_string_treats", () -> new HorseToyBlock(toy()));
    public static final DeferredBlock<ScratchPoleHorseToy> TOY_SCRATCHY_POLE = register("toy_scratchy_pole", () -> new ScratchPoleHorseToy(toy()));

    // Colour and wood families
    public static final Map<DyeColor, DeferredBlock<WebGuardBlock>> WEB_GUARDS = new EnumMap<>(DyeColor.class);
    /**
     * EnumMaps iterate in DyeColor declaration order, and the lists get one entry per colour in
     * the same loop, so a list index and a map key refer to the same colour.
     */
    public static final Map<DyeColor, DeferredBlock<GrainBinBlock>> GRAIN_BINS_COLOR = new EnumMap<>(DyeColor.class);
    /**
     * LinkedHashMap keeps the WOODS order when iterated.
     */
    public static final Map<String, DeferredBlock<GrainBinBlock>> GRAIN_BINS_WOOD = new LinkedHashMap<>();
    public static final List<DeferredBlock<GrainFeederBlock>> GRAIN_FEEDERS = new ArrayList<>();
    public static final List<DeferredBlock<WheelBarrowBlock>> WHEEL_BARROWS = new ArrayList<>();
    public static final List<DeferredBlock<SlowFeederBlock>> SLOW_FEEDERS = new ArrayList<>();
    public static final List<DeferredBlock<SeparatorBlock>> SEPARATORS = new ArrayList<>();
    public static final List<DeferredBlock<HalfBarrelBlock>> HALF_BARRELS = new ArrayList<>();
    public static final List<DeferredBlock<TackBoxBlock>> TACK_BOX = new ArrayList<>();
    public static final List<DeferredBlock<RibbonBlock>> ROSETTES = new ArrayList<>();
    public static final List<DeferredBlock<RibbonBlock>> TWO_TAILED_RIBBONS = new ArrayList<>();
    public static final List<DeferredBlock<RibbonBlock>> THREE_TAILED_RIBBONS = new ArrayList<>();

    /**
     * These names are appended to grain_bin_; none of them equals a dye colour name, so wood bins
     * and colour bins never get the same id.
     */
    private static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "bamboo", "whitewash");

    static {
        // One pass adds every colour family, so each list grows by one per colour and the nth
        // entry of every list is the same colour.
        for (DyeColor color : DyeColor.values()) {
            String name = color.getName();
            // Web guards set their own properties rather than taking one of the shared helpers.
            WEB_GUARDS.put(color, register("web_guard_" + name, () -> new WebGuardBlock(BlockBehaviour.Properties.of().strength(1.0F).noOcclusion())));
            GRAIN_BINS_COLOR.put(color, register("grain_bin_" + name, () -> new GrainBinBlock(wood().noOcclusion())));
            // Feeders, wheel barrows, slow feeders and separators receive the DyeColor itself; the
            // bins and half barrels get none.
            GRAIN_FEEDERS.add(register("grain_feeder_" + name, () -> new GrainFeederBlock(metal().noOcclusion(), color)));
            WHEEL_BARROWS.add(register("wheel_barrow_" + name, () -> new WheelBarrowBlock(metal().noOcclusion(), color)));
            SLOW_FEEDERS.add(register("slow_feeder_" + name, () -> new SlowFeederBlock(metal().noOcclusion(), color)));
            SEPARATORS.add(register("separator_" + name, () -> new SeparatorBlock(metal().noOcclusion(), color)));
            HALF_BARRELS.add(register("half_barrel_" + name, () -> new HalfBarrelBlock(wood().noOcclusion())));
            // The tack box gets the colour's numeric id rather than the DyeColor, and a
            // TackBoxBlockItem instead of a BlockItemBase.
            TACK_BOX.add(register("tack_box_" + name, () -> new TackBoxBlock(wood().noOcclusion(), color.getId()), block -> () -> new TackBoxBlockItem(block.get())));
            // Each colour gets three ribbon blocks that differ only in RibbonBlock.Type.
            ROSETTES.add(register("rosette_" + name, () -> new RibbonBlock(award(), RibbonBlock.Type.ROSETTE, color)));
            TWO_TAILED_RIBBONS.add(register("ribbon_two_tailed_" + name, () -> new RibbonBlock(award(), RibbonBlock.Type.TWO_TAILED, color)));
            THREE_TAILED_RIBBONS.add(register("ribbon_three_tailed_" + name, () -> new RibbonBlock(award(), RibbonBlock.Type.THREE_TAILED, color)));
        }
        for (String wood : WOODS) {
            // Each wood name becomes an id such as grain_bin_dark_oak, with the same settings as
            // the colour bins.
            GRAIN_BINS_WOOD.put(wood, register("grain_bin_" + wood, () -> new GrainBinBlock(wood().noOcclusion())));
        }
        // A piece crosses its cell below half height, across the way it faces.
        for (StandardLayer layer : StandardLayer.values()) {
            // NONE is skipped because JUMP_NONE, with empty shapes, already covers it; letting it
            // through would register the id jump_none a second time and add a block item for it.
            if (layer != StandardLayer.NONE) {
                // Block.box works in 0 to 16 pixel units: the first box spans x 6 to 10 and the
                // second z 6 to 10, each 4 pixels thick, full length on the other axis and 8 high,
                // half a block. Locale.ROOT keeps the lower-cased id the same whatever the system
                // language.
                JUMPS.put(layer, register("jump_" + layer.name().toLowerCase(Locale.ROOT), () -> new JumpBlock(Block.box(6, 0, 0, 10, 8, 16), Block.box(0, 0, 6, 16, 8, 10))));
            }
        }

        // Runs while this class loads, so module blocks join REGISTRY before init registers it.
        ModFeatures.streamSetup().forEach(module -> module.setupBlocks(REGISTRY, ItemSetup.REGISTRY));
    }

    /**
     * Calling this loads the class first, so every field, family and module block is already in
     * REGISTRY when it is hooked to the bus; call it once, with the mod event bus.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }

    /**
     * Registers the block and, in ItemSetup.REGISTRY under the same name, the item the factory
     * makes for it.
     */
    public static <B extends Block> DeferredBlock<B> register(String name, Supplier<B> block, Function<DeferredBlock<B>, Supplier<? extends Item>> itemFactory) {
        // The item supplier is made from the holder, not the block, so holder.get() waits for the
        // item registry event, after the block exists. The first call here also loads ItemSetup,
        // whose static setup runs in full at that moment. A name already used in either register
        // is rejected by DeferredRegister as a duplicate.
        DeferredBlock<B> holder = REGISTRY.register(name, block);
        ItemSetup.REGISTRY.register(name, itemFactory.apply(holder));
        return holder;
    }

    private static <B extends Block> DeferredBlock<B> register(String name, Supplier<B> block) {
        // Default item: a BlockItemBase for the holder's block, with default item properties.
        return register(name, block, holder -> () -> new BlockItemBase(holder.get()));
    }

    private static DeferredBlock<FenceBaseBlock> fence(String name) {
        // Used for every western and pasture fence.
        return register(name, () -> new FenceBaseBlock(wood()));
    }

    /**
     * strength(0.5F) sets both hardness and blast resistance to 0.5.
     */
    private static BlockBehaviour.Properties hay() {
        return BlockBehaviour.Properties.of().strength(0.5F);
    }

    /**
     * Crops have no collision box, hide no neighbouring faces and break at once.
     */
    private static BlockBehaviour.Properties plant() {
        return BlockBehaviour.Properties.of().noCollission().noOcclusion().instabreak();
    }

    /**
     * Shavings break quickly and don't hide the faces of neighbouring blocks.
     */
    private static BlockBehaviour.Properties bedding() {
        return BlockBehaviour.Properties.of().strength(0.2F).noOcclusion();
    }

    /**
     * Hardness and blast resistance 3, with stone sounds; without the right tool the block drops
     * nothing.
     */
    private static BlockBehaviour.Properties stone() {
        return BlockBehaviour.Properties.of().strength(3.0F).requiresCorrectToolForDrops().sound(SoundType.STONE);
    }

    /**
     * Hardness 2 and blast resistance 6; noOcclusion is set for every metal() block, so their
     * shaped models don't hide the faces next to them.
     */
    private static BlockBehaviour.Properties metal() {
        return BlockBehaviour.Properties.of().strength(2.0F, 6.0F).noOcclusion();
    }

    /**
     * Hardness 2, blast resistance 3 and wood sounds; callers chain noOcclusion or noCollission on
     * the returned builder where they need it.
     */
    private static BlockBehaviour.Properties wood() {
        return BlockBehaviour.Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD);
    }

    /**
     * award() and toy() return the same settings: strength 0.5 and no occlusion.
     */
    private static BlockBehaviour.Properties award() {
        return BlockBehaviour.Properties.of().strength(0.5F).noOcclusion();
    }

    private static BlockBehaviour.Properties toy() {
        return BlockBehaviour.Properties.of().strength(0.5F).noOcclusion();
    }
}
