/*
 * Adds two behaviours to every Entity. When a LeashFenceKnotEntity is killed, a LeadAnchorBlock at
 * the knot's own block position is removed with its sound. When m_20202_() is a flying
 * SWEMHorseEntityBase whose controlling player has this entity's UUID, isShiftKeyDown returns
 * false. The shadow methods give both handlers the entity's position, level, m_20202_ entity and
 * UUID.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.blocks.LeadAnchorBlock;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.world.entity.Entity.class)
public abstract class EntityMixin implements IForgeEntity {

    @Shadow public abstract BlockPos m_20183_();

    @Shadow public abstract Level m_9236_();

    @Shadow @Nullable public abstract Entity m_20202_();

    @Shadow public abstract UUID m_20148_();

    @Inject(method = "kill", at = @At("TAIL"))
    public void removeLeadAnchor(CallbackInfo ci) {
        // The cast through Object is needed because the compiler types this as EntityMixin, which
        // cannot be a LeashFenceKnotEntity.
        if ((Object) this instanceof LeashFenceKnotEntity) {
            BlockState state = this.m_9236_().m_8055_(this.m_20183_());

            // Any other block at that position is left untouched.
            if (state.m_60734_() instanceof LeadAnchorBlock) {

                // The sound is taken from the anchor block's own sound type, looked up with a null
                // entity.
                m_9236_().m_5594_(null, m_20183_(), state.m_60734_().getSoundType(state, m_9236_(),
                        m_20183_(), null).m_56775_(), SoundSource.BLOCKS, 1.0F, 1.0F);
                // The anchor is replaced by the default state of Blocks.f_50016_ with flag 3.
                m_9236_().m_7731_(m_20183_(), Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    @Inject(method = "isShiftKeyDown", at = @At("HEAD"), cancellable = true)
    private void preventShiftWhenRidingHorse(CallbackInfoReturnable<Boolean> cir) {
        if (this.m_20202_() instanceof SWEMHorseEntityBase horse) {
            // Both conditions must hold; a rider whose UUID differs from the controlling player's
            // keeps its normal shift state.
            if (horse.isFlying() && horse.getControllingPlayer().m_20148_().equals(m_20148_())) {
                cir.setReturnValue(false);
            }
        }
    }
}
