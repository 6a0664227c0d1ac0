// Stand-in for Minecraft's DefaultDispenseItemBehavior: drops one item in front of the dispenser.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override public final ItemStack dispense(BlockSource source, ItemStack stack) { return execute(source, stack); }

    protected ItemStack execute(BlockSource source, ItemStack stack) { return m_7498_(source, stack); }
    /**
     * The item appears motionless at the front block's centre, with no sound or particles, unlike
     * vanilla.
     */
    protected ItemStack m_7498_(net.minecraft.core.BlockSource source, ItemStack stack) {
        Direction facing = source.getBlockState().getValue(DispenserBlock.FACING);
        BlockPos front = source.getPos().relative(facing);
        ItemEntity item = new ItemEntity(source.getLevel(), front.getX() + 0.5, front.getY() + 0.5, front.getZ() + 0.5, stack.split(1));
        source.getLevel().addFreshEntity(item);
        return stack;
    }
}
