// Stand-in for Minecraft's LootItemFunctions: the item function types by id, and the codec dispatching on "function"
// (types are added with register; none is built in).
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class LootItemFunctions {
    private static final Map<ResourceLocation, MapCodec<? extends LootItemFunction>> CODECS = new HashMap<>();
    private static final Map<Class<?>, ResourceLocation> TYPES = new HashMap<>();

    public static final Codec<LootItemFunction> CODEC = ResourceLocation.CODEC.dispatch("function", LootItemFunctions::typeOf, LootItemFunctions::codecOf);

    public static <F extends LootItemFunction> void register(ResourceLocation id, Class<F> type, MapCodec<F> codec) {
        CODECS.put(id, codec);
        TYPES.put(type, id);
    }

    private static ResourceLocation typeOf(LootItemFunction function) {
        // Looks up the exact runtime class, so a subclass of a registered type throws here,
        // whereas Minecraft asks the function itself for its type.
        ResourceLocation id = TYPES.get(function.getClass());
        if (id == null) throw new IllegalArgumentException("Unregistered loot function type " + function.getClass().getName());
        return id;
    }

    private static MapCodec<? extends LootItemFunction> codecOf(ResourceLocation id) {
        MapCodec<? extends LootItemFunction> codec = CODECS.get(id);
        if (codec == null) throw new IllegalArgumentException("Unknown loot function type " + id);
        return codec;
    }
}
