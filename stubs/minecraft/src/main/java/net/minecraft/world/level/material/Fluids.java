// Stand-in for Minecraft's Fluids: the vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

/**
 * Lacks the game's flowing water and lava.
 */
public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty", 0, () -> Blocks.AIR.defaultBlockState());
    public static final Fluid WATER = new Fluid("water", 5, () -> Blocks.WATER.defaultBlockState());
    public static final Fluid LAVA = new Fluid("lava", 30, () -> Blocks.LAVA.defaultBlockState());
    public static final Fluid f_76193_ = WATER;
}
