// Stand-in for Minecraft's DyeItem: the dye of one colour.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

/**
 * Unlike the game's DyeItem, it cannot dye sheep or signs.
 */
public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new EnumMap<>(DyeColor.class);
    private final DyeColor dyeColor;

    public DyeItem(DyeColor color, Item.Properties properties) { super(properties); this.dyeColor = color; ITEM_BY_COLOR.put(color, this); }

    public DyeColor getDyeColor() { return dyeColor; }
    public DyeColor m_41089_() { return getDyeColor(); }
    public static DyeItem byColor(DyeColor color) { return ITEM_BY_COLOR.get(color); }
    public static DyeItem m_41082_(DyeColor color) { return byColor(color); }
}
