// Stand-in for Minecraft's ReloadableServerRegistries: (1.21) access to the server's loot tables by key.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        private final LootDataManager lootData;

        public Holder(LootDataManager lootData) { this.lootData = lootData; }

        public LootTable getLootTable(ResourceKey<LootTable> key) { return lootData.getLootTable(key.location()); }
    }
}
