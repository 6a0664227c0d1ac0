/*
 * Assigns the mod's blocks, and some vanilla blocks, to block tags for data generation. The tags
 * cover which tool mines each block, the tool tier it needs, crops, leash anchoring, egg jumps,
 * walls and frost replacement. addTags first fills the three mineable tags through private
 * helpers, then the remaining tags directly. Last, it lets each feature module add entries through
 * this same provider, which is why tag is widened to public.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.TagSetup;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.Nullable;

public class BlockTagGen extends BlockTagsProvider {

	public BlockTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup, @Nullable ExistingFileHelper existingFileHelper) {
		super(output, lookup, "swem", existingFileHelper);
	}

	@Override
	protected void addTags(HolderLookup.Provider provider) {
		// The axe and pickaxe lists both include PASTURE_HITCHING_POST, so that block counts as
		// mineable with either tool.
		this.addBlocksToPickaxeToolType();
		this.addBlocksToAxeToolType();
		this.addBlocksToShovelToolType();

		// These blocks also appear in the pickaxe list, which pairs each with its tool; the tier
		// tags only set the minimum tool level.
		this.tag(BlockTags.NEEDS_STONE_TOOL).add(BlockSetup.CANTAZARITE_ORE.get());
		this.tag(BlockTags.NEEDS_IRON_TOOL).add(BlockSetup.SHINING_AMETHYST_CLUSTER.get(),
													BlockSetup.CANTAZARITE_BLOCK.get());

		// Declared with no entries so the tag file is still written and can be referenced.
		// Whatever later lands in it is pulled into the netherite and diamond incorrect-tool tags
		// below.
		this.tag(TagSetup.Blocks.INCORRECT_FOR_AMETHYST_TOOL);
		// Nesting the amethyst tag here means a block added to it also counts as incorrect for
		// netherite and diamond tools.
		this.tag(BlockTags.INCORRECT_FOR_NETHERITE_TOOL).addTag(TagSetup.Blocks.INCORRECT_FOR_AMETHYST_TOOL);
		this.tag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL).addTag(TagSetup.Blocks.INCORRECT_FOR_AMETHYST_TOOL);

		// The same three plant blocks go in CROPS and MAINTAINS_FARMLAND, so the farmland beneath
		// them is kept rather than reverting to dirt.
		this.tag(BlockTags.CROPS).add(BlockSetup.OAT_PLANT.get(), BlockSetup.TIMOTHY_PLANT.get(), BlockSetup.ALFALFA_PLANT.get());

		this.tag(BlockTags.MAINTAINS_FARMLAND)
				.add(BlockSetup.OAT_PLANT.get(), BlockSetup.TIMOTHY_PLANT.get(), BlockSetup.ALFALFA_PLANT.get());

		this.tag(TagSetup.Blocks.HOLDS_LEASH_KNOT)
				.add(
						BlockSetup.LEAD_ANCHOR.get(),
						BlockSetup.WESTERN_HITCHING_POST.get(),
						BlockSetup.ENGLISH_HITCHING_POST.get(),
						BlockSetup.PASTURE_HITCHING_POST.get(),
						BlockSetup.ENGLISH_HITCHING_POST_MINI.get(),
						BlockSetup.WESTERN_HITCHING_POST_MINI.get(),
						BlockSetup.PASTURE_HITCHING_POST_MINI.get(),
						BlockSetup.HITCHING_RING.get()
				);

		// Egg Jumps
		this.tag(TagSetup.Blocks.BLOCKS_EGG_JUMPS)
				.add(Blocks.DIAMOND_BLOCK)
				.add(Blocks.EMERALD_BLOCK)
				.add(Blocks.GOLD_BLOCK)
				.add(Blocks.IRON_BLOCK)
				.add(Blocks.LAPIS_BLOCK)
				.add(Blocks.REDSTONE_BLOCK);

		// WEB_GUARDS is a map; only its values are resolved, and each block is added to the
		// vanilla walls tag.
		var wallsTag = this.tag(BlockTags.WALLS);
		BlockSetup.WEB_GUARDS.values().forEach(block -> wallsTag.add(block.get()));

		// Mixes single blocks with whole vanilla coral tags, which are nested by reference rather
		// than copied.
		this.tag(TagSetup.Blocks.REPLACEABLE_BY_FROST)
				.add(Blocks.KELP_PLANT)
				.add(Blocks.KELP)
				.add(Blocks.SEAGRASS)
				.add(Blocks.TALL_SEAGRASS)
				.add(Blocks.SEA_PICKLE)
				.addTags(BlockTags.CORALS)
				.addTags(BlockTags.WALL_CORALS);

		// Runs last. Because tag returns the existing builder for a key, modules append to tags
		// already filled above instead of replacing them.
		ModFeatures.streamDataGens().forEach(module -> module.genBlockTags(this));
	}

	// Making visibility public
	@Override
	public IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> tag(TagKey<Block> tag) {
		// Feature modules receive this provider in genBlockTags, and only a public tag lets them
		// add entries.
		return super.tag(tag);
	}

	private void addBlocksToShovelToolType() {
		this.tag(BlockTags.MINEABLE_WITH_SHOVEL)
				.add(BlockSetup.WET_COMPOST.get(),
						BlockSetup.COMPOST.get(),
						BlockSetup.YELLOW_SNOW_BLOCK.get(),
						BlockSetup.YELLOW_SNOW.get());
	}

	/**
	 * TACK_BOX contributes its own stream of holders, so every entry it provides is added
	 * alongside the fixed list.
	 */
	private void addBlocksToAxeToolType() {
		Stream<DeferredBlock<?>> blocks = Stream.of(
				BlockSetup.PASTURE_HITCHING_POST,
				BlockSetup.WESTERN_FENCE_WHITEWASH,
				BlockSetup.WESTERN_FENCE_ACACIA,
				BlockSetup.WESTERN_FENCE_BIRCH,
				BlockSetup.WESTERN_FENCE_OAK,
				BlockSetup.WESTERN_FENCE_SPRUCE,
				BlockSetup.WESTERN_FENCE_DARK_OAK,
				BlockSetup.WESTERN_FENCE_JUNGLE,
				BlockSetup.WESTERN_FENCE_BAMBOO,
				BlockSetup.WESTERN_FENCE_CHERRY,
				BlockSetup.WESTERN_FENCE_MANGROVE,
				BlockSetup.ENGLISH_FENCE,
				BlockSetup.PASTURE_FENCE_BIRCH,
				BlockSetup.PASTURE_FENCE_OAK,
				BlockSetup.PASTURE_FENCE_ACACIA,
				BlockSetup.PASTURE_FENCE_DARK_OAK,
				BlockSetup.PASTURE_FENCE_SPRUCE,
				BlockSetup.PASTURE_FENCE_JUNGLE,
				BlockSetup.PASTURE_FENCE_WHITEWASH,
				BlockSetup.PASTURE_FENCE_BAMBOO,
				BlockSetup.PASTURE_FENCE_CHERRY,
				BlockSetup.PASTURE_FENCE_MANGROVE,
				BlockSetup.PADDOCK_FEEDER,

				BlockSetup.WHITEWASH_PLANKS,
				BlockSetup.WHITEWASH_SLAB,
				BlockSetup.WHITEWASH_STAIRS,
				BlockSetup.WHITEWASH_BUTTON,
				BlockSetup.WHITEWASH_FENCE,
				BlockSetup.WHITEWASH_FENCE_GATE,
				BlockSetup.WHITEWASH_DOOR,
				BlockSetup.WHITEWASH_TRAPDOOR,

				BlockSetup.WALL_BANNER,
				BlockSetup.BANNER,

				BlockSetup.PLAQUE_BRONZE,
				BlockSetup.PLAQUE_SILVER,
				BlockSetup.PLAQUE_GOLD
		);
		blocks = Stream.concat(blocks, BlockSetup.TACK_BOX.stream());
		// Each holder is resolved with get, so all listed blocks must already be registered when
		// data generation runs.
		List<Block> blockList = blocks.map(DeferredHolder::get).collect(Collectors.toList());

		// Converted to an array because add takes Block varargs.
		this.tag(BlockTags.MINEABLE_WITH_AXE).add(blockList.toArray(new Block[0]));


	}

	private void addBlocksToPickaxeToolType() {
        Stream<DeferredBlock<?>> blocks = Stream.of(
				BlockSetup.CANTAZARITE_ORE,
				BlockSetup.SHINING_AMETHYST_CLUSTER,
				BlockSetup.BLEACHER_SLAB,
				BlockSetup.BLEACHER_WIREFRAME,
				BlockSetup.WESTERN_HITCHING_POST,
				BlockSetup.ENGLISH_HITCHING_POST,
				BlockSetup.PASTURE_HITCHING_POST,
				BlockSetup.WESTERN_HITCHING_POST_MINI,
				BlockSetup.ENGLISH_HITCHING_POST_MINI,
				BlockSetup.PASTURE_HITCHING_POST_MINI,

				BlockSetup.WESTERN_POLE,

				BlockSetup.SADDLE_RACK,
				BlockSetup.BRIDLE_RACK,

				BlockSetup.METAL_GRATE,

				BlockSetup.LIGHT_FRIENDLY_BARS,
				BlockSetup.MEDIUM_FRIENDLY_BARS,
				BlockSetup.DARK_FRIENDLY_BARS,

				BlockSetup.WATER_TROUGH,

				BlockSetup.LOCKER,

				BlockSetup.HORSE_ARMOR_RACK,

				BlockSetup.WESTERN_BARREL,
				BlockSetup.SPIGOT,

				BlockSetup.STAR_WORM_COBBLE,
				BlockSetup.CANTAZARITE_BLOCK,

				BlockSetup.BLOCK_O_WATER,

				BlockSetup.TROPHY_BRONZE,
				BlockSetup.TROPHY_SILVER,
				BlockSetup.TROPHY_GOLD,

				BlockSetup.LEAD_RACK,

				BlockSetup.PASTURE_BLANKET_SHORT_3_RACK,
				BlockSetup.PASTURE_BLANKET_LONG_5_RACK,
				BlockSetup.BLANKET_5_RACK,

				BlockSetup.SHOP
		);

		// Each block group supplies a stream of holders that is appended to the fixed list, so
		// every block in those groups becomes pickaxe-mineable.
		blocks = Stream.concat(blocks, BlockSetup.WHEEL_BARROWS.stream());
		blocks = Stream.concat(blocks, BlockSetup.SLOW_FEEDERS.stream());
		blocks = Stream.concat(blocks, BlockSetup.SEPARATORS.stream());
		blocks = Stream.concat(blocks, BlockSetup.GRAIN_FEEDERS.stream());
		blocks = Stream.concat(blocks, BlockSetup.HALF_BARRELS.stream());

		List<Block> blockList = blocks.map(DeferredHolder::get).collect(Collectors.toList());

		this.tag(BlockTags.MINEABLE_WITH_PICKAXE).add(blockList.toArray(new Block[0]));
	}
}
