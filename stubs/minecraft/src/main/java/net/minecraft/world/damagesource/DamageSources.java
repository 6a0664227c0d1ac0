// Stand-in for Minecraft's DamageSources: factory of the damage sources the code asks for.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Types here are direct holders, not looked up in the level's damage type registry, and each
     * call makes a new source where the game caches generic().
     */
    private static final Holder<DamageType> GENERIC = Holder.direct(new DamageType("generic", 0.0F));
    private static final Holder<DamageType> PLAYER_ATTACK = Holder.direct(new DamageType("player", 0.1F));
    private static final Holder<DamageType> THORNS = Holder.direct(new DamageType("thorns", 0.1F));
    private static final Holder<DamageType> THROWN = Holder.direct(new DamageType("thrown", 0.1F));
    private static final Holder<DamageType> MOB_ATTACK = Holder.direct(new DamageType("mob", 0.1F));

    public DamageSource generic() { return new DamageSource(GENERIC); }
    public DamageSource m_269264_() { return generic(); }
    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER_ATTACK, player); }
    public DamageSource m_269075_(Player player) { return playerAttack(player); }
    public DamageSource mobAttack(net.minecraft.world.entity.LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob); }
    public DamageSource m_269333_(net.minecraft.world.entity.LivingEntity mob) { return mobAttack(mob); }
    public DamageSource thorns(Entity entity) { return new DamageSource(THORNS, entity); }
    public DamageSource m_269374_(Entity entity) { return thorns(entity); }
    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) { return new DamageSource(THROWN, projectile, thrower); }
    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) { return thrown(projectile, thrower); }
}
