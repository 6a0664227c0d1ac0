// Stand-in for Forge's LivingKnockBackEvent: a living entity is about to be knocked back; values can change; canceling stops it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingKnockBackEvent extends LivingEvent {
    protected float strength;
    protected double ratioX, ratioZ;

    public LivingKnockBackEvent(LivingEntity target, float strength, double ratioX, double ratioZ) {
        super(target);
        this.strength = strength;
        this.ratioX = ratioX;
        this.ratioZ = ratioZ;
    }

    public float getStrength() { return strength; }

    public double getRatioX() { return ratioX; }

    public double getRatioZ() { return ratioZ; }

    public void setStrength(float strength) { this.strength = strength; }

    public void setRatioX(double ratioX) { this.ratioX = ratioX; }

    public void setRatioZ(double ratioZ) { this.ratioZ = ratioZ; }
}
