package com.syveza.swem.entity.ai;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.entity.horse.needs.FeedItem;
import com.syveza.swem.entity.horse.needs.Feeds;

import java.util.EnumSet;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Walks to a dropped feed item set through setTarget() and eats one from its stack.
 */
public class HorseEatFoodGroundGoal extends Goal {

    private final AbstractSwemHorse horse;
    private ItemEntity targetFood;
    private int eatTickTimer;

    public HorseEatFoodGroundGoal(AbstractSwemHorse horse) {
        this.horse = horse;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return isTargetValid()// Make sure the target is a valid feed item.
                && horse.canEat() // Make sure the horse is hungry right now.
                ;
    }

    @Override
    public boolean canContinueToUse() {
        // Keeps running on the timer alone after the item is eaten or gone, so the eating pose is
        // ended through tick() and stop().
        return isTargetValid() // Make sure the item is still valid for feed
                || eatTickTimer > 0;
    }

    public void setTarget(ItemEntity item) {
        this.targetFood = item;
    }

    public boolean hasTarget() {
        return this.isTargetValid();
    }

    @Override
    public void start() {
        this.horse.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.horse.getNavigation().stop();
        horse.getBehavior(EatingBehavior.class).stopEating();
        this.targetFood = null;
        this.eatTickTimer = 0;
    }

    @Override
    public void tick() {
        // If we are eating, tick the timer, and make sure we can still eat the target.
        if (eatTickTimer > 0) {
            eatTickTimer--;

            // The target is cleared after the bite, so the last 20 ticks only count the timer
            // down.
            if (targetFood == null) return;

            // Make sure we can still eat the target.
            if (this.isTargetValid()) {
                // Now just wait until the timer is at 20.
                if (eatTickTimer == 20) {
                    eatTarget();
                    targetFood = null;
                    horse.getBehavior(EatingBehavior.class).stopEating();
                }
            } else {
                // We can't eat the target anymore, so stop eating.
                horse.getBehavior(EatingBehavior.class).stopEating();
            }
        } else {
            // Check if we are close enough to the target to eat it.
            double distance = horse.distanceTo(targetFood);

            // If we are close enough, place the horse's head there and set the timer to start eating.
            if (distance < 2) {
                // Closer than 2 blocks in straight-line distance, unlike the Manhattan check used
                // for feed blocks.
                horse.getNavigation().stop();
                eatTickTimer = 63;
                horse.getBehavior(EatingBehavior.class).startEatingAt(targetFood.position());
                horse.lookAt(EntityAnchorArgument.Anchor.EYES, targetFood.position());
            }

            // If we aren't close enough, move towards the target.
            else {
                // The path is rebuilt every tick the item is out of reach, so it follows an item
                // that moves.
                Path path = horse.getNavigation().createPath(targetFood, 0);
                horse.getNavigation().moveTo(path, 5f);
            }
        }
    }

    private boolean isTargetValid() {
        if (targetFood == null) return false;
        if (!targetFood.isAlive()) return false;

        // Only items that Feeds recognises count as targets.
        return Feeds.fromItem(targetFood.getItem()) != null;
    }

    private void eatTarget() {
        FeedItem feed = Feeds.fromItem(targetFood.getItem());

        // Nothing is consumed and no particles show when feedWith returns false.
        if (horse.getNeeds().getHunger().feedWith(targetFood.getItem())) {
            if (horse.isBreedingFood(targetFood.getItem())) {
                // Breeding food is handled here with no player involved.
                horse.handleEatingBreedingFood(null, targetFood.getItem());
            }
            // Eat the item.
            ItemStack food = targetFood.getItem();

            // Damageable food loses one point of durability instead of one from the count; the
            // cast requires a server-side level.
            if (food.getItem().isDamageable(food)) {
                food.hurtAndBreak(1, (ServerLevel) horse.level(), null, (item) -> {});
            } else {
                food.shrink(1);
            }
            // The entity is removed once its stack is used up.
            if (targetFood.getItem().isEmpty()) {
                targetFood.discard();
            }
            if (feed.category() == FeedItem.Category.GRAINS) {
                horse.emitWootParticles((ServerLevel) horse.level(), 10);
            }
        }
    }
}
