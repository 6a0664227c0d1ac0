// Stand-in for Minecraft's WoodType: a named wood set (signs), kept in a registry of values.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public record WoodType(String name, BlockSetType setType) {
    private static final Map<String, WoodType> TYPES = new LinkedHashMap<>();
    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK));

    public static WoodType register(WoodType t) { TYPES.put(t.name(), t); return t; }
    public static WoodType m_61844_(WoodType t) { return register(t); }
    public static Stream<WoodType> values() { return TYPES.values().stream(); }
    public String f_61839_() { return name; }
}
