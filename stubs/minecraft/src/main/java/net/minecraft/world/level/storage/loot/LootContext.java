// Stand-in for Minecraft's LootContext: one loot roll in progress (its parameters, random source, and queried table id).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import javax.annotation.Nullable;

/**
 * Tracks no visited tables, unlike the game, which stops looping table references.
 */
public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private final ResourceLocation queriedLootTableId;

    public LootContext(LootParams params, RandomSource random, ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public ServerLevel getLevel() { return params.getLevel(); }
    public RandomSource getRandom() { return random; }
    public float getLuck() { return params.getLuck(); }
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
    public <T> T getParam(LootContextParam<T> param) { return params.getParameter(param); }
    @Nullable public <T> T getParamOrNull(LootContextParam<T> param) { return params.getParamOrNull(param); }

    /**
     * Has no serialized names, unlike the game's this, killer, direct_killer and killer_player.
     */
    public enum EntityTarget {
        THIS(LootContextParams.THIS_ENTITY), KILLER(LootContextParams.KILLER_ENTITY),
        DIRECT_KILLER(LootContextParams.DIRECT_KILLER_ENTITY), KILLER_PLAYER(LootContextParams.LAST_DAMAGE_PLAYER);

        private final LootContextParam<? extends net.minecraft.world.entity.Entity> param;

        EntityTarget(LootContextParam<? extends net.minecraft.world.entity.Entity> param) { this.param = param; }

        public LootContextParam<? extends net.minecraft.world.entity.Entity> getParam() { return param; }
    }
}
