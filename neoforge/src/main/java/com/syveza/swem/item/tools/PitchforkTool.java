/*
 * A pitchfork item that breaks Shavings blocks quickly and otherwise mines like a plain item.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.block.Shavings;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class PitchforkTool extends Item
{
    public PitchforkTool(Properties properties) {
        super(properties);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        if (state.getBlock() instanceof Shavings) {
            // Fixed 5.0 speed for any Shavings block, regardless of the stack.
            return 5.0f;
        }
        return super.getDestroySpeed(stack, state);
    }
}
