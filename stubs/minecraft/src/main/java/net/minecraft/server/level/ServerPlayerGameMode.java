// Stand-in for Minecraft's ServerPlayerGameMode: how the server carries out a player's clicks: a right click on a block or
// with an item, a block broken. Here it also holds what the client does first (finding what is under the crosshair and
// choosing the action), since the launcher clicks as the server player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    // The loader hears of the click first and may cancel it; then the block uses the held item (unless the player sneaks
    // holding something), then the block alone (main hand), then the item is used on the block.
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        InteractionResult canceled = LivingEntity.hooks.onRightClickBlock(player, hand, hit);
        if (canceled != null) return canceled;
        BlockState state = level.getBlockState(hit.getBlockPos());
        if (!player.isShiftKeyDown() || player.getMainHandItem().isEmpty() && player.getOffhandItem().isEmpty()) {
            ItemInteractionResult r = state.useItemOn(stack, level, player, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult used = state.useWithoutItem(level, player, hit);
                if (used.consumesAction()) return used;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
    }

    // The item used in the air: unless it is cooling down; a changed stack replaces the held one.
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        int count = stack.getCount(), damage = stack.getDamageValue();
        InteractionResultHolder<ItemStack> used = stack.use(level, player, hand);
        ItemStack result = used.getObject();
        if (result == stack && result.getCount() == count && result.getUseDuration() <= 0 && result.getDamageValue() == damage) return used.getResult();
        if (result != stack) player.setItemInHand(hand, result);
        if (result.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return used.getResult();
    }

    // The player breaks the block: the block hears of it, is removed, the held tool wears, and (outside creative, with a
    // fitting tool where the block needs one) the block drops what it drops to the player.
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Block block = state.getBlock();
        BlockState broken = block.playerWillDestroy(level, pos, state, player);
        boolean removed = level.removeBlock(pos, false);
        if (removed) block.destroy(level, pos, broken);
        if (player.isCreative()) return true;
        ItemStack tool = player.getMainHandItem(), used = tool.copy();
        boolean canHarvest = !broken.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(broken);
        if (!tool.isEmpty()) tool.getItem().mineBlock(tool, level, broken, pos, player);
        if (removed && canHarvest) block.playerDestroy(level, player, pos, broken, blockEntity, used);
        return true;
    }

    /** What the player's crosshair is on: the nearest entity within 3 blocks (not of its own mount) the ray from its eyes meets before any block, else the block face within 4.5. */
    public HitResult pick() {
        Vec3 eye = player.getEyePosition(), look = player.getLookAngle();
        BlockHitResult block = player.level().clip(new ClipContext(eye, eye.add(look.scale(4.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        double reach = block.getType() == HitResult.Type.MISS ? 3.0 : Math.min(3.0, block.getLocation().distanceTo(eye));
        Vec3 end = eye.add(look.scale(reach));
        EntityHitResult nearest = null;
        for (Entity e : player.level().getEntities(player, new AABB(eye, end).inflate(1.0), e -> e.isPickable() && e.getRootVehicle() != player.getRootVehicle())) {
            Vec3 hit = e.getBoundingBox().clip(eye, end).orElse(e.getBoundingBox().contains(eye) ? eye : null);
            if (hit != null && (nearest == null || hit.distanceToSqr(eye) < nearest.getLocation().distanceToSqr(eye))) nearest = new EntityHitResult(e, hit);
        }
        return nearest != null ? nearest : block;
    }

    /** A right click with the main hand on what is under the crosshair: the entity is interacted with, else the block face used, else the held item used. */
    public InteractionResult startUseItem() {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        HitResult hit = pick();
        if (hit instanceof EntityHitResult e) {
            InteractionResult r = player.interactOn(e.getEntity(), hand);
            if (r.consumesAction()) return r;
        } else if (hit instanceof BlockHitResult b && hit.getType() == HitResult.Type.BLOCK) {
            InteractionResult r = useItemOn(player, player.level(), player.getItemInHand(hand), hand, b);
            if (r.consumesAction() || r == InteractionResult.FAIL) return r;
        }
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : useItem(player, player.level(), stack, hand);
    }

    /** A left click on what is under the crosshair: the entity is attacked, else the block is broken. False when it is on nothing. */
    public boolean startAttack() {
        HitResult hit = pick();
        if (hit instanceof EntityHitResult e) player.attack(e.getEntity());
        else if (hit instanceof BlockHitResult b && hit.getType() == HitResult.Type.BLOCK) destroyBlock(b.getBlockPos());
        else return false;
        return true;
    }
}
