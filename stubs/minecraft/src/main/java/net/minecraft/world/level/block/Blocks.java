// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    public static final Block AIR = register("air", new Empty(Properties.of().air().noCollission().replaceable().noLootTable(), null));
    public static final Block CAVE_AIR = register("cave_air", new Empty(Properties.of().air().noCollission().replaceable().noLootTable(), null));
    public static final Block VOID_AIR = register("void_air", new Empty(Properties.of().air().noCollission().replaceable().noLootTable(), null));
    public static final Block WATER = register("water", new Empty(Properties.of().noCollission().replaceable().noLootTable().pushReaction(PushReaction.DESTROY), "water"));
    public static final Block LAVA = register("lava", new Empty(Properties.of().noCollission().replaceable().noLootTable().pushReaction(PushReaction.DESTROY), "lava"));
    public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of().strength(0.5F)));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block GRANITE = register("granite", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DIORITE = register("diorite", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block ANDESITE = register("andesite", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(0.6F).randomTicks()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F)));
    public static final Block DIRT_PATH = register("dirt_path", new Block(Properties.of().strength(0.65F)));
    public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5F)));
    public static final Block SANDSTONE = register("sandstone", new Block(Properties.of().strength(0.8F).requiresCorrectToolForDrops()));
    public static final Block MOSS_BLOCK = register("moss_block", new Block(Properties.of().strength(0.1F)));
    public static final Block SNOW = register("snow", new SnowLayerBlock(Properties.of().strength(0.1F).replaceable()));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().strength(0.2F)));
    public static final Block SHORT_GRASS = register("short_grass", new Plant(Properties.of().noCollission().instabreak().replaceable()));
    public static final Block TALL_GRASS = register("tall_grass", new Plant(Properties.of().noCollission().instabreak().replaceable()));
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", new Plant(Properties.of().noCollission().instabreak()));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", new Plant(Properties.of().noCollission().instabreak().replaceable()));
    public static final Block SEAGRASS = register("seagrass", new Plant(Properties.of().noCollission().instabreak().replaceable()));
    public static final Block KELP = register("kelp", new Plant(Properties.of().noCollission().instabreak()));
    public static final Block KELP_PLANT = register("kelp_plant", new Plant(Properties.of().noCollission().instabreak()));
    public static final Block SEA_PICKLE = register("sea_pickle", new Plant(Properties.of().instabreak()));
    public static final Block PUMPKIN = register("pumpkin", new Block(Properties.of().strength(1.0F)));
    public static final Block MELON = register("melon", new Block(Properties.of().strength(1.0F)));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block EMERALD_BLOCK = register("emerald_block", new Block(Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block LAPIS_BLOCK = register("lapis_block", new Block(Properties.of().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block CAULDRON = register("cauldron", new CauldronBlock(Properties.of().strength(2.0F).requiresCorrectToolForDrops().noOcclusion()));
    public static final Block WATER_CAULDRON = register("water_cauldron", new LayeredCauldronBlock(Properties.of().strength(2.0F).requiresCorrectToolForDrops().noOcclusion()));
    public static final Block BUDDING_AMETHYST = register("budding_amethyst", new BuddingAmethystBlock(Properties.of().randomTicks().strength(1.5F).requiresCorrectToolForDrops().pushReaction(PushReaction.DESTROY)));
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", new AmethystClusterBlock(7, 3, Properties.of().noOcclusion().strength(1.5F).sound(SoundType.AMETHYST_CLUSTER).lightLevel(s -> 5)));
    public static final Block LARGE_AMETHYST_BUD = register("large_amethyst_bud", new AmethystClusterBlock(5, 3, Properties.of().noOcclusion().strength(1.5F).sound(SoundType.AMETHYST_CLUSTER).lightLevel(s -> 4)));
    public static final Block MEDIUM_AMETHYST_BUD = register("medium_amethyst_bud", new AmethystClusterBlock(4, 3, Properties.of().noOcclusion().strength(1.5F).sound(SoundType.AMETHYST_CLUSTER).lightLevel(s -> 2)));
    public static final Block SMALL_AMETHYST_BUD = register("small_amethyst_bud", new AmethystClusterBlock(3, 4, Properties.of().noOcclusion().strength(1.5F).sound(SoundType.AMETHYST_CLUSTER).lightLevel(s -> 1)));
    public static final Block OAK_SIGN = register("oak_sign", new StandingSignBlock(WoodType.OAK, Properties.of().noCollission().strength(1.0F)));
    public static final Block OAK_WALL_SIGN = register("oak_wall_sign", new WallSignBlock(WoodType.OAK, Properties.of().noCollission().strength(1.0F)));

    public static final Block f_50016_ = AIR, f_50627_ = VOID_AIR, f_50626_ = CAVE_AIR, f_49990_ = WATER, f_49991_ = LAVA;
    public static final Block f_50069_ = STONE, f_50228_ = DIORITE, f_50440_ = GRASS_BLOCK, f_50493_ = DIRT, f_152481_ = DIRT_PATH, f_49992_ = SAND;
    public static final Block f_50062_ = SANDSTONE; // reading uncertain: the block a shovel flattens into the mod's meter point
    public static final Block f_152544_ = MOSS_BLOCK, f_50125_ = SNOW, f_50127_ = SNOW_BLOCK, f_50037_ = SEAGRASS;
    public static final Block f_50034_ = SHORT_GRASS, f_50359_ = TALL_GRASS;
    public static final Block f_50074_ = GOLD_BLOCK, f_50075_ = IRON_BLOCK, f_50090_ = DIAMOND_BLOCK, f_50268_ = EMERALD_BLOCK, f_50060_ = LAPIS_BLOCK, f_50330_ = REDSTONE_BLOCK;
    public static final Block f_152476_ = WATER_CAULDRON, f_152492_ = AMETHYST_CLUSTER, f_152493_ = LARGE_AMETHYST_BUD, f_152494_ = MEDIUM_AMETHYST_BUD, f_152495_ = SMALL_AMETHYST_BUD;

    private static Block register(String name, Block b) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), b); }

    // Air and liquids: no shape; a liquid reads as its fluid's source.
    private static final class Empty extends Block {
        private final String fluid;
        Empty(Properties p, String fluid) { super(p); this.fluid = fluid; }
        @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.empty(); }
        @Override public RenderShape m_7514_(BlockState s) { return fluid == null ? RenderShape.INVISIBLE : RenderShape.MODEL; }
        @Override public FluidState m_5888_(BlockState s) {
            return "water".equals(fluid) ? Fluids.WATER.getSource(false) : "lava".equals(fluid) ? Fluids.LAVA.getSource(false) : super.m_5888_(s);
        }
    }

    // Small plants: no collision; seagrass grows into tall seagrass with bone meal when water is above.
    private static final class Plant extends Block implements BonemealableBlock {
        Plant(Properties p) { super(p); }
        @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Block.box(2, 0, 2, 14, 13, 14); }
        @Override public FluidState m_5888_(BlockState s) { return this == SEAGRASS || this == TALL_SEAGRASS || this == KELP || this == KELP_PLANT ? Fluids.WATER.getSource(false) : super.m_5888_(s); }
        @Override public boolean m_7370_(LevelReader l, BlockPos p, BlockState s, boolean client) { return this == SEAGRASS && l.getFluidState(p.above()).isSource(); }
        @Override public void m_214148_(ServerLevel l, RandomSource r, BlockPos p, BlockState s) {
            if (this == SEAGRASS && l.getBlockState(p.above()).is(WATER)) {
                l.setBlock(p, TALL_SEAGRASS.defaultBlockState(), 2);
                l.setBlock(p.above(), TALL_SEAGRASS.defaultBlockState(), 2);
            }
        }
    }
}
