// Stand-in for Minecraft's LootItemFunction: changes a rolled item stack, and its builder.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

import java.util.function.BiFunction;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
