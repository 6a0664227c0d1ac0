/*
 * Within handleMoveVehicle, the first 0.0625 constant becomes positive infinity when
 * f_9743_.m_20201_() is a SWEMHorseEntityBase, and stays 0.0625 otherwise.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(ServerGamePacketListenerImpl.class)
public class HorseMovementCheck {

    /**
     * Shadowed so the handler can read the listener's own ServerPlayer field.
     */
    @Shadow
    public ServerPlayer f_9743_;

    /**
     * Ordinal 0 targets only the first 0.0625 literal in handleMoveVehicle; later ones keep their
     * value.
     */
    @ModifyConstant(method = "handleMoveVehicle", constant = @Constant(doubleValue = 0.0625D, ordinal = 0))
    private double horseNoMovementCheck(double value) {
        if (f_9743_.m_20201_() instanceof SWEMHorseEntityBase) {
            return Double.POSITIVE_INFINITY;
        }
        return value;
    }
}
