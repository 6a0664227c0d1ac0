// Stand-in for Minecraft's LootTableSubProvider: produces loot tables (1.21: by key; 1.20.1 SRG form: by id).
package net.minecraft.data.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

import java.util.function.BiConsumer;

public interface LootTableSubProvider {
    default void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        m_245126_((id, builder) -> output.accept(ResourceKey.create(Registries.LOOT_TABLE, id), builder));
    }

    default void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {}
}
