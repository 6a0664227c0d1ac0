/*
 * Holds keys for loot tables that all sit under a "modifiers/" path in the mod's namespace. The
 * keys load nothing themselves; each only names a table in the loot table registry, and a table
 * file must exist at that path.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableModifierSetup {

    public static final ResourceKey<LootTable> GRASS_DROPS = create("grass_drops");

    public static final ResourceKey<LootTable> BASTION = create("bastion");
    public static final ResourceKey<LootTable> BASTION_TREASURE = create("bastion_treasure");
    public static final ResourceKey<LootTable> DUNGEON = create("dungeon");
    public static final ResourceKey<LootTable> END_CITY_TREASURE = create("end_city_treasure");
    public static final ResourceKey<LootTable> NETHER_BRIDGE = create("nether_bridge");
    public static final ResourceKey<LootTable> PILLAGER_OUTPOST = create("pillager_outpost");
    public static final ResourceKey<LootTable> RUINED_PORTAL = create("ruined_portal");
    public static final ResourceKey<LootTable> STRONGHOLD = create("stronghold");
    public static final ResourceKey<LootTable> TREASURE = create("treasure");
    public static final ResourceKey<LootTable> WOODLAND_MANSION = create("woodland_mansion");


    /**
     * withPrefix prepends to the id's path, so create("dungeon") yields the path
     * "modifiers/dungeon" in the namespace ModRef.res supplies.
     */
    private static ResourceKey<LootTable> create(String id) {
        return ResourceKey.create(Registries.LOOT_TABLE, ModRef.res(id).withPrefix("modifiers/"));
    }


}
