/*
 * Produces block tag data for the swem namespace: m_6577_ fills two tags from fixed lists of
 * registered blocks through the two helpers, then adds the shining amethyst cluster to
 * BlockTags.f_144285_ and six vanilla blocks to the mod's BLOCKS_EGG_JUMPS tag. Each
 * RegistryObject is resolved with get() while the tags are built, so the block registry must
 * already be filled when generation runs.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.registry.BlockSetup;
import com.syveza.swem.registry.TagSetup;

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

  public BlockTagGen(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> lookup, @Nullable ExistingFileHelper existingFileHelper) {
    super(pOutput, lookup, "swem", existingFileHelper);
  }

  @Override
  protected void m_6577_(HolderLookup.Provider pProvider) {
    addBlocksToPickaxeToolType();
    addBlocksToAxeToolType();

    // Amethyst Cluster
    this.m_206424_(BlockTags.f_144285_).m_255245_(BlockSetup.SHINING_AMETHYST_CLUSTER.get());

    // Lists vanilla Blocks fields directly, so this tag holds no blocks from this mod.
    this.m_206424_(TagSetup.Blocks.BLOCKS_EGG_JUMPS).m_255179_(Blocks.f_50090_, Blocks.f_50268_,
        Blocks.f_50074_, Blocks.f_50075_, Blocks.f_50060_, Blocks.f_50330_);
  }

  private void addBlocksToAxeToolType() {
    Stream<RegistryObject<? extends Block>> blocks = Stream.of(
        BlockSetup.WESTERN_FENCE_ACACIA, BlockSetup.WESTERN_FENCE_BIRCH,
        BlockSetup.WESTERN_FENCE_OAK, BlockSetup.WESTERN_FENCE_SPRUCE,
        BlockSetup.WESTERN_FENCE_DARK_OAK, BlockSetup.WESTERN_FENCE_JUNGLE,
        BlockSetup.PASTURE_FENCE_BIRCH, BlockSetup.PASTURE_FENCE_OAK,
        BlockSetup.PASTURE_FENCE_ACACIA, BlockSetup.PASTURE_FENCE_DARK_OAK,
        BlockSetup.PASTURE_FENCE_SPRUCE, BlockSetup.PASTURE_FENCE_JUNGLE,
        BlockSetup.WALL_BANNER, BlockSetup.BANNER
    );
    // Resolves each of the fourteen fences and banners, then turns the list into a Block[] for the
    // varargs call that adds them all to BlockTags.f_144280_.
    List<Block> blockList = blocks.map(RegistryObject::get).collect(Collectors.toList());
    this.m_206424_(BlockTags.f_144280_).m_255179_(blockList.toArray(Block[]::new));
  }

  private void addBlocksToPickaxeToolType() {
    // The shining amethyst cluster is listed here as well as in BlockTags.f_144285_, so it ends up
    // in both tags.
    Stream<RegistryObject<? extends Block>> blocks = Stream.of(
        BlockSetup.SHINING_AMETHYST_CLUSTER, BlockSetup.WESTERN_HITCHING_POST, BlockSetup.WESTERN_HITCHING_POST_MINI,
        BlockSetup.METAL_GRATE, BlockSetup.LIGHT_FRIENDLY_BARS, BlockSetup.MEDIUM_FRIENDLY_BARS, BlockSetup.DARK_FRIENDLY_BARS
    );
    List<Block> blockList = blocks.map(RegistryObject::get).collect(Collectors.toList());
    this.m_206424_(BlockTags.f_144282_).m_255179_(blockList.toArray(Block[]::new));
  }

}
