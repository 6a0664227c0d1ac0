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

    /** The table with id, or (the game's own tables are not shipped here) an empty table under that id, so that loot
     *  modifiers naming the id still apply to its rolls. */
    public LootTable getLootTable(ResourceLocation id) {
        LootTable table = tables.get(id);
        if (table != null) return table;
        table = LootTable.lootTable().build();
        table.setLootTableId(id);
        return table;
    }
    public LootTable m_278676_(ResourceLocation id) { return getLootTable(id); }
}
