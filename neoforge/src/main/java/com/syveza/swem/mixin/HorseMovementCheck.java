/*
 * Lifts the server's vehicle movement check while the player's root vehicle is a SWEM horse, by
 * replacing the first 0.0625 constant in handleMoveVehicle, which vanilla compares against a
 * squared position error.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(ServerGamePacketListenerImpl.class)
public class HorseMovementCheck {

    @Shadow public ServerPlayer player;

    /**
     * Positive infinity means the comparison never trips; every other vehicle keeps 0.0625.
     */
    @ModifyConstant(method = "handleMoveVehicle", constant = @Constant(doubleValue = 0.0625, ordinal = 0))
    private double horseNoMovementCheck(double original) {
        if (player.getRootVehicle() instanceof AbstractSwemHorse) {
            return Double.POSITIVE_INFINITY;
        }
        return original;
    }
}
