// Stand-in for Minecraft's WoodType: a named wood set (signs), kept in a registry of values.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public record WoodType(String name, BlockSetType setType) {
    private static final Map<String, WoodType> TYPES = new LinkedHashMap<>();
    /**
     * Only these six are registered, whereas Minecraft also registers others such as mangrove,
     * cherry, crimson and warped.
     */
    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK));
    public static final WoodType SPRUCE = register(new WoodType("spruce", BlockSetType.SPRUCE));
    public static final WoodType BIRCH = register(new WoodType("birch", BlockSetType.BIRCH));
    public static final WoodType ACACIA = register(new WoodType("acacia", BlockSetType.ACACIA));
    public static final WoodType JUNGLE = register(new WoodType("jungle", BlockSetType.JUNGLE));
    public static final WoodType DARK_OAK = register(new WoodType("dark_oak", BlockSetType.DARK_OAK));
    public static final WoodType f_61830_ = OAK;
    public static final WoodType f_61831_ = SPRUCE;
    public static final WoodType f_61832_ = BIRCH;
    public static final WoodType f_61833_ = ACACIA;
    public static final WoodType f_61834_ = JUNGLE;
    public static final WoodType f_61835_ = DARK_OAK;

    public static WoodType register(WoodType t) { TYPES.put(t.name(), t); return t; }
    public static WoodType m_61844_(WoodType t) { return register(t); }
    public static Stream<WoodType> values() { return TYPES.values().stream(); }
    public String f_61839_() { return name; }
}
