/*
 * Adds three behaviours to every entity. When a leash knot is removed, a lead anchor block at its
 * position is broken with that block's sound. A controlling rider of a flying SWEM horse reads as
 * not sneaking. Each tick's leash handling for SWEM horses is replaced with a local copy of the
 * leash update that also honours bridle leashing. All other entities keep the vanilla tickLeash.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.block.LeadAnchorBlock;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.extensions.IEntityExtension;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin implements IEntityExtension {
    @Shadow public abstract BlockPos blockPosition();

    @Shadow public abstract Level level();

    @Shadow @Nullable public abstract Entity getVehicle();

    @Shadow public abstract UUID getUUID();

    /**
     * Runs after removal; only leash knots sitting in a lead anchor are handled, and the anchor's
     * break sound plays to all nearby players before it becomes air with flag 3.
     */
    @Inject(method = "remove", at = @At("TAIL"))
    public void swem_removeLeadAnchor(CallbackInfo ci) {
        if ((Object) this instanceof LeashFenceKnotEntity) {
            BlockState state = this.level().getBlockState(this.blockPosition());
            if (state.getBlock() instanceof LeadAnchorBlock) {
                this.level().playSound(
                        null,
                        this.blockPosition(),
                        state.getBlock().getSoundType(state, this.level(), this.blockPosition(), null).getBreakSound(),
                        SoundSource.BLOCKS,
                        1f,
                        1f
                );
                this.level().setBlock(this.blockPosition(), Blocks.AIR.defaultBlockState(), 3);
            }
        }
    }

    /**
     * Forces isShiftKeyDown to false only while this entity rides a flying SWEM horse and is that
     * horse's controlling player; any other case falls through to the vanilla answer.
     */
    @Inject(method = "isShiftKeyDown", at = @At("HEAD"), cancellable = true)
    private void swem_preventShiftWhenRidingHorse(CallbackInfoReturnable<Boolean> cir) {
        if (this.getVehicle() instanceof AbstractSwemHorse horse
                && horse.isFlying()
                && horse.getControllingPlayer().getUUID().equals(this.getUUID())
        ) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Wraps the tickLeash call inside baseTick; entities that are not SWEM horses fall through to
     * the original call at the end.
     */
    @WrapOperation(method = "baseTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Leashable;tickLeash(Lnet/minecraft/world/entity/Entity;)V"))
    private <E extends Entity & Leashable> void swem_tickLeash(E entity, Operation<Void> original) {
        if (entity instanceof AbstractSwemHorse horse) {
            Leashable.LeashData leashData = ((Leashable)entity).getLeashData();
            // A leash loaded from save is kept as delayed info until its holder can be resolved;
            // restoring it first lets the rest of this tick see the holder.
            if (leashData != null && leashData.delayedLeashInfo != null) {
                Leashable.restoreLeashFromSave(entity, leashData);
            }

            if (leashData != null && leashData.leashHolder != null) {
                // When either end is dead the leash is dropped; the third argument, whether a lead
                // item drops, is false for a bridle leash, and the bridle flag is cleared
                // afterwards.
                if (!entity.isAlive() || !leashData.leashHolder.isAlive()) {
                    Leashable.dropLeash(entity, true, !horse.isBridleLeashed());

                    if (horse.isBridleLeashed())
                        horse.setBridleLeashed(false);
                }

                // The holder is read again because dropping the leash above may have cleared it; a
                // holder in another level is ignored.
                Entity leashHolder = ((Leashable)entity).getLeashHolder();
                if (leashHolder != null && leashHolder.level() == entity.level()) {
                    float distance = entity.distanceTo(leashHolder);
                    // A false return from handleLeashAtDistance ends this tick's leash handling.
                    // Otherwise distance picks a tier: at 12 blocks leashTooFarBehaviour runs, at
                    // 8 the elastic pull plus a slow-fall check, and at 4 the close-range
                    // behaviour.
                    if (!((Leashable)entity).handleLeashAtDistance(leashHolder, distance)) {
                        return;
                    }

                    if (distance > 10.0F) {
                        ((Leashable)entity).leashTooFarBehaviour();
                    } else if (distance > 6.0F) {
                        ((Leashable)entity).elasticRangeLeashBehaviour(leashHolder, distance);
                        entity.checkSlowFallDistance();
                    } else {
                        ((Leashable)entity).closeRangeLeashBehaviour(leashHolder);
                    }
                }
            }
            // The horse path never calls the original, so the vanilla tickLeash does not also run
            // for it.
            return;
        }

        original.call(entity);
    }
}
