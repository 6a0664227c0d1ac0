// Stand-in for Minecraft's RecipeSerializer: reads/writes a recipe type from JSON (codec) and network.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}
