// Stand-in for Minecraft's CraftingBookCategory: the recipe-book tab of a crafting recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
    BUILDING("building"), REDSTONE("redstone"), EQUIPMENT("equipment"), MISC("misc");

    /**
     * Unknown names become MISC here; Minecraft's codec reports an error.
     */
    public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.xmap(n -> { for (CraftingBookCategory c : values()) if (c.name.equals(n)) return c; return MISC; }, c -> c.name);

    private final String name;
    CraftingBookCategory(String name) { this.name = name; }
    @Override public String getSerializedName() { return name; }
}
