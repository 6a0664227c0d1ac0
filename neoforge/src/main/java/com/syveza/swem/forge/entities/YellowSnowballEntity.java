/*
 * Defines a thrown projectile tied to the yellow snowball item. When it hits an entity, it deals 3
 * damage to a Blaze and 1 to anything else. Living targets also get two timed effects. On any hit,
 * m_6532_ broadcasts event id 3 and then calls m_146870_, but only when the level's f_46443_ flag
 * is false. m_7822_ answers id 3 by spawning eight particles where the projectile is.
 */
package com.syveza.swem.forge.entities;

import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class YellowSnowballEntity extends ThrowableItemProjectile {
  public YellowSnowballEntity(EntityType<? extends YellowSnowballEntity> pEntityType, Level pLevel) {
    super(pEntityType, pLevel);
  }

  /**
   * Uses the registered YELLOW_SNOWBALL type from EntitySetup and passes the player to the parent
   * as the thrower argument.
   */
  public YellowSnowballEntity(Level pLevel, Player player) {
    super(EntitySetup.YELLOW_SNOWBALL.get(), player, pLevel);
  }

  @Override
  protected Item m_7881_() {
    return ItemSetup.YELLOW_SNOWBALL.get();
  }

  /**
   * When m_41619_ is true for the stack from m_7846_, this falls back to the plain f_123754_
   * particle. Otherwise it builds an item particle from that stack.
   */
  private ParticleOptions getParticle() {
    ItemStack itemstack = this.m_7846_();
    return itemstack.m_41619_() ? ParticleTypes.f_123754_ : new ItemParticleOption(ParticleTypes.f_123752_, itemstack);
  }

  @Override
  public void m_7822_(byte pId) {
    // Only id 3 is handled, the same value m_6532_ passes to m_7605_; other ids do nothing. All
    // eight particles spawn at one point with zero velocity.
    if (pId == 3) {
      ParticleOptions particleoptions = this.getParticle();

      for (int i = 0; i < 8; ++i) {
        this.m_9236_().m_7106_(particleoptions, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
      }
    }
  }

  protected void m_5790_(EntityHitResult pResult) {
    super.m_5790_(pResult);
    Entity entity = pResult.m_82443_();
    // For example, a Blaze takes 3 damage and any other entity takes 1, before the effects below
    // are applied.
    int damage = entity instanceof Blaze ? 3 : 1;
    entity.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), damage);

    if (entity instanceof LivingEntity living) {
      // Durations are in ticks at 20 per second: 5 * 20 = 100 ticks here and 3 * 20 = 60 on the
      // next line, both at amplifier 0.
      living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 5 * 20, 0));
      living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 3 * 20, 0));
    }
  }

  @Override
  protected void m_6532_(HitResult pResult) {
    super.m_6532_(pResult);
    // Super runs for every hit, but the event and the removal happen only when f_46443_ is false.
    if (!this.m_9236_().f_46443_) {
      this.m_9236_().m_7605_(this, (byte)3);
      this.m_146870_();
    }
  }
}
