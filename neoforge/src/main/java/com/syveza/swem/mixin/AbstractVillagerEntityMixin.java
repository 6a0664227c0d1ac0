/*
 * Makes every villager-type entity leashable by cancelling canBeLeashed at its start, so the
 * vanilla check never runs and the answer is always true.
 */
package com.syveza.swem.mixin;

import net.minecraft.world.entity.npc.AbstractVillager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractVillager.class)
public class AbstractVillagerEntityMixin {
    @Inject(at = @At("HEAD"), method = "canBeLeashed", cancellable = true)
    public void canBeLeashed(CallbackInfoReturnable<Boolean> callback) {
        callback.setReturnValue(true);
    }
}
