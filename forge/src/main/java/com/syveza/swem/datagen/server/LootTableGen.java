/*
 * Passes its output, required table ids and sub-providers straight to LootTableProvider and
 * replaces its validation step with one that does nothing.
 */
package com.syveza.swem.datagen.server;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.ValidationContext;

public class LootTableGen extends LootTableProvider {

  public LootTableGen(PackOutput pOutput, Set<ResourceLocation> pRequiredTables, List<SubProviderEntry> pSubProviders) {
    super(pOutput, pRequiredTables, pSubProviders);
  }

  /**
   * Empty body, so the tables in map are never checked against ctx.
   */
  @Override
  protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext ctx) {
  }

}
