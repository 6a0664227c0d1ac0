// Stand-in for Minecraft's FluidState: a fluid type and its amount (8 = source, 0 = empty).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final int amount;

    FluidState(Fluid type, int amount) { this.type = type; this.amount = amount; }

    public Fluid getType() { return type; }
    public int getAmount() { return amount; }
    public boolean isEmpty() { return type == Fluids.EMPTY; }
    public boolean isSource() { return !isEmpty() && amount == 8; }
    public boolean is(Fluid f) { return type == f; }
    // Fluid tags resolve by name: #minecraft:water holds water, #minecraft:lava holds lava.
    public boolean is(TagKey<Fluid> tag) { return !isEmpty() && tag.location().getPath().equals(type.name()); }
    public BlockState createLegacyBlock() { return type.legacyBlock(); }

    public Fluid m_76152_() { return getType(); }
    public int m_76186_() { return getAmount(); }
    public boolean m_76178_() { return isEmpty(); }
    public boolean m_192917_(Fluid f) { return is(f); }
    public boolean m_205070_(TagKey<Fluid> tag) { return is(tag); }
}
