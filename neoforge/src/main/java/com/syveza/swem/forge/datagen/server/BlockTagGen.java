/*
 * Generates block tag files for the swem namespace. The overridden tag hook runs three helpers
 * that gather the mod's blocks into three vanilla BlockTags entries, then adds single entries to
 * two more vanilla tags and fills the mod's own egg-jump tag with vanilla blocks. Each helper
 * builds a stream of RegistryObjects, appends whole families of blocks from BlockSetup
 * collections, resolves every entry with get and adds them all in one varargs call. A block can
 * land in several tags; PASTURE_HITCHING_POST, for example, is listed in both the axe and pickaxe
 * helpers.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.registry.TagSetup;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class BlockTagGen extends BlockTagsProvider {
    public BlockTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The fixed "swem" mod id and the optional file helper go straight to the Forge provider.
        super(output, lookupProvider, "swem", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // The three helpers only append to distinct tag builders, so their order does not change
        // the output.
        this.addBlocksToPickaxeToolType();
        this.addBlocksToAxeToolType();
        this.addBlocksToShovelToolType();
        // CANTAZARITE_ORE is also added by the pickaxe helper, so it ends up in two tags.
        this.m_206424_(BlockTags.f_144286_).m_255245_(BlockSetup.CANTAZARITE_ORE.get());
        this.m_206424_(BlockTags.f_144285_).m_255179_(BlockSetup.SHINING_AMETHYST_CLUSTER.get(), BlockSetup.CANTAZARITE_BLOCK.get());
        // Fills a tag defined by the mod itself with six vanilla blocks, so other code can test
        // block membership through TagSetup rather than a fixed list.
        this.m_206424_(TagSetup.Blocks.BLOCKS_EGG_JUMPS).m_255179_(Blocks.f_50090_, Blocks.f_50268_, Blocks.f_50074_, Blocks.f_50075_, Blocks.f_50060_, Blocks.f_50330_);
    }

    /**
     * Four mod blocks are added directly, since no registry collection needs to be merged here.
     */
    private void addBlocksToShovelToolType() {
        this.m_206424_(BlockTags.f_144283_).m_255179_(
                BlockSetup.WET_COMPOST.get(),
                BlockSetup.COMPOST.get(),
                BlockSetup.YELLOW_SNOW_BLOCK.get(),
                BlockSetup.YELLOW_SNOW.get()
        );
    }

    /**
     * Collects the fixed list plus every tack box variant into the vanilla tag f_144280_.
     */
    private void addBlocksToAxeToolType() {
        Stream<RegistryObject<? extends Block>> blocks = Stream.of(
                BlockSetup.PASTURE_HITCHING_POST,
                BlockSetup.WESTERN_FENCE_WHITEWASH, BlockSetup.WESTERN_FENCE_ACACIA, BlockSetup.WESTERN_FENCE_BIRCH, BlockSetup.WESTERN_FENCE_OAK, BlockSetup.WESTERN_FENCE_SPRUCE, BlockSetup.WESTERN_FENCE_DARK_OAK, BlockSetup.WESTERN_FENCE_JUNGLE,
                BlockSetup.ENGLISH_FENCE,
                BlockSetup.PASTURE_FENCE_BIRCH, BlockSetup.PASTURE_FENCE_OAK, BlockSetup.PASTURE_FENCE_ACACIA, BlockSetup.PASTURE_FENCE_DARK_OAK, BlockSetup.PASTURE_FENCE_SPRUCE, BlockSetup.PASTURE_FENCE_JUNGLE, BlockSetup.PASTURE_FENCE_WHITEWASH,
                BlockSetup.PADDOCK_FEEDER,
                BlockSetup.WHITEWASH_PLANKS, BlockSetup.WHITEWASH_SLAB, BlockSetup.WHITEWASH_STAIRS, BlockSetup.WHITEWASH_BUTTON, BlockSetup.WHITEWASH_FENCE, BlockSetup.WHITEWASH_FENCE_GATE, BlockSetup.WHITEWASH_DOOR, BlockSetup.WHITEWASH_TRAPDOOR,
                BlockSetup.WALL_BANNER, BlockSetup.BANNER,
                BlockSetup.PLAQUE_BRONZE, BlockSetup.PLAQUE_SILVER, BlockSetup.PLAQUE_GOLD
        );
        // TACK_BOX holds several RegistryObjects, and concat appends all of them after the fixed
        // list. The stream can be consumed only once, by the collect below.
        blocks = Stream.concat(blocks, BlockSetup.TACK_BOX.stream());
        // RegistryObject.get is called here, so the helper has to run after the blocks are
        // registered; data generation calls the tag hook at that point.
        List<Block> blockList = blocks.map(RegistryObject::get).collect(Collectors.toList());
        // toArray(new Block[0]) turns the list into the varargs array the builder method expects.
        this.m_206424_(BlockTags.f_144280_).m_255179_(blockList.toArray(new Block[0]));
    }

    /**
     * Gathers the largest set, adding whole block families to the vanilla tag f_144282_.
     */
    private void addBlocksToPickaxeToolType() {

        Stream<RegistryObject<? extends Block>> blocks = Stream.of(
                BlockSetup.CANTAZARITE_ORE, BlockSetup.SHINING_AMETHYST_CLUSTER, BlockSetup.BLEACHER_SLAB, BlockSetup.BLEACHER_WIREFRAME,
                BlockSetup.WESTERN_HITCHING_POST, BlockSetup.ENGLISH_HITCHING_POST, BlockSetup.PASTURE_HITCHING_POST, BlockSetup.WESTERN_HITCHING_POST_MINI, BlockSetup.ENGLISH_HITCHING_POST_MINI, BlockSetup.PASTURE_HITCHING_POST_MINI,
                BlockSetup.WESTERN_POLE, BlockSetup.SADDLE_RACK, BlockSetup.BRIDLE_RACK, BlockSetup.METAL_GRATE, BlockSetup.LIGHT_FRIENDLY_BARS, BlockSetup.MEDIUM_FRIENDLY_BARS, BlockSetup.DARK_FRIENDLY_BARS, BlockSetup.WATER_TROUGH,
                BlockSetup.LOCKER, BlockSetup.HORSE_ARMOR_RACK,
                BlockSetup.WESTERN_BARREL, BlockSetup.SPIGOT,
                BlockSetup.STAR_WORM_COBBLE, BlockSetup.CANTAZARITE_BLOCK, BlockSetup.BLOCK_O_WATER,

                BlockSetup.TROPHY_BRONZE, BlockSetup.TROPHY_SILVER, BlockSetup.TROPHY_GOLD,
                BlockSetup.LEAD_RACK,
                BlockSetup.PASTURE_BLANKET_SHORT_3_RACK, BlockSetup.PASTURE_BLANKET_LONG_5_RACK, BlockSetup.BLANKET_5_RACK,
                BlockSetup.SHOP
        );
        // Each family collection is appended in turn. For example, with three wheelbarrow colours,
        // all three come after SHOP in the resolved list.
        blocks = Stream.concat(blocks, BlockSetup.WHEEL_BARROWS.stream());
        blocks = Stream.concat(blocks, BlockSetup.SLOW_FEEDERS.stream());
        blocks = Stream.concat(blocks, BlockSetup.SEPARATORS.stream());
        blocks = Stream.concat(blocks, BlockSetup.GRAIN_FEEDERS.stream());
        blocks = Stream.concat(blocks, BlockSetup.HALF_BARRELS.stream());
        List<Block> blockList = blocks.map(RegistryObject::get).collect(Collectors.toList());
        this.m_206424_(BlockTags.f_144282_).m_255179_(blockList.toArray(new Block[0]));
    }
}
