/*
 * Writes one entity type tag: the SWEM horse is added to a tag that lives in the swpm namespace
 * rather than this provider's own swem namespace.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.registry.EntitySetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class EntityTypeTagGen extends EntityTypeTagsProvider {

  /**
   * Keyed on the Forge entity type registry key, so the tag is generated for entity types under
   * the id swpm:mercy_blade_limit.
   */
  private static final TagKey<EntityType<?>> SWPM_MERCY_BLADE_LIMIT = TagKey.m_203882_(
      ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
      new ResourceLocation("swpm:mercy_blade_limit"));

  public EntityTypeTagGen(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookup,
                          @Nullable ExistingFileHelper pFileHelper) {
    super(pOutput, pLookup, "swem", pFileHelper);
  }

  @Override
  protected void m_6577_(HolderLookup.Provider pProvider) {
    this.m_206424_(SWPM_MERCY_BLADE_LIMIT).m_255245_(EntitySetup.SWEM_HORSE_ENTITY.get());
  }

}
