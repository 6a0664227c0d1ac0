// Stand-in for Minecraft's LootDataManager: (1.20.1) the server's loot tables by id.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** Registers table under id (how tables get here: a loader reading data packs). */
    public void register(ResourceLocation id, LootTable table) {
        table.setLootTableId(id);
        tables.put(id, table);
    }

    /** The table with id, or LootTable.EMPTY. */
    public LootTable getLootTable(ResourceLocation id) { return tables.getOrDefault(id, LootTable.EMPTY); }
    public LootTable m_278676_(ResourceLocation id) { return getLootTable(id); }
}
