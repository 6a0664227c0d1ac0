/*
 * Keeps a leash knot alive on any block in the HOLDS_LEASH_KNOT tag, so knots on such blocks are
 * not removed when the vanilla survival check would reject them.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.setup.TagSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.BlockAttachedEntity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LeashFenceKnotEntity.class)
public abstract class LeashFenceKnotEntityMixin extends BlockAttachedEntity {

    /**
     * Both constructors only satisfy the superclass; a mixin class is never instantiated on its
     * own.
     */
    protected LeashFenceKnotEntityMixin(EntityType<? extends BlockAttachedEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    protected LeashFenceKnotEntityMixin(EntityType<? extends BlockAttachedEntity> pEntityType, Level pLevel, BlockPos pPos) {
        super(pEntityType, pLevel, pPos);
    }

    /**
     * For tagged blocks the answer is forced to true at the head; any other block falls through to
     * the vanilla check, and pos is the attached position inherited from BlockAttachedEntity.
     */
    @Inject(method = "survives", at = @At("HEAD"), cancellable = true)
    private void swem_leashSurvivesOnLeadAnchor(CallbackInfoReturnable<Boolean> cir) {
        if (this.level().getBlockState(pos).is(TagSetup.Blocks.HOLDS_LEASH_KNOT)) {
            cir.setReturnValue(true);
        }
    }
}
