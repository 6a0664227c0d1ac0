// Stand-in for Minecraft's FireworkRocketEntity: a rocket that rises and explodes after its lifetime.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {
    private ItemStack stack = ItemStack.EMPTY;
    /**
     * Lifetime is fixed at 30 ticks, unlike Minecraft, which derives it from the rocket's flight
     * duration plus randomness.
     */
    private int life, lifetime = 30;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) { super(type, level); }
    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.FIREWORK_ROCKET, level);
        setPos(x, y, z);
        this.stack = stack.copy();
        setDeltaMovement(random.nextGaussian() * 0.001, 0.05, random.nextGaussian() * 0.001);
    }

    public ItemStack getItem() { return stack; }

    @Override public void m_8119_() {
        super.m_8119_();
        setDeltaMovement(getDeltaMovement().multiply(1.15, 1.0, 1.15).add(0.0, 0.04, 0.0));
        setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
        if (++life > lifetime && !level().isClientSide()) discard();
    }
}
