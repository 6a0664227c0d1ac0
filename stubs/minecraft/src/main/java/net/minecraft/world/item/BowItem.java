// Stand-in for Minecraft's BowItem: drawn while held (use), shoots on release.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public static final int MAX_DRAW_DURATION = 20;

    public BowItem(Item.Properties properties) { super(properties); }

    public static float getPowerForTime(int ticks) { float f = ticks / 20.0F; f = (f * f + f * 2.0F) / 3.0F; return Math.min(f, 1.0F); }
    public static float m_40661_(int ticks) { return getPowerForTime(ticks); }

    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
    @Override public int m_6473_() { return 1; }
    /**
     * No releaseUsing in this stub, so letting go fires no arrow, unlike Minecraft's bow.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!player.getAbilities().instabuild && player.getProjectile(stack).isEmpty()) return InteractionResultHolder.fail(stack);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }
    // Forge / NeoForge hook: lets a bow adjust the arrow it fires
    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
    public AbstractArrow customArrow(AbstractArrow arrow, ItemStack projectile, ItemStack weapon) { return customArrow(arrow); }
}
