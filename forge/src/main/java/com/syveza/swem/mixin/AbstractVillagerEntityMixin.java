/*
 * Lets every AbstractVillager be leashed: the handler runs at the head of canBeLeashed and sets
 * true, whatever the player argument is.
 */
package com.syveza.swem.mixin;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractVillager.class)
public class AbstractVillagerEntityMixin {

    @Inject(method = "canBeLeashed", at = @At("HEAD"), cancellable = true)
    public void canBeLeashed(Player player, CallbackInfoReturnable<Boolean> callback) {
        // Setting a value on a cancellable callback skips the original method body, so no vanilla
        // leash condition is checked.
        callback.setReturnValue(true);
    }
}
