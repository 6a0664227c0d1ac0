/*
 * Makes a horse walk to a dropped food item and eat it. setTarget supplies the ItemEntity, which
 * stays valid while it is non-null, passes m_6084_ and holds an item Feeds recognises. Once the
 * distance is below 2.0, the horse stops, faces the item and starts a 63-tick countdown; at 20 it
 * eats one of the stack. Until then it re-paths to the item every tick at speed 5.0.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.forge.entities.horse.needs.FeedItem;
import com.syveza.swem.forge.entities.horse.needs.Feeds;

import java.util.EnumSet;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.pathfinder.Path;

public class HorseEatFoodGroundGoal extends Goal {
  private final SWEMHorseEntityBase horse;
  private ItemEntity targetFood;
  private int eatTickTimer;

  public HorseEatFoodGroundGoal(SWEMHorseEntityBase horse) {
    this.horse = horse;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return this.isTargetValid() && this.horse.canEat();
  }

  @Override
  public boolean m_8045_() {
    // The countdown keeps the goal alive until it reaches 0, even after the item is eaten or
    // vanishes.
    return this.isTargetValid() || this.eatTickTimer > 0;
  }

  public void setTarget(ItemEntity item) {
    this.targetFood = item;
  }

  public boolean hasTarget() {
    return this.isTargetValid();
  }


  @Override
  public void m_8056_() {
    this.horse.m_21573_().m_26573_();
  }

  @Override
  public void m_8041_() {
    this.horse.m_21573_().m_26573_();
    this.horse.getBehavior(EatingBehavior.class).stopEating();
    this.targetFood = null;
    this.eatTickTimer = 0;
  }

  @Override
  public void m_8037_() {

    if (this.eatTickTimer > 0) {
      this.eatTickTimer--;
      if (this.targetFood != null) {
        if (this.isTargetValid()) {
          if (this.eatTickTimer == 20) {
            this.eatTarget();
            this.targetFood = null;
            this.horse.getBehavior(EatingBehavior.class).stopEating();
          }
        } else {
          this.horse.getBehavior(EatingBehavior.class).stopEating();
        }
      }
      return;
    }


    final double distance = this.horse.m_20270_(this.targetFood);
    if (distance < 2.0D) {
      this.horse.m_21573_().m_26573_();
      this.eatTickTimer = 63;
      this.horse.getBehavior(EatingBehavior.class).startEatingAt(this.targetFood.m_20182_());
      this.horse.m_7618_(EntityAnchorArgument.Anchor.EYES, this.targetFood.m_20182_());
      return;
    }

    // A fresh path is computed on each tick, so the horse follows the item if it moves.
    Path path = this.horse.m_21573_().m_6570_(this.targetFood, 0);
    this.horse.m_21573_().m_26536_(path, 5.0D);

  }

  private boolean isTargetValid() {
    if (this.targetFood != null && this.targetFood.m_6084_()) {
      return Feeds.fromItem(this.targetFood.m_32055_()) != null;
    }
    return false;
  }

  private void eatTarget() {
    // The feed is looked up before the stack shrinks, so the GRAINS check at the end refers to the
    // item just eaten.
    FeedItem feed = Feeds.fromItem(this.targetFood.m_32055_());
    // Nothing is consumed unless feedWith accepts the stack.
    if (this.horse.getNeeds().getHunger().feedWith(this.targetFood.m_32055_())) {
      if (this.horse.isBreedingFood(this.targetFood.m_32055_())) {
        this.horse.handleEatingBreedingFood(null, this.targetFood.m_32055_());
      }
      ItemStack food = this.targetFood.m_32055_();
      // A damageable item loses one only when m_220157_ returns true for 1 point of damage. Any
      // other item simply loses one.
      if (food.m_41720_().isDamageable(food)) {
        if (food.m_220157_(1, this.targetFood.m_9236_().m_213780_(), null)) {
          food.m_41774_(1);
        }
      } else {
        food.m_41774_(1);
      }

      // When the stack ends up empty, the whole ItemEntity is removed through m_146870_.
      if (this.targetFood.m_32055_().m_41619_()) {
        this.targetFood.m_146870_();
      }

      if (feed.category() == FeedItem.Category.GRAINS) {
        this.horse.emitWootParticles((ServerLevel)this.horse.m_9236_(), 10);
      }
    }
  }
}
