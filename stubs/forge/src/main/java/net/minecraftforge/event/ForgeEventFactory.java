// Stand-in for Forge's ForgeEventFactory: posts game events on the FORGE bus and turns their outcome into what the game does.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.eventbus.api.Event;

public class ForgeEventFactory {
    /** The stand-in level has no game rules, so DEFAULT means the mobGriefing rule's default (true). */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        if (entity == null) return true;
        EntityMobGriefingEvent event = new EntityMobGriefingEvent(entity);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() != Event.Result.DENY;
    }

    /** -1: canceled, 1: a listener used the bone meal (ALLOW), 0: go on with vanilla growth. */
    public static int onApplyBonemeal(Player player, Level level, BlockPos pos, BlockState state, ItemStack stack) {
        BonemealEvent event = new BonemealEvent(player, level, pos, state, stack);
        if (MinecraftForge.EVENT_BUS.post(event)) return -1;
        if (event.getResult() == Event.Result.ALLOW) {
            if (!level.isClientSide()) stack.shrink(1);
            return 1;
        }
        return 0;
    }

    /** Null when no listener decided; otherwise the result of using the bucket. */
    public static InteractionResultHolder<ItemStack> onBucketUse(Player player, Level level, ItemStack stack, HitResult target) {
        FillBucketEvent event = new FillBucketEvent(player, stack, level, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return new InteractionResultHolder<>(net.minecraft.world.InteractionResult.FAIL, stack);
        if (event.getResult() == Event.Result.ALLOW) {
            if (player.getAbilities().instabuild) return new InteractionResultHolder<>(net.minecraft.world.InteractionResult.SUCCESS, stack);
            stack.shrink(1);
            if (stack.isEmpty()) return new InteractionResultHolder<>(net.minecraft.world.InteractionResult.SUCCESS, event.getFilledBucket());
            if (!player.getInventory().add(event.getFilledBucket())) player.drop(event.getFilledBucket(), false);
            return new InteractionResultHolder<>(net.minecraft.world.InteractionResult.SUCCESS, stack);
        }
        return null;
    }
}
