// Stand-in for Minecraft's BlockSetType: a named door/trapdoor set with its sounds.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.sounds.SoundEvent;

public record BlockSetType(String name, boolean canOpenByHand, SoundEvent doorClose, SoundEvent doorOpen) {
    private static final Map<String, BlockSetType> TYPES = new LinkedHashMap<>();
    public static final BlockSetType OAK = register(new BlockSetType("oak"));
    /**
     * IRON gets null door sounds in this stub, unlike Minecraft's iron set, which carries its own
     * iron door open and close sounds.
     */
    public static final BlockSetType IRON = register(new BlockSetType("iron", false, null, null));
    public static final BlockSetType SPRUCE = register(new BlockSetType("spruce"));
    public static final BlockSetType BIRCH = register(new BlockSetType("birch"));
    public static final BlockSetType ACACIA = register(new BlockSetType("acacia"));
    public static final BlockSetType JUNGLE = register(new BlockSetType("jungle"));
    public static final BlockSetType DARK_OAK = register(new BlockSetType("dark_oak"));

    // Sounds are not played by the stand-in level, so a set made by name alone has none.
    public BlockSetType(String name) { this(name, true, null, null); }

    public static BlockSetType register(BlockSetType t) { TYPES.put(t.name(), t); return t; }
    public static BlockSetType m_272115_(BlockSetType t) { return register(t); }
    public static Stream<BlockSetType> values() { return TYPES.values().stream(); }
    public SoundEvent f_271141_() { return doorOpen; }
    public SoundEvent f_271502_() { return doorClose; }
}
