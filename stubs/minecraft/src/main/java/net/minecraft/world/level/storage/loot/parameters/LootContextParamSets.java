// Stand-in for Minecraft's LootContextParamSets: the parameter sets of the common loot roll kinds.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.IdentityHashMap;
import java.util.Map;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

/**
 * Only four sets are defined and named here, so getKey gives null for any other set; Minecraft
 * defines and names many more, such as those for fishing and advancement rewards.
 */
public class LootContextParamSets {
    private static final Map<LootContextParamSet, ResourceLocation> NAMES = new IdentityHashMap<>();

    public static final LootContextParamSet EMPTY = LootContextParamSet.builder().build();
    public static final LootContextParamSet CHEST = LootContextParamSet.builder().required(ORIGIN).optional(THIS_ENTITY).build();
    public static final LootContextParamSet BLOCK = LootContextParamSet.builder().required(BLOCK_STATE).required(ORIGIN).required(TOOL)
            .optional(THIS_ENTITY).optional(BLOCK_ENTITY).optional(EXPLOSION_RADIUS).build();
    public static final LootContextParamSet ENTITY = LootContextParamSet.builder().required(THIS_ENTITY).required(ORIGIN).required(DAMAGE_SOURCE)
            .optional(KILLER_ENTITY).optional(DIRECT_KILLER_ENTITY).optional(LAST_DAMAGE_PLAYER).build();

    public static final LootContextParamSet f_81421_ = BLOCK;

    static {
        NAMES.put(EMPTY, ResourceLocation.withDefaultNamespace("empty"));
        NAMES.put(CHEST, ResourceLocation.withDefaultNamespace("chest"));
        NAMES.put(BLOCK, ResourceLocation.withDefaultNamespace("block"));
        NAMES.put(ENTITY, ResourceLocation.withDefaultNamespace("entity"));
    }

    /** The name of a parameter set (the "type" of a loot table), or null. */
    @Nullable public static ResourceLocation getKey(LootContextParamSet set) { return NAMES.get(set); }
}
