// Stand-in for Minecraft's BlockTags: the vanilla Block tag keys used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> FENCES = create(new ResourceLocation("fences"));
    public static final TagKey<Block> ANVIL = create(new ResourceLocation("anvil"));
    public static final TagKey<Block> UNDERWATER_BONEMEALS = create(new ResourceLocation("underwater_bonemeals"));
    public static final TagKey<Block> WALL_CORALS = create(new ResourceLocation("wall_corals"));
    public static final TagKey<Block> CORALS = create(new ResourceLocation("corals"));
    public static final TagKey<Block> CROPS = create(new ResourceLocation("crops"));
    public static final TagKey<Block> MAINTAINS_FARMLAND = create(new ResourceLocation("maintains_farmland"));
    public static final TagKey<Block> WALLS = create(new ResourceLocation("walls"));
    public static final TagKey<Block> MINEABLE_WITH_AXE = create(new ResourceLocation("mineable/axe"));
    public static final TagKey<Block> MINEABLE_WITH_HOE = create(new ResourceLocation("mineable/hoe"));
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create(new ResourceLocation("mineable/pickaxe"));
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create(new ResourceLocation("mineable/shovel"));
    public static final TagKey<Block> NEEDS_IRON_TOOL = create(new ResourceLocation("needs_iron_tool"));
    public static final TagKey<Block> NEEDS_STONE_TOOL = create(new ResourceLocation("needs_stone_tool"));
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = create(new ResourceLocation("incorrect_for_diamond_tool"));
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = create(new ResourceLocation("incorrect_for_netherite_tool"));
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = create(new ResourceLocation("stone_ore_replaceables"));
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = create(new ResourceLocation("deepslate_ore_replaceables"));
    public static final TagKey<Block> f_13039_ = FENCES;
    public static final TagKey<Block> f_13050_ = UNDERWATER_BONEMEALS;
    public static final TagKey<Block> f_13052_ = WALL_CORALS;
    public static final TagKey<Block> f_144280_ = MINEABLE_WITH_AXE;
    public static final TagKey<Block> f_144282_ = MINEABLE_WITH_PICKAXE;
    public static final TagKey<Block> f_144283_ = MINEABLE_WITH_SHOVEL;
    public static final TagKey<Block> f_144285_ = NEEDS_IRON_TOOL;
    public static final TagKey<Block> f_144286_ = NEEDS_STONE_TOOL;

    /**
     * Public and taking a whole id here, whereas Minecraft's own helper is private and takes a
     * name.
     */
    public static TagKey<Block> create(ResourceLocation id) { return TagKey.create(Registries.BLOCK, id); }
}
