/*
 * A shield whose damage is capped one short of its maximum, so wear leaves it in a broken state
 * instead of destroying it. isBroken detects that state, and use, the tooltip and the healing tick
 * all check it. Repair with a shining amethyst shard lowers the damage and brings the shield back
 * into play.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.setup.ItemSetup;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Shield that slowly heals its holder while selected. A broken stack refuses use and stops
 * healing; it never breaks past that.
 */
public class AmethystShield extends ShieldItem {

    public AmethystShield(Properties builder) {
        super(builder);
    }

    /**
     * Broken means damage sits at the ceiling setDamage enforces. For a max of 100, damage 99 is
     * broken and 98 is not.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.getDamageValue() == stack.getMaxDamage() - 1;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // Clamp to max - 1, since a stack whose damage reaches max is destroyed.
        super.setDamage(stack, Math.min(damage, stack.getMaxDamage() - 1));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag flag) {
        // Only a broken stack gets a tooltip line.
        if (isBroken(stack)) {
            tooltips.add(Component.translatable("tool.broken").withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isBroken(stack)) {
            // Failing here stops a broken shield from being raised to block.
            return InteractionResultHolder.fail(stack);
        }
        return super.use(level, player, hand);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Heals 1 every 200 ticks while selected, unless hurt in the last 100 ticks.
        if (entity instanceof Player player && selected && !isBroken(stack)
                && player.lastDamageStamp < level.getGameTime() - 100L && level.getGameTime() % 200L == 0L) {
            // Because the timing tests game time modulo 200, every selected shield heals on the
            // same shared ticks, not 200 ticks after it was selected. A hit at tick 1950 blocks
            // the heal at 2000 but not the one at 2200.
            player.heal(1.0F);
        }
        // The parent tick runs for every holder, whether or not a heal happened.
        super.inventoryTick(stack, level, entity, slot, selected);
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return repair.is(ItemSetup.SHINING_AMETHYST_SHARD.get());
    }
}
