// Stand-in for Minecraft's DyeColor: the 16 dye colours with ids, names and colour values.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
    WHITE(0, "white", 16383998, 15790320, 16777215), ORANGE(1, "orange", 16351261, 14188339, 16738335),
    MAGENTA(2, "magenta", 13061821, 12801229, 16711935), LIGHT_BLUE(3, "light_blue", 3847130, 6719955, 10141901),
    YELLOW(4, "yellow", 16701501, 14602026, 16776960), LIME(5, "lime", 8439583, 4312372, 12582656),
    PINK(6, "pink", 15961002, 14188952, 16738740), GRAY(7, "gray", 4673362, 4408131, 8421504),
    LIGHT_GRAY(8, "light_gray", 10329495, 11250603, 13882323), CYAN(9, "cyan", 1481884, 2651799, 65535),
    PURPLE(10, "purple", 8991416, 8073150, 10494192), BLUE(11, "blue", 3949738, 2437522, 255),
    BROWN(12, "brown", 8606770, 5320730, 9127187), GREEN(13, "green", 6192150, 3887386, 65280),
    RED(14, "red", 11546150, 11743532, 16711680), BLACK(15, "black", 1908001, 1973019, 0);

    /**
     * A name that no colour has decodes to WHITE here, where the game's codec gives a decode
     * error.
     */
    public static final Codec<DyeColor> CODEC = Codec.STRING.xmap(n -> byName(n, WHITE), DyeColor::getName);

    private final int id;
    private final String name;
    private final int textureDiffuseColor;
    private final int fireworkColor;
    private final int textColor;

    DyeColor(int id, String name, int diffuse, int firework, int text) {
        this.id = id; this.name = name; this.textureDiffuseColor = diffuse; this.fireworkColor = firework; this.textColor = text;
    }

    public int getId() { return id; }
    public int m_41060_() { return getId(); }
    public String getName() { return name; }
    public String m_41065_() { return getName(); }
    @Override public String getSerializedName() { return name; }
    public int getTextureDiffuseColor() { return textureDiffuseColor; }
    /**
     * Builds a new array on each call, where the game returns one stored array.
     */
    public float[] getTextureDiffuseColors() { return new float[] {((textureDiffuseColor >> 16) & 255) / 255.0F, ((textureDiffuseColor >> 8) & 255) / 255.0F, (textureDiffuseColor & 255) / 255.0F}; }
    public float[] m_41068_() { return getTextureDiffuseColors(); }
    public int getFireworkColor() { return fireworkColor; }
    public int m_41070_() { return getFireworkColor(); }
    public int getTextColor() { return textColor; }
    public int m_41071_() { return getTextColor(); }
    /** Loader hook: the namespace of the loader's dye tags (Forge: forge, NeoForge: c). */
    public static String tagNamespace = "forge";
    /** The loader's item tag of this dye, e.g. forge:dyes/red. */
    public TagKey<Item> getTag() { return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(tagNamespace, "dyes/" + name)); }

    public static DyeColor byId(int id) { return id >= 0 && id < values().length ? values()[id] : WHITE; }
    public static DyeColor m_41053_(int id) { return byId(id); }
    public static DyeColor byName(String name, DyeColor fallback) { for (DyeColor c : values()) if (c.name.equals(name)) return c; return fallback; }
    public static DyeColor m_41057_(String name, DyeColor fallback) { return byName(name, fallback); }
    public static DyeColor byFireworkColor(int color) { for (DyeColor c : values()) if (c.fireworkColor == color) return c; return null; }

    @Override public String toString() { return name; }
}
