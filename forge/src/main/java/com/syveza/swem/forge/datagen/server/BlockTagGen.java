/*
 * Fills block tags for the swem mod id during data generation. m_6577_ runs three private helpers,
 * each putting a fixed set of BlockSetup entries under one BlockTags key, then adds two short
 * entries directly. The pickaxe and axe helpers build a stream of registry objects and append the
 * block groups BlockSetup exposes as collections. They then resolve every object to its Block and
 * pass the result as one array, while the shovel helper lists its two blocks inline. No state is
 * kept between the calls.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.registry.BlockSetup;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class BlockTagGen extends BlockTagsProvider {

    /**
     * Passes "swem" as the mod id to the Forge provider, along with the output, the registry
     * lookup future and the file helper, which may be null.
     */
    public BlockTagGen(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> lookup, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, lookup, "swem", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        addBlocksToPickaxeToolType();
        addBlocksToAxeToolType();
        addBlocksToShovelToolType();

        // CANTAZARITE_ORE also sits in the pickaxe list, so it appears under two keys;
        // SHINING_AMETHYST_CLUSTER and CANTAZARITE_BLOCK likewise appear in the pickaxe list and
        // again under f_144285_.
        m_206424_(BlockTags.f_144286_).m_255245_(BlockSetup.CANTAZARITE_ORE.get());
        m_206424_(BlockTags.f_144285_).m_255179_(new Block[] {
                BlockSetup.SHINING_AMETHYST_CLUSTER.get(),
                BlockSetup.CANTAZARITE_BLOCK.get()
        });
    }

    private void addBlocksToShovelToolType() {
        m_206424_(BlockTags.f_144283_)
                .m_255179_(new Block[] {
                BlockSetup.WET_COMPOST.get(),
                BlockSetup.COMPOST.get()
        });
    }

    private void addBlocksToAxeToolType() {
        // The wildcard element type lets registry objects of different Block subclasses share one
        // stream. PASTURE_HITCHING_POST is listed both here and in the pickaxe helper, so it lands
        // under both keys.
        Stream<RegistryObject<? extends Block>> blocks = Stream.of(
                BlockSetup.PASTURE_HITCHING_POST,

                BlockSetup.WESTERN_FENCE_WHITEWASH,
                BlockSetup.WESTERN_FENCE_ACACIA,
                BlockSetup.WESTERN_FENCE_BIRCH,
                BlockSetup.WESTERN_FENCE_OAK,
                BlockSetup.WESTERN_FENCE_SPRUCE,
                BlockSetup.WESTERN_FENCE_DARK_OAK,
                BlockSetup.WESTERN_FENCE_JUNGLE,

                BlockSetup.ENGLISH_FENCE,

                BlockSetup.PASTURE_FENCE_BIRCH,
                BlockSetup.PASTURE_FENCE_OAK,
                BlockSetup.PASTURE_FENCE_ACACIA,
                BlockSetup.PASTURE_FENCE_DARK_OAK,
                BlockSetup.PASTURE_FENCE_SPRUCE,
                BlockSetup.PASTURE_FENCE_JUNGLE,
                BlockSetup.PASTURE_FENCE_WHITEWASH,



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
                BlockSetup.BANNER);

        // TACK_BOX is appended through its stream(), so every tack box in that collection is
        // tagged without naming each one here.
        blocks = Stream.concat(blocks, BlockSetup.TACK_BOX.stream());
        // get() is called only at this point, so each registry object must be resolvable when data
        // generation runs; the stream is consumed here and cannot be reused.
        List<Block> blockList = blocks.map(RegistryObject::get).collect(Collectors.toList());
        // toArray(new Block[0]) turns the list into the array form that m_255179_ takes, the same
        // form the shovel helper builds inline.
        m_206424_(BlockTags.f_144280_).m_255179_(blockList.toArray(new Block[0]));
    }

    private void addBlocksToPickaxeToolType() {
        Stream<RegistryObject<? extends Block>> blocks = Stream.of(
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
                BlockSetup.BLOCK_O_WATER);
        // Each concat wraps the previous stream, so the final order is the fixed list, then wheel
        // barrows, slow feeders, separators, grain feeders and half barrels.
        blocks = Stream.concat(blocks, BlockSetup.WHEEL_BARROWS.stream());
        blocks = Stream.concat(blocks, BlockSetup.SLOW_FEEDERS.stream());
        blocks = Stream.concat(blocks, BlockSetup.SEPARATORS.stream());
        blocks = Stream.concat(blocks, BlockSetup.GRAIN_FEEDERS.stream());
        blocks = Stream.concat(blocks, BlockSetup.HALF_BARRELS.stream());

        List<Block> blockList = blocks.map(RegistryObject::get).collect(Collectors.toList());
        m_206424_(BlockTags.f_144282_).m_255179_(blockList.toArray(new Block[0]));
    }
}
