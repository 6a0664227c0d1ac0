// Stand-in for Minecraft's LootItemFunction: changes a rolled item stack, and its builder.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

import java.util.function.BiFunction;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    /** The function as loot table JSON ({"function": id, ...}). */
    default JsonObject toJson() { throw new UnsupportedOperationException("No JSON form for loot function " + getClass().getName()); }

    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
