// Stand-in for Minecraft's LootItemConditions: the condition types by id, and the JSON codec dispatching on "condition".
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class LootItemConditions {
    private static final Map<ResourceLocation, MapCodec<? extends LootItemCondition>> CODECS = new HashMap<>();
    private static final Map<Class<?>, ResourceLocation> TYPES = new HashMap<>();

    public static final Codec<LootItemCondition> CODEC = ResourceLocation.CODEC.dispatch("condition", LootItemConditions::typeOf, LootItemConditions::codecOf);

    private static final Codec<LootItemCondition> LAZY = Codec.lazyInitialized(() -> CODEC);
    private static final Codec<LootContext.EntityTarget> ENTITY_TARGET = Codec.STRING.xmap(
            s -> LootContext.EntityTarget.valueOf(s.toUpperCase(Locale.ROOT)), t -> t.name().toLowerCase(Locale.ROOT));

    /** Registers a condition type: its id, class and codec (for conditions defined elsewhere, e.g. by a loader). */
    public static <C extends LootItemCondition> void register(ResourceLocation id, Class<C> type, MapCodec<C> codec) {
        CODECS.put(id, codec);
        TYPES.put(type, id);
    }

    private static ResourceLocation typeOf(LootItemCondition condition) {
        ResourceLocation id = TYPES.get(condition.getClass());
        if (id == null) throw new IllegalArgumentException("Unregistered loot condition type " + condition.getClass().getName());
        return id;
    }

    private static MapCodec<? extends LootItemCondition> codecOf(ResourceLocation id) {
        MapCodec<? extends LootItemCondition> codec = CODECS.get(id);
        // An unknown id throws IllegalArgumentException out of decoding here, where the game's
        // registry-backed dispatch codec returns a decode error instead.
        if (codec == null) throw new IllegalArgumentException("Unknown loot condition type " + id);
        return codec;
    }

    private static ResourceLocation mc(String path) { return ResourceLocation.withDefaultNamespace(path); }

    static {
        // Only these seven condition types are built in; the game registers many more, such as
        // table_bonus and killed_by_player, so JSON naming any other type fails to decode unless
        // it is registered first.
        register(mc("inverted"), InvertedLootItemCondition.class, LAZY.fieldOf("term").xmap(InvertedLootItemCondition::new, InvertedLootItemCondition::term));
        register(mc("any_of"), AnyOfCondition.class, LAZY.listOf().fieldOf("terms").xmap(AnyOfCondition::new, AnyOfCondition::terms));
        register(mc("random_chance"), LootItemRandomChanceCondition.class,
                Codec.FLOAT.fieldOf("chance").xmap(LootItemRandomChanceCondition::new, LootItemRandomChanceCondition::probability));
        register(mc("survives_explosion"), ExplosionCondition.class, MapCodec.unit(ExplosionCondition::new));
        register(mc("match_tool"), MatchTool.class, ItemPredicate.CODEC.fieldOf("predicate").xmap(MatchTool::new, MatchTool::predicate));
        register(mc("entity_properties"), LootItemEntityPropertyCondition.class, RecordCodecBuilder.mapCodec(i -> i.group(
                EntityPredicate.CODEC.optionalFieldOf("predicate").forGetter(c -> Optional.ofNullable(c.predicate())),
                ENTITY_TARGET.fieldOf("entity").forGetter(LootItemEntityPropertyCondition::entityTarget)
        ).apply(i, (p, t) -> new LootItemEntityPropertyCondition(p.orElse(null), t))));
        register(mc("block_state_property"), LootItemBlockStatePropertyCondition.class, RecordCodecBuilder.mapCodec(i -> i.group(
                BuiltInRegistries.BLOCK.byNameCodec().fieldOf("block").forGetter(LootItemBlockStatePropertyCondition::block),
                StatePropertiesPredicate.CODEC.optionalFieldOf("properties").forGetter(c -> Optional.ofNullable(c.properties()))
        ).apply(i, (b, p) -> new LootItemBlockStatePropertyCondition(b, p.orElse(null)))));
    }
}
