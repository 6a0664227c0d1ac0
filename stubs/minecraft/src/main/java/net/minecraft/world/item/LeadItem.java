// Stand-in for Minecraft's LeadItem: ties the player's leashed mobs to a fence knot.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LeadItem extends Item {
    public LeadItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        // Minecraft still returns success on a fence when there is no player; this stub passes
        // instead.
        if (!level.getBlockState(pos).is(net.minecraft.tags.BlockTags.FENCES) || ctx.getPlayer() == null) return InteractionResult.PASS;
        if (!level.isClientSide()) bindPlayerMobs(ctx.getPlayer(), level, pos);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    public static InteractionResult bindPlayerMobs(Player player, Level level, BlockPos pos) {
        LeashFenceKnotEntity knot = null;
        boolean bound = false;
        AABB box = new AABB(pos.getX() - 7.0, pos.getY() - 7.0, pos.getZ() - 7.0, pos.getX() + 7.0, pos.getY() + 7.0, pos.getZ() + 7.0);
        for (Mob mob : level.getEntitiesOfClass(Mob.class, box)) {
            if (mob.getLeashHolder() == player) {
                if (knot == null) knot = LeashFenceKnotEntity.getOrCreateKnot(level, pos);
                mob.setLeashedTo(knot, true);
                bound = true;
            }
        }
        // Minecraft also emits a block-attach game event when a mob is bound; this stub only
        // returns the result.
        return bound ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
    public static InteractionResult m_42829_(Player player, Level level, BlockPos pos) { return bindPlayerMobs(player, level, pos); }
}
