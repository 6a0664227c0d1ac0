/*
 * Adds the mod's horse entity type to an entity-type tag identified as swpm:mercy_blade_limit, a
 * namespace other than the "swem" mod id given to the provider. The tag key is built once from the
 * Forge entity-type registry key and reused by the tag hook.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.registry.EntitySetup;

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
     * A plain ResourceLocation from the string fixes namespace swpm and path mercy_blade_limit.
     */
    private static final TagKey<EntityType<?>> SWPM_MERCY_BLADE_LIMIT = TagKey.m_203882_(ForgeRegistries.ENTITY_TYPES.getRegistryKey(), new ResourceLocation("swpm:mercy_blade_limit"));

    public EntityTypeTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "swem", existingFileHelper);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void m_6577_(HolderLookup.Provider provider) {
        // This entry is the tag's only content, which the mod id passed to the constructor does
        // not affect.
        this.m_206424_(SWPM_MERCY_BLADE_LIMIT).m_255245_(EntitySetup.SWEM_HORSE_ENTITY.get());
    }
}
