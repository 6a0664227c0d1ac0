// Stand-in for Minecraft's Fluid: a fluid type (water, lava or none); flow is not simulated.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import java.util.function.Supplier;

public class Fluid {
    private final String name;
    private final int tickDelay;
    private final Supplier<BlockState> block;
    private final FluidState source;

    Fluid(String name, int tickDelay, Supplier<BlockState> block) {
        this.name = name; this.tickDelay = tickDelay; this.block = block;
        this.source = new FluidState(this, name.equals("empty") ? 0 : 8);
    }

    public FluidState defaultFluidState() { return source; }
    /**
     * Ignores falling, unlike the game's flowing fluids.
     */
    public FluidState getSource(boolean falling) { return source; }
    /**
     * Fixed; the game's lava ticks faster in ultra-warm dimensions.
     */
    public int getTickDelay(LevelReader l) { return tickDelay; }
    BlockState legacyBlock() { return block.get(); }
    public String name() { return name; }

    public int m_6718_(LevelReader l) { return getTickDelay(l); }
    @Override public String toString() { return "Fluid{" + name + "}"; }
}
